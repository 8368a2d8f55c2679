/*
 * Runs the ad server's HTTP GET requests on a shared pool of daemon threads and hands each answer
 * back on the main thread. The public methods only build a URL from the server address and pick a
 * RequestType, then all go through get, which opens the connection, reads the body through read
 * and chooses onSuccess or onFailure by status code. Requests share nothing but the executor, so
 * answers may arrive in any order, and the RequestType passed back is how one handler tells them
 * apart.
 */
package com.ixvaria.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ixvaria.sdk.InAppConstants.RequestType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad server's requests. Each runs off the main thread; its answer reaches the handler on the
 * main thread with the request's type. The server's address is the system property
 * "ixvaria.server" (default http://localhost:8080).
 */
public class InAppRestClient {
    public interface InAppResponseHandler {
        void onSuccess(String response, RequestType requestType);

        void onFailure(int statusCode, String response, Throwable throwable, RequestType requestType);
    }

    /**
     * A cached pool adds a thread for each concurrent request and reuses idle ones; daemon threads
     * never keep the process alive on their own.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "IxvaRia-rest");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Read on every request, so a changed property takes effect from the next call.
     */
    private static String serverUrl() {
        return System.getProperty("ixvaria.server", "http://localhost:8080");
    }

    /**
     * params is appended as it is, so the caller must start it with "?" and URL-encode it; the
     * same holds for getAdUnitList and getAdUnit.
     */
    public static void getSubscribeStatus(String params, InAppResponseHandler handler) {
        get(serverUrl() + "/status" + params, RequestType.SUBSCRIBE_STATUS, handler);
    }

    public static void getAdUnitList(String params, InAppResponseHandler handler) {
        get(serverUrl() + "/adunits" + params, RequestType.AD_UNIT_LIST, handler);
    }

    public static void getAdUnit(String params, InAppResponseHandler handler) {
        get(serverUrl() + "/adunit" + params, RequestType.AD_UNIT, handler);
    }

    /**
     * The id is encoded here, e.g. "a b" is sent as ad_unit_id=a%20b.
     */
    public static void sendImpression(String adUnitId, InAppResponseHandler handler) {
        get(serverUrl() + "/impression?ad_unit_id=" + Uri.encode(adUnitId), RequestType.IMPRESSION, handler);
    }

    /** The click event url is the server's own, sent as it is. */
    public static void sendClick(String eventUrl, InAppResponseHandler handler) {
        get(eventUrl, RequestType.CLICK, handler);
    }

    private static void get(final String url, final RequestType requestType, final InAppResponseHandler handler) {
        EXECUTOR.execute(() -> {
            Runnable answer;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                // getResponseCode performs the request; the 10 s connect and 15 s read timeouts
                // turn a stalled server into a SocketTimeoutException, which is caught below.
                int status = connection.getResponseCode();
                // For statuses of 400 and up the body is in the error stream, which may be null;
                // the next line checks for that.
                InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                String body = stream == null ? null : read(stream);
                connection.disconnect();
                // Only a 2xx status goes to onSuccess; anything else, e.g. 404 with its error
                // body, goes to onFailure with that status and no throwable.
                answer = status < 300
                        ? () -> handler.onSuccess(body, requestType)
                        : () -> handler.onFailure(status, body, null, requestType);
            } catch (IOException | RuntimeException e) {
                // Network failures and malformed URLs report status 0 and a null body, with the
                // exception as the cause.
                answer = () -> handler.onFailure(0, null, e, requestType);
            }
            // Posting to the main looper lets handlers touch views and IxvaRia's static fields
            // without locking.
            new Handler(Looper.getMainLooper()).post(answer);
        });
    }

    private static String read(InputStream stream) throws IOException {
        // try-with-resources closes the stream even when a read throws.
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The whole body is collected first and then decoded at once as UTF-8.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
