// Stand-in for Universal Image Loader's FileNameGenerator as repackaged under
// com.nostra13.sinaimageloader (not in the tree, served by no registry): names a cache file after
// an image URI.
package com.nostra13.sinaimageloader.cache.disc.naming;

public interface FileNameGenerator {
    String generate(String imageUri);
}
