// Stand-in for Universal Image Loader's DiskCache as repackaged under com.nostra13.sinaimageloader
// (not in the tree, served by no registry): the file an image URI is cached in.
package com.nostra13.sinaimageloader.cache.disc;

import java.io.File;

public interface DiskCache {

    /** The cache file of the URI, or null when there is none. */
    File get(String imageUri);
}
