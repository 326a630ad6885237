// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: picks or captures a photo through Android's own intents,
// crops it where a crop activity exists, and compresses it to the size asked for.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
