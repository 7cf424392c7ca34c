/*
 * Abstract serializable save step for upload images: execute stores the calling activity in the
 * protected field and then runs the subclass's doSaveTask, so activity is already set when
 * doSaveTask runs.
 */
package com.fenleno.merchant.sales.store.util;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.widget.entity.UploadImage;

import java.io.Serializable;
import java.util.List;

public abstract class ImagesSettingCallback implements Serializable{
    protected BaseActivity activity;
    public ImagesSettingCallback() {
    }

    public void execute(BaseActivity activity, List<UploadImage> imagePaths) {
        this.activity = activity;
        doSaveTask(imagePaths);
    }

    protected abstract void doSaveTask(List<UploadImage> imagePaths);
}
