package com.downloader;

/** Part of the PRDownloader stand-in (see PRDownloader): bytes so far and in all (-1 when unknown). */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
