/*
 * Two-outcome callback: a result string on success, an error code and message on failure.
 */
package com.zeus.core.callback;

public interface RequestCallback {

    void onSuccess(String result);

    void onFailed(int errorCode, String errorMsg);
}
