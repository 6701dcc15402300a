/*
 * Sends one queued request as a JSON POST and reports the outcome to its callback, but only while
 * the request stays in RequestQueue. ApiClient adds the callback to the queue before the work
 * thread calls sendRequest. A request no longer in the queue is not sent, and one removed while in
 * flight gets no callback. cancelRequest empties the queue, which cancels every pending request at
 * once.
 */
package com.oblelio.fusionsdk.request;

import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.RequestQueue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts one JSON body and hands the answer to its callback. Runs on the work thread.
 */
public final class RequestSender {

    private static final int TIMEOUT_MS = 15000;

    public static void sendRequest(String url, JyRequestCallback callback, int what, String params) {
        if (!RequestQueue.getInstance().contains(callback)) {
            JyLog.i("RequestSender, cancelled request not sent: " + url);
            return;
        }
        // success is true only for HTTP 200, and then result is the body. Otherwise result is the
        // status text, e.g. "HTTP 500", or the exception's text, such as a timeout after 15 s.
        boolean success = false;
        String result;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(params == null ? new byte[0] : params.getBytes(StandardCharsets.UTF_8));
            out.close();
            int status = connection.getResponseCode();
            success = status == HttpURLConnection.HTTP_OK;
            result = success ? JyUtil.readText(connection.getInputStream()) : "HTTP " + status;
        } catch (Exception e) {
            result = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // A request dropped by cancelRequest meanwhile gets no callback.
        if (RequestQueue.getInstance().remove(callback)) {
            callback.onRequestCallback(what, success, result);
        } else {
            JyLog.i("RequestSender, cancelled request dropped: " + url);
        }
    }

    /**
     * Drops every pending request: none of them will reach its callback.
     */
    public static void cancelRequest() {
        RequestQueue.getInstance().clear();
    }
}
