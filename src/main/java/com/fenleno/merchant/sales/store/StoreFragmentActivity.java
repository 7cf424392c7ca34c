/*
 * Shows one store's logo, name, opening hours and address in a fragment, plus an image carousel,
 * and wires taps to open the qualification screen, dial the store, or offer navigation to its
 * coordinates. onCreateView builds the root view once, reads the StoreInfo from the hosting
 * activity's intent extras, then runs initView to find and fill views before initData fills and
 * starts the carousel. Both initView and initData dereference storeInfo, so they depend on that
 * extra being present.
 */
package com.fenleno.merchant.sales.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenleno.common.util.PImageLoader;
import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.jicaolibrary.entity.Nav;
import com.fenleno.jicaolibrary.util.DisplayOptionsUtil;
import com.fenleno.jicaolibrary.util.NavigationUtils;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.entity.StoreInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class StoreFragmentActivity extends BaseFragment {
    TextView e_time;
    RelativeLayout aptitude;
    RelativeLayout phone;
    LinearLayout address;
    TextView store_name;
    TextView tv_address;
    ImageView logo;
    Banner banner_img;

    /**
     * Image strings from the StoreInfo, appended in initData and passed to the banner as its image
     * list.
     */
    private  List<String> integerList = new ArrayList<>();
    private StoreInfo storeInfo;

    /**
     * Key under which onCreateView reads the StoreInfo from the activity's intent extras.
     */
    public static final String EXTRA_INFO = "info";
    public static final String EXTRA_FILTER = "filter";



    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the returned view is unattached and the layout root's params
        // are not resolved against a container.
        View view = inflater.inflate(R.layout.activity_store_fragment,null);
        return view;
    }

    @Override
    protected void initView(View rootView) {
        e_time = (TextView) rootView.findViewById(R.id.e_time);
        aptitude = (RelativeLayout) rootView.findViewById(R.id.s_aptitude);
        phone = (RelativeLayout) rootView.findViewById(R.id.phone);
        address = (LinearLayout) rootView.findViewById(R.id.address);
        store_name = (TextView) rootView.findViewById(R.id.store_name);
        tv_address = (TextView) rootView.findViewById(R.id.tv_address);
        logo = (ImageView) rootView.findViewById(R.id.logo);
        banner_img = (Banner) rootView.findViewById(R.id.banner_img);
        ImageLoader.getInstance().displayImage(storeInfo.getLogo(), logo , DisplayOptionsUtil.getRoundedOptions(180, R.mipmap.ic_default_avatar));
        store_name.setText(storeInfo.getName());
        // Hours are shown as start and end joined by " - ", so "09:00" and "21:00" display as
        // "09:00 - 21:00".
        e_time.setText(storeInfo.getBusinessStartTime()+" - "+storeInfo.getBusinessEndTime());
        tv_address.setText(storeInfo.getAddress());

        aptitude.setOnClickListener(v ->{
            //资质证明
            startActivity(new Intent(getContext(), AptitudeActivity.class));
        });

        phone.setOnClickListener(v ->{
            String mobile = storeInfo.getMobile();
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            startActivity(new Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mobile))
            );

        });

        address.setOnClickListener(v -> {
            //导航
            if (storeInfo.getLatitude()!=null && storeInfo.getLongitude()!=null)
            {
                Nav nav = new Nav();
                nav.setPhone(storeInfo.getMobile());
                nav.setName(storeInfo.getName());
                nav.setAddress(storeInfo.getAddress());
                nav.setLatitude(Double.parseDouble(storeInfo.getLatitude()));
                nav.setLongitude(Double.parseDouble(storeInfo.getLongitude()));
                NavigationUtils.showNavagationDailog(getContext(),nav);
            }else {
                Toast.makeText(getContext(), "经纬度为空", Toast.LENGTH_SHORT).show();
            }

        });

    }

    @Override
    protected void initData() {

        // initData runs only when onCreateView first builds the view, so the list is filled once
        // per fragment instance.
        integerList.addAll(storeInfo.getImgs());
        if(integerList!=null&&!integerList.isEmpty()){
            // The banner is made visible only when there are images; with none it keeps the
            // visibility set in the layout.
            banner_img.setVisibility(View.VISIBLE);
        }
        //设置图片加载器
        banner_img.setImageLoader(new PImageLoader());
        //设置图片集合
        banner_img.setImages(integerList);
        //设置banner动画效果
        banner_img.setBannerAnimation(Transformer.DepthPage);
        //banner设置方法全部调用完毕时最后调用
        banner_img.start();
        Log.e("tag", "返回的图片："+storeInfo.getImgs());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is built and filled only on the first call; later calls return the cached
        // rootView unchanged.
        if (rootView == null) {
            rootView = createRootView(inflater,container,savedInstanceState);
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent!= null) {
                parent.removeView(rootView);
            }

            // store info is taken from the hosting activity's intent extras
            Bundle arguments = getActivity().getIntent().getExtras();
            if(arguments!=null) {
                storeInfo = (StoreInfo) arguments.getSerializable(EXTRA_INFO);
            }
            initView(rootView);
            initData();
        }

        return rootView;
    }
}
