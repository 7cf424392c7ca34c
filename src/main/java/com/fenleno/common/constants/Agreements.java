package com.fenleno.common.constants;

/** Where the app's agreement and rules pages are. */
public class Agreements {

    /** The page of the given file name, shipped with the app. */
    public static String getAgreementUrl(String name) {
        return "file:///android_asset/agreements/" + name;
    }
}
