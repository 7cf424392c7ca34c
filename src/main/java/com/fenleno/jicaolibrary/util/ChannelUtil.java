package com.fenleno.jicaolibrary.util;

/** The payment channel of an app: each app pays through its own channel, named by its client type. */
public class ChannelUtil {

    public static String getChannelType(String packageName) {
        return ClientTypeUtil.getClientType(packageName);
    }
}
