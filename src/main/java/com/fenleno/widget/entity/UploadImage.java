package com.fenleno.widget.entity;

import java.io.Serializable;

/**
 * A picture to upload: its file on the device, its path on the server once uploaded, and the
 * original path, which callers also use as a tag (e.g. "face"/"back" of an id card).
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
