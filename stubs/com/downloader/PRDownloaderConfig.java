package com.downloader;

/** Part of the PRDownloader stand-in (see PRDownloader); the stand-in keeps no download database. */
public class PRDownloaderConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Ignored, unlike the library, where it enables resume storage.
         */
        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig();
        }
    }
}
