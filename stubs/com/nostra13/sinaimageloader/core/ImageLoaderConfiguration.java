// Stand-in for Universal Image Loader's ImageLoaderConfiguration as repackaged under
// com.nostra13.sinaimageloader (not in the tree, served by no registry): holds the settings the
// builder is given.
package com.nostra13.sinaimageloader.core;

import android.content.Context;

import com.nostra13.sinaimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.sinaimageloader.core.assist.QueueProcessingType;

/**
 * Unlike Universal Image Loader, whose builder fills unset fields with defaults before building,
 * this stub leaves the disk cache file name generator null when none was given, and it keeps none
 * of the library's cache, downloader or executor settings.
 */
public final class ImageLoaderConfiguration {

    final Context context;
    final int threadPriority;
    final boolean denyCacheImageMultipleSizesInMemory;
    final FileNameGenerator diskCacheFileNameGenerator;
    final QueueProcessingType tasksProcessingType;
    final boolean writeLogs;

    private ImageLoaderConfiguration(Builder builder) {
        context = builder.context;
        threadPriority = builder.threadPriority;
        denyCacheImageMultipleSizesInMemory = builder.denyCacheImageMultipleSizesInMemory;
        diskCacheFileNameGenerator = builder.diskCacheFileNameGenerator;
        tasksProcessingType = builder.tasksProcessingType;
        writeLogs = builder.writeLogs;
    }

    public static class Builder {
        private final Context context;
        private int threadPriority = Thread.NORM_PRIORITY - 2;
        private boolean denyCacheImageMultipleSizesInMemory;
        private FileNameGenerator diskCacheFileNameGenerator;
        private QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
        private boolean writeLogs;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder threadPriority(int threadPriority) {
            this.threadPriority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, threadPriority));
            return this;
        }

        public Builder denyCacheImageMultipleSizesInMemory() {
            denyCacheImageMultipleSizesInMemory = true;
            return this;
        }

        public Builder diskCacheFileNameGenerator(FileNameGenerator generator) {
            diskCacheFileNameGenerator = generator;
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            tasksProcessingType = type;
            return this;
        }

        public Builder writeDebugLogs() {
            writeLogs = true;
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(this);
        }
    }
}
