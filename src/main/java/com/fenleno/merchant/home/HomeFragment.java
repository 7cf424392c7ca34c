/*
 * Merchant home screen that binds its views with ButterKnife in onCreateView, then fills a
 * rotating ad banner, the store name and logo, today's sales figures, the cumulative order count
 * and an unclaimed redbag badge from server requests. Requests take two forms: RxJava chains added
 * to the shared CompositeDisposable, and Retrofit Calls recorded in the calls list. onDestroyView
 * drops both before unbinding the views. onResume repeats the sales, store and redbag requests,
 * and the redbag popup helper calls back through updateRedbagNum to re-read the badge. Taps on the
 * bound views all go to setViewOnClick, which opens the matching activity.
 */
package com.fenleno.merchant.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.browser.WebViewActivity;
import com.fenleno.common.distribution.DistributionMainActivity;
import com.fenleno.common.map.NearbyEngineerActivity;
import com.fenleno.common.misc.QrScannerActivity;
import com.fenleno.common.redbag.ReceiveRedbagActivity;
import com.fenleno.common.redbag.ReceiveRedbagBean;
import com.fenleno.common.redbag.RedbagPopShowHide;
import com.fenleno.common.reservation.Reservation2Activity;
import com.fenleno.common.snap.up.activity.SnapUpDetailActivity;
import com.fenleno.common.util.BannerImageLoader;
import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.jicaolibrary.entity.AdPosition;
import com.fenleno.jicaolibrary.entity.Adverts;
import com.fenleno.jicaolibrary.manager.AdvertManager;
import com.fenleno.jicaolibrary.manager.MyLocationManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.jicaolibrary.util.DisplayOptionsUtil;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.manager.activity.SellOrderActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.customer.CustomerMapActivity;
import com.fenleno.merchant.order.MineOrderActivity;
import com.fenleno.merchant.sales.SalesManagementActivity;
import com.fenleno.merchant.sales.finance.MyStatementActivity;
import com.fenleno.merchant.sales.store.entity.StoreInfo;
import com.fenleno.merchant.walet.WalletActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the redbag count listener so the popup helper created in the field below can ask this
 * fragment to refresh the badge.
 */
public class HomeFragment extends BaseFragment implements RedbagPopShowHide.updateRedbagNumListener {
    @BindView(R.id.iv_store_logo)
    ImageView ivStoreLogo;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @BindView(R.id.banner_img)
    Banner banner;

    @BindView(R.id.tv_business)
    TextView tvBusiness;

