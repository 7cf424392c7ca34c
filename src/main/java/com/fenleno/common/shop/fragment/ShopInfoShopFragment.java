/*
 * Shows the current shop's profile (logo, name, phone, hours, address and a banner of shop images)
 * and offers taps to view its qualification images, dial its phone or open navigation to it. Every
 * profile field comes from the static ShopInfoActivity.nearbyShop, which initView and the click
 * handlers read directly, so it must be set before this view is built. initData separately fetches
 * the shop's qualification records for the shop id in the "TTE" preferences and fills images,
 * which onClickBusinessQualification hands to the picture browser. Views are bound in onCreateView
 * and released in onDestroyView.
 */
package com.fenleno.common.shop.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.R;
import com.fenleno.common.R2;
import com.fenleno.common.photo.PictureBrowsingActivity;
import com.fenleno.common.shop.ShopInfoActivity;
import com.fenleno.common.shop.entity.OtherAptitu;
import com.fenleno.common.util.PImageLoader;
import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.jicaolibrary.entity.Nav;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.jicaolibrary.util.DisplayOptionsUtil;
import com.fenleno.jicaolibrary.util.NavigationUtils;
import com.fenleno.jicaolibrary.util.PhoneUtil;
import com.fenleno.library.util.IntentUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopInfoShopFragment extends BaseFragment {
    private MerchantApiService merchantApiService;

    @BindView(R2.id.shop_avatar)
    ImageView shopAvatar;
    @BindView(R2.id.shop_name)
    TextView shopName;
    @BindView(R2.id.business_hours)
    TextView businessHours;
    @BindView(R2.id.business_qualification)
    TextView businessQualification;
    @BindView(R2.id.business_phone_root)
    LinearLayout businessPhoneRoot;
    @BindView(R2.id.business_phone)
    TextView businessPhone;
    @BindView(R2.id.business_address)
    TextView businessAddress;
    @BindView(R2.id.banner_img)
    Banner banner;

    /**
     * Qualification records from the last parsed response; images holds their imgUrl values in the
     * same order.
     */
    private List<OtherAptitu> aptitus = new ArrayList<>();
    private List<String> images = new ArrayList<>();
    /**
     * Banner image URLs copied from nearbyShop's imgs list.
     */
    private List<String> integerList = new ArrayList<>();


    public ShopInfoShopFragment() {
    }
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding precedes initView, which writes to the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_info_shop, container, false);
        return view;
    }

    @Override
    protected void initView(View rootView) {
        // Loads the shop logo into the avatar asynchronously, using rounded display options from
        // DisplayOptionsUtil.
        ImageLoader.getInstance().displayImage(ShopInfoActivity.nearbyShop.getLogo(), shopAvatar, DisplayOptionsUtil.getRoundedOptions(180,R.mipmap.ic_default_avatar));

        shopName.setText(ShopInfoActivity.nearbyShop.getShopName());
        businessPhone.setText(ShopInfoActivity.nearbyShop.getShopMobile());
        // If either end of the business hours is missing, a dash placeholder is shown instead of a
        // half-filled range.
        if (TextUtils.isEmpty(ShopInfoActivity.nearbyShop.getBusinessStartTime())|| TextUtils.isEmpty(ShopInfoActivity.nearbyShop.getBusinessEndTime())){
            businessHours.setText("——");
        }else {
            businessHours.setText(ShopInfoActivity.nearbyShop.getBusinessStartTime() + " — " + ShopInfoActivity.nearbyShop.getBusinessEndTime());
        }
        businessAddress.setText(ShopInfoActivity.nearbyShop.getAddress());

        // Cleared first so that building the view again does not append duplicates of the same
        // images.
        integerList.clear();
        if (ShopInfoActivity.nearbyShop.getImgs()!=null&&ShopInfoActivity.nearbyShop.getImgs().size()>0){
            integerList.addAll(ShopInfoActivity.nearbyShop.getImgs());
        }
        // With no images the banner is hidden, but it is still configured and started below with
        // the empty list.
        if (integerList == null || integerList.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        banner.setImageLoader(new PImageLoader());
        //设置图片集合
        banner.setImages(integerList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    protected void initData() {
        showProgressDialog();
        SharedPreferences preferences = getActivity().getSharedPreferences("TTE", Context.MODE_PRIVATE);
        String cityShopIds = preferences.getString("shops_id", "");
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", cityShopIds);
        // Asynchronous Retrofit call; on Android its callbacks run on the main thread, so the
        // lists can be changed directly here.
        merchantApiService.getqualify(map).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                if (response.body() != null) {
                    Gson gson = new Gson();
                    // data is a JSON string inside the Result wrapper and is parsed here into a
                    // list of qualification records.
                    List<OtherAptitu> list = gson.fromJson(response.body().getData(), new TypeToken<List<OtherAptitu>>() {
                    }.getType());

                    // A null body or a null list keeps the previous aptitus and images; only a
                    // parsed list replaces them.
                    if (list!= null){
                        Log.e("tag","资质的条数："+list.size());
                        aptitus.clear();
                        images.clear();
                        aptitus.addAll(list);
                        for (int i = 0; i < aptitus.size(); i++) {
                            images.add(aptitus.get(i).getImgUrl());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                // Failure only dismisses the dialog, leaving images as they were, possibly empty.
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R2.id.business_qualification)
    protected void onClickBusinessQualification() {
        Bundle bundle = new Bundle();
        // The cast holds because images is created as an ArrayList; if tapped before the request
        // returns, the browser gets an empty list.
        bundle.putStringArrayList("images", (ArrayList<String>) this.images);
        IntentUtil.showActivity(getContext(), PictureBrowsingActivity.class, bundle);
    }
    @OnClick(R2.id.business_phone_root)
    protected void onClickBusinessPhoneRoot() {
        // Dials the number stored in nearbyShop, not the text currently shown in businessPhone.
        PhoneUtil.showDial(getContext(), ShopInfoActivity.nearbyShop.getShopMobile());
    }
    @OnClick(R2.id.business_address_root)
    protected void onClickBusinessAddressRoot() {
        Nav nav=new Nav();
        nav.setPhone(ShopInfoActivity.nearbyShop.getShopMobile());
        nav.setName(ShopInfoActivity.nearbyShop.getShopName());
        // The navigation target uses getAddressDesc, whereas the visible address text comes from
        // getAddress.
        nav.setAddress(ShopInfoActivity.nearbyShop.getAddressDesc());
        nav.setLatitude(ShopInfoActivity.nearbyShop.getLatitude());
        nav.setLongitude(ShopInfoActivity.nearbyShop.getLongitude());
        NavigationUtils.showNavagationDailog(getContext(),nav);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the view was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
