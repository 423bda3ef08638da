/*
 * Stands in for PostFormBuilder of hongyang's okhttputils: collects the url, headers, form params
 * and files of a POST and builds the OkHttp 3 request, a form body or, with files, a multipart one.
 * Null header and param values are left out.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String mUrl;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, String> mParams = new LinkedHashMap<>();
    /**
     * Every file goes in the multipart field mFileKey, under its map key as the file name.
     */
    private String mFileKey;
    private final Map<String, File> mFiles = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        mHeaders.putAll(headers);
        return this;
    }

    public PostFormBuilder addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        mParams.putAll(params);
        return this;
    }

    public PostFormBuilder files(String key, Map<String, File> files) {
        mFileKey = key;
        mFiles.putAll(files);
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (mFiles.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                if (param.getValue() != null) form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                if (param.getValue() != null) multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : mFiles.entrySet()) {
                multipart.addFormDataPart(mFileKey, file.getKey(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
            body = multipart.build();
        }
        Request.Builder request = new Request.Builder().url(mUrl).post(body);
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            if (header.getValue() != null) request.addHeader(header.getKey(), header.getValue());
        }
        return new RequestCall(request.build());
    }
}
