/*
 * Pages through image URLs. The "images" string list, or an empty list when it is absent, backs a
 * PagerAdapter that builds one ImageView per page and loads it with Picasso. The title shows the
 * page as position/size, starting at the "currentItem" extra.
 */
package com.fenleno.common.photo;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Pages through the image URLs of the extra "images", starting at the extra "currentItem". */
public class PictureBrowsingActivity extends BaseActivity {

    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_CURRENT_ITEM = "currentItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_picture_browsing);
        ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // Replacing a missing list with an empty one lets the adapter and the title use size()
        // without null checks. The pager then has no pages and the title reads "1/0".
        ArrayList<String> list = images == null ? new ArrayList<>() : images;
        ViewPager pager = findViewById(R.id.picture_pager);
        // Each swipe retitles the screen, so moving to position 2 of 5 shows "3/5".
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle((position + 1) + "/" + list.size());
            }
        });
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so a view matches only itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Picasso.with(container.getContext()).load(list.get(position)).into(image);
                // The view is added to the container before it is returned, and destroyItem later
                // removes that same view.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        // ViewPager clamps an out-of-range item into 0..count-1, so the title is built from
        // getCurrentItem rather than from the extra; currentItem 7 with 3 images shows "3/3".
        pager.setCurrentItem(current);
        setTitle((pager.getCurrentItem() + 1) + "/" + list.size());
    }
}
