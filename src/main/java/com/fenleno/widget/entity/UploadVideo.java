package com.fenleno.widget.entity;

import java.io.Serializable;

/** A video on its way to upload; the screens only pass it through the photo-upload hooks. */
public class UploadVideo implements Serializable {
}
