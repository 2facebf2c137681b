package com.peltatia.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.peltatia.mytrip.android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mytrip";
    public static final int VERSION_CODE = 305;
    public static final String VERSION_NAME = "4.11.2";
    public static final Boolean LOCAL_BUILD = false;
    public static final String APP_NAME = "Mytrip";
}
