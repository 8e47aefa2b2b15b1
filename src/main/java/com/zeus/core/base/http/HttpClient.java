/*
 * Sends each HTTP GET on its own new thread and reports the outcome through HttpCallback from that
 * thread, so callers must not touch the UI directly inside the callback. Every URL is logged under
 * the class name as tag, which the tests read back to count requests.
 */
package com.zeus.core.base.http;

import com.zeus.core.utils.LogUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * HTTP GET on a background thread; an exception fails with code -1.
 */
public class HttpClient {

    private static final String TAG = HttpClient.class.getName();

    public static void request(final String url, final HttpCallback callback) {
        LogUtils.d(TAG, "[http request] " + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                get(url, callback);
            }
        }).start();
    }

    /**
     * Goes through request, so it also logs the URL and runs on a new thread.
     */
    public static void requestBackup(String url, HttpCallback callback) {
        request(url, callback);
    }

    private static void get(String url, HttpCallback callback) {
        String body;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int code = conn.getResponseCode();
            // Status 400 and above is reported with the server's message and the body is not read;
            // below that the body is read.
            if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                callback.onFailed(code, conn.getResponseMessage());
                return;
            }
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty body has no token, hence "".
            Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            body = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
        } catch (Exception e) {
            // Any exception, whether connecting or reading, becomes code -1 with the exception's
            // text.
            callback.onFailed(-1, String.valueOf(e));
            return;
        }
        // Called outside the try, so an exception thrown by the callback itself is not turned into
        // onFailed.
        callback.onSuccess(body);
    }
}
