package com.fenleno.jicaolibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenleno.jicaolibrary.entity.AdPosition;
import com.fenleno.jicaolibrary.entity.Adverts;
import com.fenleno.jicaolibrary.entity.Location;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.entity.UserInfo;
import com.fenleno.jicaolibrary.manager.AdvertManager;
import com.fenleno.jicaolibrary.manager.MyLocationManager;
import com.fenleno.jicaolibrary.manager.ResourceAllManager;
import com.fenleno.jicaolibrary.manager.UserInfoManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.widget.CountDownButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launch screen: shows the launch ad (or the default picture) for a few seconds with a skip
 * hint, takes a location fix, loads the launch data and the user, then opens the next screen.
 */
public class SplashBaseActivity extends BaseActivity {
    public static final int AD_SECONDS = 3;

    public interface AdClickListener {
        void onClick(String url);
    }

    private CountDownButton countDownButton;
    private Class<? extends Activity> next;
    private boolean waitForAd;
    private boolean adFinished;
    private boolean adClicked;
    private boolean dataLoaded;

    /**
     * Shows the cached ad of the position in bg (the default picture when there is none) and the
     * skip hint with the countdown; a tap on an ad with a link reports that link.
     */
    protected void showAdvert(String position, ImageView bg, LinearLayout skipHint, CountDownButton countDown,
                              @DrawableRes int defaultImg, AdClickListener listener) {
        countDownButton = countDown;
        List<Adverts> adverts = AdvertManager.getInstance(this).getAdvert(position);
        Adverts ad = adverts == null || adverts.isEmpty() ? null : adverts.get(0);
        bg.setImageResource(defaultImg);
        if (ad != null) {
            ImageLoader.getInstance().displayImage(ad.getImgUrl(), bg);
            if (!TextUtils.isEmpty(ad.getLink())) {
                bg.setOnClickListener(v -> {
                    adClicked = true;
                    countDown.cancel();
                    listener.onClick(ad.getLink());
                });
            }
        }
        skipHint.setVisibility(View.VISIBLE);
        countDown.start(AD_SECONDS, this::onAdFinished);
        loadAdvert(position);
    }

    /**
     * Fetches the ads of the launch position as the home banner fetches its own (the positions,
     * then the ads of the first for the current area) and caches them under position for the next
     * start.
     */
    private void loadAdvert(String position) {
        CommonApiService service = ApiClient.getInstance(CommonApiService.class);
        service.getAdPosition(ClientTypeUtil.getClientType(getPackageName()), "SINGLE", "LAUNCH")
                .compose(new DefaultTransformer<>())
                .flatMap(s -> {
                    List<AdPosition> positions = new Gson().fromJson(s, new TypeToken<List<AdPosition>>() {
                    }.getType());
                    String code = String.valueOf(MyLocationManager.getInstance(this).getCurrentLocation().getCityCode());
                    Map<String, Object> area = new HashMap<>();
                    area.put("provinceCode", code.replaceAll("(\\d{2})(\\d{4})", "$10000"));
                    area.put("cityCode", code.replaceAll("(\\d{4})(\\d{2})", "$100"));
                    area.put("areaCode", code);
                    return service.getAd(positions.get(0).getId(), area).compose(new DefaultTransformer<>());
                })
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        List<Adverts> adverts = new Gson().fromJson(data, new TypeToken<List<Adverts>>() {
                        }.getType());
                        if (!adverts.isEmpty()) {
                            AdvertManager.getInstance(SplashBaseActivity.this).saveAdvert(adverts, position);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // the cached ads, if any, stay for the next start
                    }
                });
    }

    /** Takes the last known fix of the device, when the app may read it. */
    protected void initLocationManager() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            android.location.Location fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (fix != null) {
                Location location = new Location(fix.getLatitude(), fix.getLongitude());
                UserInfoManager.getInstance(this).saveUserGeoInfo(location);
                MyLocationManager.getInstance(this).setCurrentLocation(location);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no provider: the stored or default location stays
        }
    }

    /**
     * Opens next once the launch data is in; with waitForAd it waits for the ad's countdown too.
     */
    protected void startLoadingData(Class<? extends Activity> next, boolean waitForAd) {
        this.next = next;
        this.waitForAd = waitForAd;
        // The launch data: the resource definitions (work-order steps) the order screens read.
        ApiClient.getInstance(CommonApiService.class).getResourceAll()
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        List<ResourceAll> resources = new Gson().fromJson(data, new TypeToken<List<ResourceAll>>() {
                        }.getType());
                        if (resources != null) {
                            ResourceAllManager.getInstance(SplashBaseActivity.this).saveResourceAll(resources);
                        }
                        onDataLoaded();
                    }

                    @Override
                    public void error(String msg) {
                        // the cached definitions, if any, stay in use
                        onDataLoaded();
                    }
                });
        // The signed-in user, saved as a sign-in would save it.
        ApiClient.getInstance(CommonApiService.class).getUserinfos()
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        UserInfoManager.getInstance(SplashBaseActivity.this).saveUserInfo(new Gson().fromJson(data, UserInfo.class));
                    }

                    @Override
                    public void error(String msg) {
                        // the saved user, if any, stays
                    }
                });
    }

    private void onDataLoaded() {
        dataLoaded = true;
        goNextWhenReady();
    }

    /** Ends the ad at once. */
    protected void skipAd() {
        if (countDownButton != null) {
            countDownButton.cancel();
        }
        onAdFinished();
    }

    private void onAdFinished() {
        adFinished = true;
        goNextWhenReady();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the ad's page
        if (adClicked) {
            skipAd();
        }
    }

    private void goNextWhenReady() {
        if (next == null || !dataLoaded || (waitForAd && !adFinished) || isFinishing()) {
            return;
        }
        AdvertManager.getInstance(this).saveShowingAd(false);
        startActivity(new Intent(this, next));
        finish();
    }
}
