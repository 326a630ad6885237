/*
 * Keyed by url: get reads the SourceInfo stored for a url, put stores one, and release is declared
 * alongside them.
 */
package com.garrezo.thirdparty.player.videocache.sourcestorage;

import com.garrezo.thirdparty.player.videocache.SourceInfo;

/**
 * Storage for {@link SourceInfo}s.
 */
public interface SourceInfoStorage {

    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);

    void release();
}
