/*
 * Stands in for EMCallBack of the Hyphenate chat SDK: the result of an asynchronous call such as login.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
