package com.fenleno.common.photo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.common.util.PImageLoader;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Pages through the pictures of the "images" extra, telling which one of how many is shown. */
public class PictureBrowsingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_picture_browsing);
        List<String> images = getIntent().getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        int count = images.size();
        TextView indicator = findViewById(R.id.tv_indicator);
        indicator.setText(count == 0 ? "暂无图片" : String.format(Locale.getDefault(), "1/%d", count));
        Banner banner = findViewById(R.id.banner);
        banner.setImageLoader(new PImageLoader());
        banner.setImages(images);
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, count));
            }
        });
        banner.start();
    }
}
