package com.weixin.tool.util;

/**
 * Values handed from the screens to the detection service that runs inside WeChat.
 */
public class Constant {
    /** Zero-based position where detection starts. */
    public static int powder;
    /** The detection flow to run. */
    public static int flagstart;
    /** The message text sent by the third detection mode. */
    public static String sendingtext;
}
