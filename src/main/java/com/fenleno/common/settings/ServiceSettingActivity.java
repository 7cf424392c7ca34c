/*
 * Lets the user pick a province, city and district as a service area and submits it as
 * coordinates. On start the saved area is fetched from the server, stored locally and shown.
 * Picking from the city wheel overwrites the names in the shared serviceAddress object. On submit,
 * the city and area names are geocoded, the resulting latitude and longitude are posted, and after
 * a confirmed success the address is stored locally and the screen closes. Each step depends on
 * serviceAddress, which the load, the picker and the submit all read or replace.
 */
package com.fenleno.common.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.R;
import com.fenleno.common.settings.widget.MyCityPickerView;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.ServiceAddress;
import com.fenleno.jicaolibrary.manager.UserInfoManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.ServiceAddressRequest;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.ToastUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提交服务地址
 */

public class ServiceSettingActivity extends BaseActivity {

    @BindView(R.id.tv_service_address)
    TextView tvServiceAddress;
    private CommonApiService commonApiService;
    /**
     * Starts as an empty address rather than null, so the checks in updateView and onClickSubmit
     * work before the server reply arrives.
     */
    private ServiceAddress serviceAddress = new ServiceAddress();
    /**
     * City name after the display rule in updateView and initData is applied.
     */
    private String cityName;
    private MyCityPickerView mPicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_service_setting);
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        // initView runs first because it binds the picker and shows the placeholder text that the
        // server reply later replaces.
        initData();

    }

    protected void initView() {
        setTitle(R.string.service_setting);
        updateView();
        mPicker = new MyCityPickerView();
        mPicker.init(this);
        // The wheel opens preset to the province, city and district given here until the user
        // picks another.
        CityConfig cityConfig = new CityConfig.Builder()
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .province("四川省")
                .city("成都市")
                .district("武侯区")
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                tvServiceAddress.setText(province.getName() + " " + city.getName() + " " + district.getName());
                serviceAddress.setProvinceName(province.getName());
                serviceAddress.setCityName(city.getName());
                serviceAddress.setAreaName(district.getName());
            }

            @Override
            public void onCancel() {
                // Cancelling only shows a toast; serviceAddress keeps its previous names.
                ToastUtils.showLongToast(ServiceSettingActivity.this, "已取消");
            }
        });

    }

    protected void updateView() {
        if (serviceAddress != null) {
            // The emptiness check reads getCity and getProvince, while the label is built from
            // getProvinceName, getCityName and getAreaName.
            if (TextUtils.isEmpty(serviceAddress.getCity()) ||
                    TextUtils.isEmpty(serviceAddress.getProvince())) {
                tvServiceAddress.setText("请选择服务区域");
            } else {
                // An area named 简阳市 is shown under city 成都市 instead of the city name stored in the
                // address, for example "四川省 成都市 简阳市".
                cityName = serviceAddress.getAreaName().equals("简阳市") ? "成都市" : serviceAddress.getCityName();
                tvServiceAddress.setText(String.format("%s %s %s", serviceAddress.getProvinceName(), cityName, serviceAddress.getAreaName()));
            }
        }
    }


    private void initData() {
        showProgressDialog();
        commonApiService.getServiceAddress().enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                // The address is replaced only when both the HTTP status and the body's own code
                // are 200 and the data string is not empty. Otherwise the placeholder stays.
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 200 && response.body().getData() != null && response.body().getData().length() > 0) {
                    // The data field holds the address as a JSON string, so it is parsed a second
                    // time here.
                    serviceAddress = new Gson().fromJson(response.body().getData(), new TypeToken<ServiceAddress>() {
                    }.getType());
                    // Unlike updateView, this rewrites the stored city name itself, so the local
                    // copy and the later geocode query both use the rewritten city.
                    cityName = serviceAddress.getAreaName().equals("简阳市") ? "成都市" : serviceAddress.getCityName();
                    serviceAddress.setCityName(cityName);
                    UserInfoManager.getInstance(ServiceSettingActivity.this).saveServiceAddress(serviceAddress);
                    updateView();
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    protected void onClickSubmit() {
        // Both names come from either the server load or the picker. Without them there is nothing
        // to geocode.
        if (TextUtils.isEmpty(serviceAddress.getAreaName()) ||
                TextUtils.isEmpty(serviceAddress.getCityName())) {
            showNoticeDlg("请选择接单区域");
        } else {
            showProgressDialog();
            // A new geocoder is created on each submit and destroyed in its first callback, so a
            // retry never reuses a destroyed one.
            GeoCoder geoCoder = GeoCoder.newInstance();
            OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                // 地理编码查询结果回调函数
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    geoCoder.destroy();
                    // A missing location is reported as a network problem, and the submit stops
                    // before any request is sent.
                    if (result == null || result.getLocation() == null) {
                        dismissProgressDialog();
                        ToastUtil.show(getContext(),"网络异常，请重试");
                        return;
                    }
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        Log.i("tang","没有检索到结果");
                        dismissProgressDialog();
                        ToastUtil.show(getContext(),"网络异常，请重试");
                    }else {
                        // Only the coordinates are sent; the province, city and area names stay
                        // local.
                        double latitude = result.getLocation().latitude;
                        double longitude = result.getLocation().longitude;
                        ServiceAddressRequest serviceAddressRequest = new ServiceAddressRequest();
                        serviceAddressRequest.setLongitude(longitude);
                        serviceAddressRequest.setLatitude(latitude);
                        commonApiService.setServiceAddress(serviceAddressRequest)
                                .enqueue(new Callback<Result<String>>() {
                                    @Override
                                    public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                                        dismissProgressDialog();
                                        if (response.code() == 200 && response.body() != null && response.body().getCode() == 200) {
                                            // The local save and finish happen only when the user
                                            // confirms the success dialog.
                                            showNoticeDlg("提交成功", (dialog, which) -> {
                                                UserInfoManager.getInstance(ServiceSettingActivity.this).saveServiceAddress(serviceAddress);
                                                dialog.dismiss();
                                                finish();
                                            });
                                        } else {
                                            // The server's own message is shown when a body
                                            // exists; otherwise a fixed failure text is shown.
                                            if (response.body() != null) {
                                                showNoticeDlg(response.body().getMessage());
                                            } else {
                                                showNoticeDlg("提交失败");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Result<String>> call, Throwable t) {
                                        dismissProgressDialog();
                                        // Retrying calls onClickSubmit again, which repeats the
                                        // geocoding as well as the post.
                                        showRetryDlg((dialog, which) -> {
                                            dialog.dismiss();
                                            onClickSubmit();
                                        }, "提交失败");
                                    }
                                });
                    }
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                }
            };
            geoCoder.setOnGetGeoCodeResultListener(listener);
            // The city name is the search city and the area name is the address. The preset wheel
            // gives city 成都市 and address 武侯区.
            geoCoder.geocode(new GeoCodeOption().city(
                    serviceAddress.getCityName()).address(serviceAddress.getAreaName()));
        }
    }

    @OnClick(R.id.tv_service_address)
    public void onViewClicked(View view) {
        // The picker's result arrives through the listener set in initView.
        mPicker.showCityPicker();
    }
}
