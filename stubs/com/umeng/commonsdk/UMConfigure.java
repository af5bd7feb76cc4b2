/* Stand-in for the Umeng analytics SDK, which no registry serves: it only records what it is given. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String appkey;
    public static String channel;
    public static boolean logEnabled;

    /**
     * Drops deviceType and pushSecret, which the real SDK uses.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appkey = appkey;
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
