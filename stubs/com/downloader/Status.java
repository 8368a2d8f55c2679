package com.downloader;

/** Part of the PRDownloader stand-in (see PRDownloader). */
public enum Status {
    /**
     * No QUEUED or PAUSED, which the library has.
     */
    RUNNING,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
