// Stand-in for the joshtsang photo selector's preview screen, which no registry serves: it shows
// the chosen pictures (extra "photos", a list of UploadImage) one below the other.
package com.joshtsang.photoselector.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenleno.widget.entity.UploadImage;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/** Each picture from its local file when it has one, else from its server URL. */
public class PhotoPreviewActivity extends Activity {

    public static final String EXTRA_PHOTOS = "photos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        @SuppressWarnings("unchecked")
        List<UploadImage> photos = (List<UploadImage>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        if (photos != null) {
            for (UploadImage photo : photos) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                if (!TextUtils.isEmpty(photo.getLocalPath())) {
                    image.setImageURI(Uri.fromFile(new File(photo.getLocalPath())));
                } else if (!TextUtils.isEmpty(photo.getServerPath())) {
                    Picasso.with(this).load(photo.getServerPath()).into(image);
                }
                column.addView(image);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }
}
