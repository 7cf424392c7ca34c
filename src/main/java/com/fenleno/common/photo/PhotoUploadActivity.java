package com.fenleno.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenleno.jicaolibrary.util.OSSUtils;
import com.fenleno.widget.entity.UploadImage;
import com.fenleno.widget.entity.UploadVideo;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo screen that keeps the chosen photos in {@link #uploadPhotoList}, tells the subclass of each
 * new one, and uploads them to OSS with {@link #uploadPhotos()}.
 */
public abstract class PhotoUploadActivity extends PhotoBaseActivity {

    /** The photos chosen so far; new ones are added before the hooks are called. */
    protected ArrayList<UploadImage> uploadPhotoList = new ArrayList<>();

    /** How many photos the album may return. */
    protected int MAX_PHOTO_COUNT = 9;

    private OSSClient ossClient;

    protected abstract void onPhotoTake(UploadImage image);

    /** Called with the whole selection, which has replaced {@link #uploadPhotoList}'s content. */
    protected abstract void onPhotoSelected(List<UploadImage> photoList);

    protected abstract void onVideoTake(UploadVideo video, String thumbnailPath);

    protected abstract void onUploadImageFailed();

    protected abstract void onUploadVideoFailed();

    /** Called once every photo is uploaded, with the photos and their URLs in the same order. */
    protected abstract void submitFormData(List<UploadImage> images, List<String> urls);

    protected abstract void submitFormDataWithVideo(List<UploadVideo> videos, String thumbnailUrl);

    @Override
    protected void pickPhoto() {
        pickPhoto(uploadPhotoList, MAX_PHOTO_COUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            File photo = compress(data != null && data.getData() != null ? data.getData() : imageFileUri);
            if (photo == null) {
                showMsg("读取照片失败");
                return;
            }
            UploadImage image = new UploadImage();
            image.setLocalPath(photo.getAbsolutePath());
            uploadPhotoList.add(image);
            onPhotoTake(image);
        } else if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            UploadImage image = handleCrop(resultCode, data);
            if (image != null) {
                uploadPhotoList.add(image);
                onPhotoTake(image);
            }
        } else if (requestCode == REQUEST_PICK_PHOTOS && resultCode == Activity.RESULT_OK) {
            @SuppressWarnings("unchecked")
            List<UploadImage> picked = (List<UploadImage>) data.getSerializableExtra("photoList");
            List<UploadImage> photos = new ArrayList<>();
            compressPhotos(picked, photos);
            uploadPhotoList.clear();
            uploadPhotoList.addAll(photos);
            onPhotoSelected(photos);
        }
    }

    /**
     * Uploads, one after the other, the photos not uploaded yet, then calls
     * {@link #submitFormData}; the first failure calls {@link #onUploadImageFailed()} instead.
     */
    protected void uploadPhotos() {
        showProgressDialog("上传图片...");
        uploadFrom(0);
    }

    private void uploadFrom(int index) {
        if (index == uploadPhotoList.size()) {
            List<String> urls = new ArrayList<>();
            for (UploadImage image : uploadPhotoList) {
                urls.add(OSSUtils.getImageUrl(image.getServerPath()));
            }
            submitFormData(uploadPhotoList, urls);
            return;
        }
        UploadImage image = uploadPhotoList.get(index);
        if (!TextUtils.isEmpty(image.getServerPath())) {
            uploadFrom(index + 1);
            return;
        }
        if (ossClient == null) {
            ossClient = OSSUtils.getOssClient(getApplicationContext());
        }
        ossClient.asyncPutObject(OSSUtils.getPutObject(image.getLocalPath()),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        runOnUiThread(() -> {
                            image.setServerPath(request.getObjectKey());
                            uploadFrom(index + 1);
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException client, ServiceException service) {
                        runOnUiThread(() -> onUploadImageFailed());
                    }
                });
    }
}
