package com.downloader;

/** Part of the PRDownloader stand-in (see PRDownloader): why a download failed. */
public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
