package com.fenleno.jicaolibrary.util;

/**
 * The client type the server knows an app by. The merchant, engineer and user apps are built from
 * the same library and told apart by their package name.
 */
public class ClientTypeUtil {

    /** "JOINS_MERCHANT", "JOINS_ENGINEER" or "JOINS_USER". */
    public static String getClientType(String packageName) {
        return "JOINS_" + getClientTypeByResource(packageName);
    }

    /** The same type as the resource definitions name it: "MERCHANT", "ENGINEER" or "USER". */
    public static String getClientTypeByResource(String packageName) {
        if (packageName.contains("merchant")) {
            return "MERCHANT";
        }
        return packageName.contains("engineer") ? "ENGINEER" : "USER";
    }
}
