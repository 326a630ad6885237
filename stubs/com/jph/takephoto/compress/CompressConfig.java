// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: picks or captures a photo through Android's own intents,
// crops it where a crop activity exists, and compresses it to the size asked for.
package com.jph.takephoto.compress;

public class CompressConfig {
    private int maxSize;

    /** The largest size in bytes a compressed image may have. */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
