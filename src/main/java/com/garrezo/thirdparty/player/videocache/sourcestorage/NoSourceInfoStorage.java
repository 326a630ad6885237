/*
 * SourceInfoStorage that keeps nothing: put and release have no effect, and lookups find nothing.
 */
package com.garrezo.thirdparty.player.videocache.sourcestorage;

import com.garrezo.thirdparty.player.videocache.SourceInfo;

/**
 * Just empty implementation.
 */
public class NoSourceInfoStorage implements SourceInfoStorage {

    @Override
    public SourceInfo get(String url) {
        // Always null, so every url reads as having no stored info.
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
        // do nothing
    }

    @Override
    public void release() {
        // do nothing
    }
}
