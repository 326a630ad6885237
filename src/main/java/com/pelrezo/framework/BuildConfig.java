package com.pelrezo.framework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.pelrezo.framework";
    public static final String BUILD_TYPE = "release";

    public static final boolean FW_DEBUG = false;
}