    @BindView(R.id.tv_today)
    TextView tvToday;

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_main_redbag_num)
    TextView tv_main_redbag_num;
    @BindView(R.id.tv_merchant_main_distribution)
    TextView tv_merchant_main_distribution;

    /**
     * Set in onCreateView and used in onDestroyView; unbinding nulls the bound view fields, which
     * is why several reply handlers check a view for null before using it.
     */
    Unbinder unbinder;
    /**
     * Image URLs kept in the same order as adverts, so one banner position indexes both lists;
     * every refresh clears and refills the two lists together.
     */
    private List<String> adImages = new ArrayList<>();

    private List<Adverts> adverts = new ArrayList<>();
    private CommonApiService commonApiService;
    private MerchantApiService merchantApiService;

    /**
     * Last unclaimed redbag count read from the server; it stays 0 until the first successful
     * reply.
     */
    private int currentStatusNum = 0;
    private RedbagPopShowHide redbagPopShowHide = new RedbagPopShowHide(this);
    /** The requests this view waits on, dropped with the view. */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Calls started by loadcomputeSell and getRedbagNum, held so onDestroyView can cancel them;
     * entries are removed only there, so each onResume adds to the list until the view is
     * destroyed.
     */
    private final List<Call<?>> calls = new ArrayList<>();


    /**
     * Starts the banner with the still-empty image list, then shows stored ads for the home
     * position and requests fresh ones; the click listener reads adverts by the banner position
     * and relies on adverts and adImages staying aligned.
     */
    @Override
    protected void initView(View view) {
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(adImages);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.start();
        showAdvert("merchant_home_banner_ad");
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //广告点击处理
                if ("NORMAL".equals(adverts.get(position).getAdType())) {
                    if (!adverts.get(position).getType().equals("NONE")) {
                        if (adverts.get(position).getType().equals("PAGE_SKIP")) {
                            // A NORMAL ad of type PAGE_SKIP acts only when its link begins with
                            // http, opening it in the web view with the ad name as title.
                            if (adverts.get(position).getLink() != null && adverts.get(position).getLink().startsWith("http")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", adverts.get(position).getName());
                                bundle.putString("url", adverts.get(position).getLink());
                                IntentUtil.showActivity(getContext(), WebViewActivity.class, bundle);
                            }
                        } else if (adverts.get(position).getType().equals("APP_SKIP")) {

                        } else if (adverts.get(position).getType().equals("OUT_SKIP")) {

                        }
                    }
                } else if ("SNAP".equals(adverts.get(position).getAdType())) {
                    List<String> goodsIdList = adverts.get(position).getGoodsIdList();
                    // SNAP ads open the detail page for the first goods id only, and only when a
                    // context is attached and the id list is non-empty.
                    if (getContext() != null && goodsIdList != null && goodsIdList.size() > 0) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("goodsId", goodsIdList.get(0));
                        IntentUtil.showActivity(getContext(), SnapUpDetailActivity.class, bundle1);
                    }
                }
            }
        });
    }

    /**
     * Shows what AdvertManager has stored for the position first, so the banner fills without
     * waiting, then always calls loadAdvert to replace it from the server; a null result leaves
     * the banner as it was.
     */
    protected void showAdvert(String position) {
        List<Adverts> advert = AdvertManager.getInstance(getContext()).getAdvert(position);
        if (advert != null) {
            adImages.clear();
            adverts.clear();
            adverts.addAll(advert);
            for (Adverts advert1 : advert) {
                adImages.add(advert1.getImgUrl());
            }
            banner.setImages(adImages);
            banner.start();
        }
        loadAdvert(position);
    }

    /**
     * Two chained requests: the ROTARY/HOME ad position lookup, then the ads for that position
     * filtered by region codes built from the current city code. The position argument is used
     * only as the storage key. A non-empty reply is saved and replaces both lists; an empty reply
     * keeps the current banner, and errors are ignored.
     */
    public void loadAdvert(final String position) {

        disposables.add(commonApiService.getAdPosition(ClientTypeUtil.getClientType(getContext().getPackageName())
                , "ROTARY", "HOME")
                .compose(new DefaultTransformer<>())
                .flatMap(s -> {
                    List<AdPosition> advertPositions = new Gson().fromJson(s, new TypeToken<List<AdPosition>>() {
                    }.getType());
                    // The location is read inside flatMap, when the position reply arrives, not
                    // when the chain is built.
                    String locationCode = String.valueOf(MyLocationManager.getInstance(getContext()).getCurrentLocation().getCityCode());
                    Map<String, Object> map = new HashMap<>();
                    // In a Java replacement string $10000 reads as group 1 followed by literal
                    // 0000, because no group 10 exists: city code 440305 becomes 440000.
                    map.put("provinceCode", locationCode.replaceAll("(\\d{2})(\\d{4})", "$10000"));
                    // Same rule with four leading digits and two zeros: 440305 becomes 440300; the
                    // full code is sent unchanged as areaCode.
                    map.put("cityCode", locationCode.replaceAll("(\\d{4})(\\d{2})", "$100"));
                    map.put("areaCode", locationCode);
                    // Only the first position in the reply is used for the ad request.
                    return commonApiService.getAd(advertPositions.get(0).getId(), map)
                            .compose(new DefaultTransformer<>());
                }).subscribeWith(new HttpDisposable<String>() {
            @Override
            public void success(String data) {
                List<Adverts> adverts = new Gson().fromJson(data, new TypeToken<List<Adverts>>() {
                }.getType());
                Log.e("tag", "返回的广告数据：" + adverts);
                if (adverts.size() != 0) {
                    AdvertManager.getInstance(getContext()).saveAdvert(adverts, position);
                    // HomeFragment.this is needed because the local adverts list shadows the field
                    // of the same name.
                    HomeFragment.this.adverts.clear();
                    adImages.clear();
                    HomeFragment.this.adverts.addAll(adverts);
                    for (int j = 0; j < adverts.size(); j++) {
                        adImages.add(adverts.get(j).getImgUrl());
                    }
                    // The lists are refilled either way, but the banner is restarted only while
                    // the fragment manager exists and is not destroyed.
                    if (getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
                        banner.setImages(adImages);
                        banner.start();
                    }
                }
            }

            @Override
            public void error(String error) {

            }
        }));
    }


    /**
     * Fetches the store profile and shows its name and a logo rounded with radius 180 over a
     * default image. Both outcomes dismiss the progress dialog; the tvStoreName check keeps a
     * reply that arrives after unbinding away from null views.
     */
    @Override
    public void initData() {
        disposables.add(merchantApiService.findstoreinfo()
                .compose(new DefaultTransformer<>()).subscribeWith(new HttpDisposable<String>() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                if (tvStoreName == null) {
                    return;
                }
                StoreInfo storeInfo = new Gson().fromJson(data, new TypeToken<StoreInfo>() {
                }.getType());
                tvStoreName.setText(storeInfo.getName());
                ImageLoader.getInstance().displayImage(storeInfo.getLogo(), ivStoreLogo,
                        DisplayOptionsUtil.getRoundedOptions(180, R.mipmap.ic_defaut_store_logo));
            }

            @Override
            public void error(String error) {
                dismissProgressDialog();
            }
        }));

    }

    /**
     * Shows today's sales amount with two decimals (12.5 is shown as 12.50) and today's order
     * count; only tvBusiness is null-checked, since unbind clears both views together.
     */
    private void loadtodaySell() {
        disposables.add(merchantApiService.gettodaySell()
                .compose(new DefaultTransformer<>())
                .subscribeWith(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        if (tvBusiness == null) {
                            return;
                        }
                        TodaySell sell = new Gson().fromJson(data, new TypeToken<TodaySell>() {
                        }.getType());
                        tvBusiness.setText(String.format(Locale.getDefault(), "%.2f", sell.getMoney()));
                        tvToday.setText(String.format(Locale.getDefault(), "%s：%d", "今日销售订单数", sell.getTotalNumber()));
                    }

                    @Override
                    public void error(String error) {

                    }
                }));
    }

    /**
     * Uses a Retrofit Call rather than an Rx chain, so the call is recorded in calls for
     * cancelling; the text changes only when the body is present and its code is 200, and the data
     * string is shown as received.
     */
    private void loadcomputeSell() {
        Call<Result<String>> call = merchantApiService.getcomputeSell();
        calls.add(call);
        call.enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                if (tvTotal != null && response.body() != null && response.body().getCode() == 200) {
                    tvTotal.setText(String.format(Locale.getDefault(), "%s：%s", "累计销售订单数", response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {

            }
        });
    }


    /**
     * One handler for all thirteen listed views; the three MineOrderActivity entries differ only
     * in the mode extra, 1 for sales, 2 for inventory and 3 for financial.
     */
    @OnClick({R.id.tv_account, R.id.tv_total, R.id.tv_near_engineer, R.id.tv_statements,
            R.id.tv_client_rs, R.id.tv_marketing, R.id.tv_service, R.id.tv_sales, R.id.tv_inventory, R.id.tv_financial,
            R.id.iv_store_qr, R.id.img_main_redbag, R.id.tv_merchant_main_distribution})
    public void setViewOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account://我的钱包
                IntentUtil.showActivity(getContext(), WalletActivity.class);
                break;
            case R.id.tv_total:
                IntentUtil.showActivity(getContext(), SellOrderActivity.class);
                break;
            case R.id.tv_near_engineer://附近工程师

                IntentUtil.showActivity(getContext(), NearbyEngineerActivity.class);
                break;
            case R.id.tv_statements://我的账单
                IntentUtil.showActivity(getContext(), MyStatementActivity.class);
                break;
            case R.id.tv_client_rs:
                IntentUtil.showActivity(getContext(), CustomerMapActivity.class);
                break;
            case R.id.tv_marketing://营销管理
                IntentUtil.showActivity(getContext(), SalesManagementActivity.class);
                break;
            case R.id.tv_service://我的预约
                IntentUtil.showActivity(getContext(), Reservation2Activity.class);
                break;
            case R.id.tv_sales://我的销售
                Intent intent1 = new Intent(getContext(), MineOrderActivity.class);
                intent1.putExtra("mode", 1);
                startActivity(intent1);
                break;
            case R.id.tv_inventory://我的库存
                Intent intent2 = new Intent(getContext(), MineOrderActivity.class);
                intent2.putExtra("mode", 2);
                startActivity(intent2);
                break;
            case R.id.tv_financial://我的金融
                Intent intent3 = new Intent(getContext(), MineOrderActivity.class);
                intent3.putExtra("mode", 3);
                startActivity(intent3);
                break;
            case R.id.iv_store_qr://扫一扫
                IntentUtil.showActivity(getContext(), QrScannerActivity.class);

                break;
            case R.id.img_main_redbag:
                IntentUtil.showActivity(getActivity(), ReceiveRedbagActivity.class);
                break;
            case R.id.tv_merchant_main_distribution:
                IntentUtil.showActivity(getActivity(), DistributionMainActivity.class);
                break;
        }
    }


    /**
     * Order matters: the views are bound and both API services are fetched before initView and the
     * loaders run, since those read the bound fields and service instances. On first display
     * onResume follows, so the store and sales requests are sent twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        initView(root);
        initData();
        loadtodaySell();
        loadcomputeSell();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
        // Replies still pending would only find the views gone; onCreateView loads them again.
        disposables.clear();
        // Cancels each Call still pending, then empties the list so the next view starts with
        // none.
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
        // Unbinding comes last, after pending requests have been dropped, because it nulls the
        // views those requests would update.
        unbinder.unbind();
    }

    /**
     * Inflates with no parent, so the root view is not attached here and its layout_ attributes
     * are not applied.
     */
    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_home_layout, null);
    }

    /**
     * Refreshes sales, store details and the redbag count every time the fragment resumes, such as
     * after an activity opened from setViewOnClick closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadtodaySell();
        loadcomputeSell();
        initData();
        getRedbagNum();
    }

    /**
     * Requests the UNCLAIMED count and acts only on HTTP 200 with a body code of 200. The count
     * falls back to 0 when the data has no num, and it is stored even when the badge view is
     * already gone.
     */
    private void getRedbagNum() {
        Call<Result<String>> call = commonApiService.getRedbagNum("UNCLAIMED");
        calls.add(call);
        call.enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        currentStatusNum = JsonUtil.getInt(response.body().getData(), "num", 0);
                        if (tv_main_redbag_num == null) {
                            return;
                        }
                        tv_main_redbag_num.setText(currentStatusNum + "");
                        // The badge is hidden at 0 and shown above it. At exactly 1 the first
                        // packet is fetched for the popup.
                        if (currentStatusNum == 0) {
                            tv_main_redbag_num.setVisibility(View.GONE);
                        } else {
                            tv_main_redbag_num.setVisibility(View.VISIBLE);
                            if (currentStatusNum == 1) {
                                getRedbagFirstInfo();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads one redbag entry and shows the popup: status UNDER_WAY passes false and OVER passes
     * true as the third argument; any other status shows nothing.
     */
    private void getRedbagFirstInfo() {
        disposables.add(commonApiService.getRedbagFirstInfo().compose(new DefaultTransformer<>())
                .subscribeWith(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        ReceiveRedbagBean.RowsBean threadRedbagBean = new Gson().fromJson(data, new TypeToken<ReceiveRedbagBean.RowsBean>() {
                        }.getType());
                        if (threadRedbagBean.getRedPacketStatus().equals("UNDER_WAY")) {
                            redbagPopShowHide.showRedbagPop(getActivity(), threadRedbagBean, false);
                        } else if (threadRedbagBean.getRedPacketStatus().equals("OVER")) {
                            redbagPopShowHide.showRedbagPop(getActivity(), threadRedbagBean, true);
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                }));
    }

    /**
     * Called by the popup helper; re-reading the count fetches the first entry again if exactly
     * one remains unclaimed.
     */
    @Override
    public void updateRedbagNum() {
        getRedbagNum();
    }
}
