/*
 * Names cache files by the MD5 of the url, keeping a short trailing extension from the url when
 * one is present.
 */
package com.garrezo.thirdparty.player.videocache.file;

import android.text.TextUtils;

import com.garrezo.thirdparty.player.videocache.ProxyCacheUtils;

/**
 * Creates file name by encoding url to MD5
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Keeps the text after the last dot only if that dot follows the last slash and at most 4
        // characters come after it: .../v.mp4 gives mp4, while .../v.mp4?t=1 gives no extension.
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
