// Stands in for the JPush SDK (cn.jpush.proto.common.commands.JsonRequest): a JSON request for the push server.
package cn.jpush.proto.common.commands;

public class JsonRequest {
    final long requestId;
    final String appKey;
    final String json;

    public JsonRequest(long requestId, String appKey, String json) {
        this.requestId = requestId;
        this.appKey = appKey;
        this.json = json;
    }
}
