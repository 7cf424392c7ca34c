package com.fenleno.widget.entity;

import java.io.Serializable;

/**
 * An image on its way to OSS: the file to upload (localPath), the file it was made from
 * (originalPath, screens may reuse it as a tag) and, once uploaded, its object key (serverPath).
 */
public class UploadImage implements Serializable {

    private String localPath;
    private String originalPath;
    private String serverPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }
}
