// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: picks or captures a photo through Android's own intents,
// crops it where a crop activity exists, and compresses it to the size asked for.
package com.jph.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {
    private int outputX;
    private boolean withOwnCrop;

    public int getOutputX() {
        return outputX;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        /** Width in pixels of the cropped image (it is cropped square). */
        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
