// Stand-in for the joshtsang photo selector, which no registry serves: it lets the system picker
// choose images and returns them, after the ones already chosen, as the "photoList" extra.
package com.joshtsang.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fenleno.widget.entity.UploadImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Extras in: "photoList" (the images chosen so far) and "max"; out: "photoList", at most max. */
public class PhotoSelectorActivity extends Activity {

    public static final String EXTRA_PHOTOS = "photoList";
    public static final String EXTRA_MAX = "max";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<UploadImage> photos = new ArrayList<>();
        @SuppressWarnings("unchecked")
        ArrayList<UploadImage> chosen = (ArrayList<UploadImage>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        if (chosen != null) {
            photos.addAll(chosen);
        }
        ArrayList<Uri> picked = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        for (Uri uri : picked) {
            if (photos.size() >= max) {
                break;
            }
            File copy = new File(getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                UploadImage image = new UploadImage();
                image.setLocalPath(copy.getAbsolutePath());
                photos.add(image);
            } catch (Exception ignored) {
                // An unreadable image is left out.
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PHOTOS, photos));
        finish();
    }
}
