/*
 * Shows an order detail page with two fragment tabs, service photos and service log, in a
 * ViewPager, plus two buttons: one opens the phone dialer and one opens the appointment screen.
 * onCreate sets the layout and binds the views, then initView builds the pager and tabs and
 * attaches both click handlers.
 */
package com.fenleno.merchant.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.common.adapter.MyViewPagerAdapter;
import com.fenleno.common.reservation.AppointmentActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.fragments.ServiceLogFragment;
import com.fenleno.merchant.service.fragments.ServicePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单详情
 */
public class ServiceOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.view_pager)
    protected ViewPager viewpager;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.appopntment)
    TextView appopntment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_service_order_detail);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("订单详情");
        // The order in which fragments are added sets the page order: photos at index 0, log at
        // index 1.
        List<Fragment> views = new ArrayList<>();
        views.add(new ServicePhotoFragment());
        views.add(new ServiceLogFragment());
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, views);
        viewpager.setAdapter(myViewPagerAdapter);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // setupWithViewPager builds the tabs from the pager's pages, so the titles are set
        // afterwards by index to match the fragment order.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.getTabAt(0).setText("服务照片");
        tabLayout.getTabAt(1).setText("服务日志");
        contact.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "10000000000"));
            startActivity(phoneIntent);
        });
        appopntment.setOnClickListener(view -> {
                    // Opens the appointment screen without passing any extras.
                    startActivity(new Intent(ServiceOrderDetailActivity.this, AppointmentActivity.class));
                }
        );
    }
}
