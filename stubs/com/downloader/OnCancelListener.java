package com.downloader;

/** Part of the PRDownloader stand-in (see PRDownloader). */
public interface OnCancelListener {
    void onCancel();
}
