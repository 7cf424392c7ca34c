/*
 * Runs the launch screen that shows an advert before the app moves on to MainActivity. onCreate
 * binds the views and marks an advert as showing, then hands the image, hint and countdown views
 * to the base class's showAdvert under the "merchant_launch_ad" key, along with a callback that
 * opens a link in WebViewActivity. It then starts location setup and data loading, and tapping the
 * time hint calls skipAd.
 */
package com.fenleno.merchant.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.common.browser.WebViewActivity;
import com.fenleno.jicaolibrary.base.SplashBaseActivity;
import com.fenleno.jicaolibrary.manager.AdvertManager;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.MainActivity;
import com.fenleno.merchant.R;
import com.fenleno.widget.CountDownButton;

public class SplashActivity extends SplashBaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.ll_time_hint)
    LinearLayout timeHint;

    @BindView(R.id.count_down_btn)
    CountDownButton countDownButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Clears the window background so only the inflated layout draws behind the splash
        // content.
        getWindow().setBackgroundDrawable(null);
        // Must come after setContentView, because the lookups search the content just set;
        // timeHint is used on the next line.
        ButterKnife.bind(this);
        // Starts hidden; from here the hint and countdown button are handled by showAdvert.
        timeHint.setVisibility(View.GONE);
        AdvertManager.getInstance(this).saveShowingAd(true);
        // The callback gets the advert's link and passes it under the "url" key.
        showAdvert("merchant_launch_ad", ivBg, timeHint, countDownButton, R.mipmap.ic_new_launchscreen, url -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            IntentUtil.showActivity(this, WebViewActivity.class, bundle);
        });
        initLocationManager();
        startLoadingData(MainActivity.class, true);
    }

    @OnClick({R.id.ll_time_hint})
    protected void onClickSkipAd() {
        skipAd();
    }
}
