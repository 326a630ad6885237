package com.garrezo.lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.garrezo.lib";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final boolean IS_BUILD_DEBUG = false;
    public static final boolean IS_DEBUG = com.garrezo.lib.BuildConfig.DEBUG && com.garrezo.lib.BuildConfig.IS_BUILD_DEBUG;
    // Fields from the variant
    public static final boolean enableTY = true;
    // Fields from build type: release
    public static final String BUILD_TYPE = "release";
    // Fields from default config.
    public static final String VERSION_NAME = "1.1.19";
    public static final String SA_SERVER_URL = "https://analytics.example/sa?project=lcs_caishang&token=YOUR_TOKEN";
    public static final String BX_SERVER_URL = "https://api.253.com/";
    public static final String BX_EVENT_URL = "https://tracking.example/socket/tracking/index";
    public static final String CS_ONEKEY_ID = "YOUR_ONEKEY_ID";
}
