package com.garrezo.thirdparty.player.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * {@link DiskUsage} implementation that has no limit cache.
 */
public class UnlimitedDiskUsage implements DiskUsage {

    /**
     * Deliberately empty: with no size limit there is nothing to track or evict.
     */
    @Override
    public void touch(File file) throws IOException {

    }
}
