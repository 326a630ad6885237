// Stand-in for Universal Image Loader's ImageLoader as repackaged under com.nostra13.sinaimageloader
// (that copy is not in the tree and no registry serves it): keeps the configuration it is
// initialised with.
package com.nostra13.sinaimageloader.core;

public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoaderConfiguration configuration;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) instance = new ImageLoader();
            }
        }
        return instance;
    }

    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("configuration must not be null");
        if (this.configuration == null) this.configuration = configuration;
    }

    public boolean isInited() {
        return configuration != null;
    }
}
