/*
 * Stands in for Callback of hongyang's okhttputils: what a RequestCall reports to.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Runs on the network thread with the answer; what it returns goes to onResponse.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Runs on the main thread when the request or parseNetworkResponse failed.
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * Runs on the main thread with the result of parseNetworkResponse.
     */
    public abstract void onResponse(T response, int id);
}
