/*
 * Result of one GET: the whole body on success, or a status code and message otherwise.
 */
package com.zeus.core.base.http;

public interface HttpCallback {

    void onSuccess(String body);

    void onFailed(int code, String msg);
}
