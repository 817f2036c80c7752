/*
 * Fetches a URL with a GET query on a background thread and hands the result to a listener on the
 * main thread. get encodes the parameters, read downloads the body (also for HTTP error codes),
 * ApiResponse parses it, and mainHandler posts either onSuccess or onError. Any exception thrown
 * along the way, including a parse failure, becomes onError.
 */
package com.belmetix.music.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET requests run on a shared background pool; the listener is always called on the main thread.
 */
public class BaseRequest {
    /**
     * A cached pool starts a new thread when none is idle, so concurrent requests do not wait for
     * each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posted listeners run on the UI thread whichever worker
     * finished.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CompleteListener {
        void onSuccess(ApiResponse response);

        void onError(String message);
    }

    public static void get(String url, HashMap<String, String> params, CompleteListener listener) {
        get(url, params, false, false, listener);
    }

    public static void get(String url, HashMap<String, String> params, boolean isShowProgress, CompleteListener listener) {
        get(url, params, isShowProgress, false, listener);
    }

    /**
     * Neither flag changes the request: progress is shown by the callers' ListenerLoading, and no
     * caller asks for caching. A response whose status is error still goes to onSuccess.
     */
    public static void get(final String url, final HashMap<String, String> params, boolean isShowProgress,
                           boolean isCaching, final CompleteListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Encoding runs inside the try, so a null params map fails here and reaches
                    // onError rather than the worker thread.
                    String query = encode(params);
                    final ApiResponse response = new ApiResponse(read(query.isEmpty() ? url : url + "?" + query));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Some exceptions carry no message; toString then gives at least the
                            // class name.
                            listener.onError(e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    });
                }
            }
        });
    }

    private static String encode(HashMap<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are dropped with their key: {q="a b", page=null} gives q=a+b. Entry
            // order follows HashMap iteration and is not fixed.
            if (entry.getValue() != null) {
                query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }

    /**
     * An HTTP error code still yields its body, so the server's error message reaches the caller.
     */
    private static String read(String link) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        // 15 seconds each for connecting and for each read; a timeout throws and ends in onError.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // The error stream is null when the server sent no body, which the check below turns
            // into an IOException naming the code.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading throws, so the connection is released on every path.
            connection.disconnect();
        }
    }
}
