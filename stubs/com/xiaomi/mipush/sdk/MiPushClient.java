package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.android.Region;

/**
 * Stand-in for the MiPush client SDK, which no registry here serves. It contacts no server: it keeps
 * the region and the registration it is handed. The obfuscated method names of the SDK stay.
 */
public class MiPushClient {
    public static Region region;
    public static Context context;
    public static String appId;
    public static String appKey;
    /** Thrown by the next call when set, as the real client can throw; only a test sets it. */
    public static RuntimeException failure;

    /** Sets the region the client registers in. */
    public static void Y(Region value) {
        region = value;
    }

    /** Registers the app with its app id and app key. */
    public static void I(Context value, String id, String key) {
        if (failure != null) throw failure;
        context = value;
        appId = id;
        appKey = key;
    }
}
