// Stands in for the JPush SDK (cn.jpush.android.service.PushProtocol): writes packets on the server link.
// No link is ever open in this build (see ConnectionTask), so nothing is written.
package cn.jpush.android.service;

final class PushProtocol {
    static void HbJPush(long connectionId, long uid, int sid, long rid, short imLoginFlag) {
    }

    static void IMProtocol(long connectionId, byte[] data, int flag) {
    }
}
