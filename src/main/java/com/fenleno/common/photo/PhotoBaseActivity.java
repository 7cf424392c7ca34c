package com.fenleno.common.photo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.widget.entity.UploadImage;
import com.joshtsang.photoselector.ui.PhotoSelectorActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that take or pick photos. Results come back to the subclass's
 * onActivityResult under these request codes: camera {@link #REQUEST_TAKE_PHOTO} (the image is at
 * {@link #imageFileUri}), single pick {@link Crop#REQUEST_PICK}, crop {@link Crop#REQUEST_CROP}
 * (read with {@link #handleCrop}) and multi-pick {@link #REQUEST_PICK_PHOTOS} (extra "photoList").
 */
public abstract class PhotoBaseActivity extends BaseActivity {

    public static final int REQUEST_TAKE_PHOTO = 101;
    public static final int REQUEST_PICK_PHOTOS = 1001;

    /** The longer side of a compressed photo, in pixels. */
    private static final int MAX_SIDE = 1280;

    /** Where the camera writes the photo it takes. */
    protected Uri imageFileUri;

    /** Offers the camera or the album; the album calls {@link #pickPhoto()}. */
    protected void showPhotoDlg() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        takePhoto();
                    } else {
                        pickPhoto();
                    }
                })
                .show();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFileUri = null;
        if (intent.resolveActivity(getPackageManager()) != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            imageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (imageFileUri == null) {
            showMsg("无法打开相机");
            return;
        }
        startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri), REQUEST_TAKE_PHOTO);
    }

    /** Picks from the album, usually through {@link #pickPhoto(List, int)}. */
    protected abstract void pickPhoto();

    /** A hook for screens that take videos; the photo dialog offers none. */
    protected void takeVideo() {
    }

    /** One image (max 1) goes through the single picker and crop; more through the multi-image selector. */
    protected void pickPhoto(List<UploadImage> current, int max) {
        if (max == 1) {
            Crop.pickImage(this);
            return;
        }
        Intent intent = new Intent(this, PhotoSelectorActivity.class)
                .putExtra(PhotoSelectorActivity.EXTRA_PHOTOS, current == null ? new ArrayList<>() : new ArrayList<>(current))
                .putExtra(PhotoSelectorActivity.EXTRA_MAX, max);
        startActivityForResult(intent, REQUEST_PICK_PHOTOS);
    }

    protected void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        Crop.of(source, destination).start(this);
    }

    /** The cropped image, or null (with a message on error) when the crop gave none. */
    protected UploadImage handleCrop(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || Crop.getOutput(data) == null) {
            if (resultCode == Crop.RESULT_ERROR) {
                showMsg("图片裁剪失败");
            }
            return null;
        }
        UploadImage image = new UploadImage();
        image.setLocalPath(Crop.getOutput(data).getPath());
        return image;
    }

    /**
     * Adds to dst a smaller JPEG copy of each image of src (originalPath keeps the source); images
     * compressed before (originalPath set) or without a local file are added as they are.
     */
    protected void compressPhotos(List<UploadImage> src, List<UploadImage> dst) {
        if (src == null) {
            return;
        }
        for (UploadImage image : src) {
            if (TextUtils.isEmpty(image.getLocalPath()) || !TextUtils.isEmpty(image.getOriginalPath())) {
                dst.add(image);
                continue;
            }
            File copy = compress(Uri.fromFile(new File(image.getLocalPath())));
            if (copy == null) {
                dst.add(image);
                continue;
            }
            UploadImage compressed = new UploadImage();
            compressed.setLocalPath(copy.getAbsolutePath());
            compressed.setOriginalPath(image.getLocalPath());
            compressed.setServerPath(image.getServerPath());
            dst.add(compressed);
        }
    }

    /** A JPEG copy of the image, its longer side at most {@link #MAX_SIDE}; null if it can't be read. */
    protected File compress(Uri source) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int longer = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int decodedLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (decodedLonger > MAX_SIDE) {
                float scale = (float) MAX_SIDE / decodedLonger;
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File copy = new File(getCacheDir(), "compressed_" + System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(copy)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return copy;
        } catch (Exception e) {
            return null;
        }
    }
}
