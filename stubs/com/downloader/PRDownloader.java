package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves: the
 * members the SDK calls, doing the real work. A download is an HTTP GET into dirPath/fileName on a
 * background thread; it is RUNNING meanwhile, cancel stops it and removes the part written, and
 * progress, completion, error and cancel reach their listeners on the main thread.
 */
public class PRDownloader {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Status> STATUS = new ConcurrentHashMap<>();

    /**
     * Empty here, while the library's initialize sets up its request queue and settings from the
     * context and config.
     */
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
    }

    public static RequestBuilder download(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        Status status = STATUS.get(downloadId);
        return status == null ? Status.UNKNOWN : status;
    }

    public static void cancel(int downloadId) {
        STATUS.replace(downloadId, Status.RUNNING, Status.CANCELLED);
    }

    public static class RequestBuilder {
        private final Request request = new Request();

        RequestBuilder(String url, String dirPath, String fileName) {
            request.url = url;
            request.file = new File(dirPath, fileName);
        }

        /**
         * The tag is dropped, so unlike the library nothing can be cancelled by tag.
         */
        public RequestBuilder setTag(Object tag) {
            return this;
        }

        public Request build() {
            return request;
        }
    }

    public static class Request {
        private String url;
        private File file;
        private OnStartOrResumeListener onStartOrResume;
        private OnCancelListener onCancel;
        private OnProgressListener onProgress;

        public Request setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStartOrResume = listener;
            return this;
        }

        /** The stand-in never pauses. */
        public Request setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        public Request setOnCancelListener(OnCancelListener listener) {
            onCancel = listener;
            return this;
        }

        public Request setOnProgressListener(OnProgressListener listener) {
            onProgress = listener;
            return this;
        }

        /** Starts the download and returns its id. */
        public int start(final OnDownloadListener listener) {
            final int id = NEXT_ID.getAndIncrement();
            final Handler main = new Handler(Looper.getMainLooper());
            // Marked RUNNING at once, whereas the library first queues a request as QUEUED.
            STATUS.put(id, Status.RUNNING);
            if (onStartOrResume != null) {
                main.post(onStartOrResume::onStartOrResume);
            }
            EXECUTOR.execute(() -> {
                try {
                    fetch(id, main);
                } catch (IOException | RuntimeException e) {
                    file.delete();
                    if (STATUS.replace(id, Status.RUNNING, Status.FAILED)) {
                        main.post(() -> listener.onError(new Error(String.valueOf(e))));
                        return;
                    }
                }
                if (STATUS.replace(id, Status.RUNNING, Status.COMPLETED)) {
                    main.post(listener::onDownloadComplete);
                } else if (STATUS.get(id) == Status.CANCELLED) {
                    file.delete();
                    if (onCancel != null) {
                        main.post(onCancel::onCancel);
                    }
                }
            });
            return id;
        }

        private void fetch(int id, Handler main) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                final long total = connection.getContentLengthLong();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[16384];
                    long done = 0;
                    for (int n; STATUS.get(id) == Status.RUNNING && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (onProgress != null) {
                            final Progress progress = new Progress(done, total);
                            main.post(() -> onProgress.onProgress(progress));
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
