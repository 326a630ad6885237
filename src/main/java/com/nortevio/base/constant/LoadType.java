package com.nortevio.base.constant;

/**
 * How a list load was started.
 */
public enum LoadType {
    TYPE_LOAD_NORMAL
}
