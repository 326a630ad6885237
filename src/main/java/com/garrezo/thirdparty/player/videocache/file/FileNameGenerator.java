package com.garrezo.thirdparty.player.videocache.file;

/**
 * Encode url to file name.
 */
public interface FileNameGenerator {
    /**
     * Must map the same url to the same name every time, or cached data is never found again.
     */
    String generate(String url);
}
