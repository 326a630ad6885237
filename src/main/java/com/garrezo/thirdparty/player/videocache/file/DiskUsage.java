package com.garrezo.thirdparty.player.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Contract for recording that a cache file was used; implementations may throw IOException.
 */
public interface DiskUsage {

    /**
     * Touches file (updates last used timestamp)
     */
    void touch(File file) throws IOException;
}
