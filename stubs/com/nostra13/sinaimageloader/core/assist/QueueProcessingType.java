// Stand-in for Universal Image Loader's QueueProcessingType as repackaged under
// com.nostra13.sinaimageloader (not in the tree, served by no registry).
package com.nostra13.sinaimageloader.core.assist;

public enum QueueProcessingType {
    FIFO, LIFO
}
