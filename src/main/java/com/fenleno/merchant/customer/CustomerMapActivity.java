/*
 * Shows customers on a Baidu map as clustered markers and lets the user switch city or refresh.
 * Once location permission is granted, onLocationReceived stores the device fix and city and calls
 * location(), which builds the map, the cluster manager and the refresh spinner, then asks the
 * server for customers near that point at the current zoom. The server's JSON list becomes cluster
 * items keyed by mobile number, and tapping a marker or cluster opens the detail screen with those
 * numbers. Picking a city or tapping refresh runs a district search on the city name and reloads
 * customers from its centre.
 */
package com.fenleno.merchant.customer;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.map.LocationActivity;
import com.fenleno.common.map.MapBaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.library.util.LogUtils;
import com.fenleno.manager.activity.AddGoodsActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.customer.clusterutil.MyItem;
import com.fenleno.merchant.customer.clusterutil.clustering.Cluster;
import com.fenleno.merchant.customer.clusterutil.clustering.ClusterManager;
import com.fenleno.merchant.customer.entity.CustomerInfo;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the map-loaded callback so onMapLoaded can apply zoom 15; location() registers it.
 */
public class CustomerMapActivity extends MapBaseActivity implements BaiduMap.OnMapLoadedCallback {
    @BindView(R.id.map_view)
    MapView mapView;

    /**
     * Stays null until location() runs, which is why onClickRefresh and the city-pick callback
     * check it before touching the map.
     */
    private BaiduMap mBaiduMap;
    /**
     * Holds the marker items and receives the map's camera-change and marker-tap events; created
     * in location() before the first data request.
     */
    private ClusterManager<MyItem> mClusterManager;

    /**
     * Map view target built in location() and onMapLoaded; a district search callback in
     * location() can also reassign it later.
     */
    private MapStatus mMapStatus;
    /**
     * Set by a refresh tap and cleared when the server or district search answers; while set, a
     * successful response clears the stored list and the cluster items before adding new ones.
     */
    private boolean isRefresh = false;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;

