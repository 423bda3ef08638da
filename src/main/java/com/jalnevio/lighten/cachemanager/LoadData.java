/*
 * Loads the screens' data from the backend: posts a form to a ContentUtil.BASE_URL + "<name>.do"
 * address and turns the JSON answer into the caller's bean. The call blocks, so the screens make
 * it off the main thread.
 */
package com.jalnevio.lighten.cachemanager;

import com.jalnevio.lighten.utils.GsonUtil;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoadData {
    private static final LoadData sInstance = new LoadData();
    private final OkHttpClient mClient = new OkHttpClient();

    public static LoadData getInstance() {
        return sInstance;
    }

    /**
     * Posts params (null values left out) with the token in the "Authorization" header (none when
     * the token is null) and parses the answer into cls. With cls null only the request is made.
     * Returns null when the request or the parsing fails.
     */
    public <T> T postBeanData(String url, Class<T> cls, Map<String, String> params, String token) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) form.add(param.getKey(), param.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (token != null) request.header("Authorization", token);
        try (Response response = mClient.newCall(request.build()).execute()) {
            String body = response.body().string();
            return cls == null ? null : GsonUtil.parseJsonToBean(body, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
