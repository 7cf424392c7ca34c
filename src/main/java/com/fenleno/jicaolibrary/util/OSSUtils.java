package com.fenleno.jicaolibrary.util;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;

/**
 * Aliyun OSS uploads. The endpoint, bucket and keys come from the settings (system properties)
 * {@code fenleno.oss.endpoint} (an OSS host, or a custom domain such as {@code http://host:port}),
 * {@code fenleno.oss.bucket},
 * {@code fenleno.oss.accessKeyId} and {@code fenleno.oss.accessKeySecret}.
 */
public class OSSUtils {

    /** The public address prefix of uploaded objects: it plus an object key is the file's URL. */
    public static String OSSUrl = publicUrl();

    /** A client for the configured endpoint; it also refreshes {@link #OSSUrl} from the settings. */
    public static OSSClient getOssClient(Context context) {
        OSSUrl = publicUrl();
        String endpoint = setting("fenleno.oss.endpoint");
        ClientConfiguration conf = new ClientConfiguration();
        // The Host header the SDK sends to an endpoint it takes for an IP address.
        conf.setIpWithHeader(Uri.parse(endpoint).getHost());
        return new OSSClient(context, endpoint, new OSSPlainTextAKSKCredentialProvider(
                setting("fenleno.oss.accessKeyId"), setting("fenleno.oss.accessKeySecret")), conf);
    }

    /** Uploads the file under a key made of the upload time and the file name. */
    public static PutObjectRequest getPutObject(String localPath) {
        String key = "merchant/" + System.currentTimeMillis() + "_" + new File(localPath).getName();
        return new PutObjectRequest(setting("fenleno.oss.bucket"), key, localPath);
    }

    /** The full URL of an object key; a full URL is returned as it is. */
    public static String getImageUrl(String serverPath) {
        if (serverPath == null || serverPath.startsWith("http://") || serverPath.startsWith("https://")) {
            return serverPath;
        }
        return OSSUrl + serverPath;
    }

    /** bucket.host/ on an OSS host; on a custom domain (which names the bucket) the endpoint's root. */
    private static String publicUrl() {
        String endpoint = setting("fenleno.oss.endpoint");
        if (endpoint.isEmpty()) {
            return "";
        }
        Uri uri = Uri.parse(endpoint.contains("://") ? endpoint : "https://" + endpoint);
        String host = uri.getHost() == null ? "" : uri.getHost();
        if (com.alibaba.sdk.android.oss.common.utils.OSSUtils.isOssOriginHost(host)) {
            return uri.getScheme() + "://" + setting("fenleno.oss.bucket") + "." + uri.getEncodedAuthority() + "/";
        }
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
    }

    private static String setting(String name) {
        return System.getProperty(name, "");
    }
}