    /**
     * Created at the end of location(); onClickRefresh only starts it after the mBaiduMap check,
     * and location() sets mBaiduMap first.
     */
    private Animation anim;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.back)
    TextView back;
    private MerchantApiService merchantApiService;
    /**
     * Every customer received so far; success responses append to it and a refresh clears it
     * first.
     */
    private List<CustomerInfo> customerInfos = new ArrayList<>();

    /**
     * Device fix and city from onLocationReceived; city can stay null if the fix carries none.
     */
    private double latitude;
    private double longitude;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_map);
        ButterKnife.bind(this);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        initView();
        requestLocationPermission();
    }

    protected void initView() {
        setTitle("客户资源池");
        back.setOnClickListener((v) -> finish());
        tvCity.setOnClickListener((v) -> showSelectCity());
    }

    private void location() {
        // With no known device city, or when the shown city still matches it, centre on the device
        // fix at zoom 15; otherwise look up the shown city's centre.
        if (city == null || city.equals(tvCity.getText().toString())) {
            mMapStatus = new MapStatus.Builder()
                    .target(new LatLng(latitude, longitude))
                    .zoom(15)
                    .build();
        } else {
            // The district search answers asynchronously; the listener destroys the search object
            // before reading the result and leaves mMapStatus unchanged on failure.
            DistrictSearch districtSearch = DistrictSearch.newInstance();
            final DistrictSearchOption option = new DistrictSearchOption();
            option.cityName(tvCity.getText().toString());
            districtSearch.searchDistrict(option);
            districtSearch.setOnDistrictSearchListener(districtResult -> {
                districtSearch.destroy();
                if (null == districtResult || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    LogUtils.d(LocationActivity.class, "can't get result");
                    return;
                }
                mMapStatus = new MapStatus.Builder()
                        .target(new LatLng(districtResult.centerPt.latitude, districtResult.centerPt.longitude))
                        .zoom(15)
                        .build();
            });
        }

        // Registers the map-loaded callback before animating so onMapLoaded can run once the map
        // finishes loading.
        mBaiduMap = mapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        //设置地图的状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

        // Must exist before initData, because the success callback's loadInfo adds items to it.
        mClusterManager = new ClusterManager<>(this, mBaiduMap);

        // Requests customers around the stored device coordinates; city changes go through the
        // picker and refresh paths instead.
        initData(longitude, latitude);

        // Hands camera changes and marker taps to the cluster manager; cluster and item taps come
        // back through the listeners set below.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                // Round-trips the cluster's items through JSON to get a plain List<MyItem>, then
                // prefixes each number with a comma, so numbers "a" and "b" give ",a,b".
                String jsonItem = JsonUtil.toJson(cluster.getItems());
                Gson gson = new Gson();
                Type type = new TypeToken<List<MyItem>>() {
                }.getType();
                List<MyItem> items = gson.fromJson(jsonItem, type);
                StringBuffer sb = new StringBuffer();
                for (MyItem item : items) {
                    sb.append("," + item.getNum());
                }
                Bundle bundle = new Bundle();
                // Stored as a Serializable String under itemInfo, the same key the single-item
                // path fills with putString.
                bundle.putSerializable("itemInfo", sb.toString());
                IntentUtil.showActivity(CustomerMapActivity.this, CustomerDetailActivity.class, bundle);
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {
                Bundle bundle = new Bundle();
                // A single item sends just its number, with no leading comma.
                bundle.putString("itemInfo", item.getNum());
                IntentUtil.showActivity(CustomerMapActivity.this, CustomerDetailActivity.class, bundle);
                return false;
            }
        });

        // Sets zoom 14 at once; the animation above and onMapLoaded aim for zoom 15.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(u);

        //设置旋转动画
        anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // With the rotation above: one full turn per second about the view centre, repeated
        // forever (count -1) and kept at its end state, until a response or failure path calls
        // cancel().
        anim.setFillAfter(true);
        anim.setDuration(1000);
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(-1);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume and pause to resume and pause its drawing.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MapView's resources together with the activity.
        mapView.onDestroy();
    }

    /**
     * Posts the point and the map's current zoom, truncated to an int (14.7 becomes 14), to the
     * customer address endpoint, then adds the returned JSON array to customerInfos and the
     * cluster manager, or shows the empty-city dialog when the array has no entries.
     */
    private void initData(double longitude, double latitude) {
        float zoom = mBaiduMap.getMapStatus().zoom;
        HashMap<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("zoom", (int) zoom);
        merchantApiService.getsellAddressList(params)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String response) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CustomerInfo>>() {
                        }.getType();
                        List<CustomerInfo> customerInfoList = gson.fromJson(response, type);
                        // Read before isRefresh is reset below; loadInfo also reads it to decide
                        // whether to clear the cluster items, so the reset must come after
                        // loadInfo.
                        if (isRefresh) {
                            customerInfos.clear();
                        }
                        if (customerInfoList != null && customerInfoList.size() > 0) {
                            customerInfos.addAll(customerInfoList);
                            loadInfo(customerInfoList);
                        } else {
                            showDialog();
                        }
                        isRefresh = false;
                        // Spinner and progress dialog stop 300 ms later on the activity's handler,
                        // on both the data and the empty-list branch.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                anim.cancel();
                                dismissProgressDialog();
                            }
                        }, 300);
                    }

                    @Override
                    public void error(String msg) {
                        // The error path resets the refresh flag, stops the spinner and hides the
                        // progress dialog.
                        isRefresh = false;
                        anim.cancel();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Turns each customer into a cluster item, with y as latitude and x as longitude, keyed by
     * mobile number; location x=104.06, y=30.67 becomes LatLng(30.67, 104.06).
     */
    private void loadInfo(List<CustomerInfo> customerInfos) {
        if (isRefresh) {
            mClusterManager.clearItems();
        }
        List<MyItem> items = new ArrayList<>();
        for (CustomerInfo customerInfo : customerInfos) {
            LatLng latLng = new LatLng(customerInfo.getLocation().getY(), customerInfo.getLocation().getX());
            items.add(new MyItem(latLng, customerInfo.getMobile(), CustomerMapActivity.this));
        }
        mClusterManager.addItems(items);
    }

    /**
     * Prompt shown when no customers came back: the hint row replaces the single acknowledge
     * button, "later" closes it, and "immediately" opens the goods-adding screen without
     * dismissing it.
     */
    private void showDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.customer_info_hint, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.DialogBackgroundNull)
                .setView(view)
                .create();
        // Neither an outside touch nor back closes it, so the later button is the way to close it
        // from the dialog itself.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        TextView tvKnow = (TextView) view.findViewById(R.id.tv_know);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
        LinearLayout llNotHint = (LinearLayout) view.findViewById(R.id.ll_not_hint);
        TextView tvLater = (TextView) view.findViewById(R.id.tv_later);
        TextView tvImmediately = (TextView) view.findViewById(R.id.tv_immediately);

        llNotHint.setVisibility(View.VISIBLE);
        tvKnow.setVisibility(View.GONE);
        tvHint.setText("当前城市暂无客户资源，请及时录入销售 订单来拓展你的客户资源！");
        tvLater.setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        tvImmediately.setOnClickListener((v) -> {
            IntentUtil.showActivity(this, AddGoodsActivity.class);
        });
    }

    /**
     * Opens the city picker with five fixed hot cities. A pick updates tvCity, resolves the city's
     * centre, reloads customers there, draws a following location marker at that centre and zooms
     * to 16.
     */
    private void showSelectCity() {
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(new LocatedCity(tvCity.getText().toString(), "四川", ""))
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        tvCity.setText(city.getName());
                        DistrictSearch districtSearch = DistrictSearch.newInstance();
                        final DistrictSearchOption option = new DistrictSearchOption();
                        option.cityName(city.getName());
                        districtSearch.searchDistrict(option);
                        districtSearch.setOnDistrictSearchListener(districtResult -> {
                            districtSearch.destroy();
                            if (null == districtResult || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
                                LogUtils.d(LocationActivity.class, "can't get result");
                                return;
                            }
                            // A pick before location() has built the map stops here after the
                            // search; tvCity has already changed.
                            if (mBaiduMap == null) {
                                return;
                            }
                            // This path requests data at the city centre, and the location layer
                            // then shows that centre instead of the device fix.
                            initData(districtResult.centerPt.longitude, districtResult.centerPt.latitude);
                            // 开启定位图层
                            mBaiduMap.setMyLocationEnabled(true);
                            // 构造定位数据
                            MyLocationData locData = new MyLocationData.Builder()
                                    .latitude(districtResult.centerPt.latitude)
                                    .longitude(districtResult.centerPt.longitude)
                                    .build();
                            // 设置定位数据
                            mBaiduMap.setMyLocationData(locData);
                            BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ico_snap_addr);
                            MyLocationConfiguration config = new MyLocationConfiguration(
                                    MyLocationConfiguration.LocationMode.FOLLOWING, true, currentMarker);
                            mBaiduMap.setMyLocationConfigeration(config);

                            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(16.0f);
                            mBaiduMap.setMapStatus(u);
                        });
                    }

                    // Re-locating and cancelling from the picker do nothing.
                    @Override
                    public void onLocate() {

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    /**
     * Time of the last accepted refresh tap; starting at 0 lets the first tap through.
     */
    private long lastUpdateTime = 0;
    private static final long MIN_UPDATE_DURATION = 2000;

    @Override
    public void onMapLoaded() {
        // Only a zoom of 15 is given here, with no target.
        mMapStatus = new MapStatus.Builder()
                .zoom(15)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    /**
     * Created with the activity on the main thread, so the delayed runnables that touch anim and
     * the progress dialog run there.
     */
    private Handler handler = new Handler();

    /**
     * Ignored until location() has built the map and for 2000 ms after the last accepted tap.
     * Otherwise marks a refresh, shows progress, spins the icon and looks up the shown city's
     * centre; success hands off to initData, whose callbacks end the spinner, while a failed
     * lookup ends it here after 300 ms.
     */
    @OnClick(R.id.iv_refresh)
    public void onClickRefresh() {
        if (mBaiduMap == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Strictly greater: a tap exactly 2000 ms after the last one is still dropped.
        if (now - lastUpdateTime > MIN_UPDATE_DURATION) {
            lastUpdateTime = now;

            showProgressDialog();
            isRefresh = true;
            ivRefresh.startAnimation(anim);

            DistrictSearch districtSearch = DistrictSearch.newInstance();
            final DistrictSearchOption option = new DistrictSearchOption();
            option.cityName(tvCity.getText().toString());
            districtSearch.searchDistrict(option);
            districtSearch.setOnDistrictSearchListener(districtResult -> {
                districtSearch.destroy();
                if (null == districtResult || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    LogUtils.d(LocationActivity.class, "can't get result");
                    isRefresh = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            anim.cancel();
                            dismissProgressDialog();
                        }
                    }, 300);
                    return;
                }
                initData(districtResult.centerPt.longitude, districtResult.centerPt.latitude);
            });
        }
    }

    @Override
    protected void onLocationReceived(BDLocation location) {
        // Stores the fix and its city and shows the city before calling location(); since city and
        // tvCity now match, location() centres on this fix.
        showMyLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        city = location.getCity();
        tvCity.setText(location.getCity());
        location();
    }

    @Override
    protected void onGetLocationPermission() {
        initLocationManager();
        initMapView(mapView);
    }
}
