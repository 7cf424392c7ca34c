/*
 * Hosts a two-tab pager for one store, with a STORE tab showing StoreFragmentActivity and a
 * COMMODITY tab showing CommodityFragmentActivity. onCreate sets the layout, binds views, reads
 * the StoreInfo from the intent extras under "info", then initView gives each fragment its own
 * bundle holding that StoreInfo and connects the pager to the tab and underline indicators.
 */
package com.fenleno.merchant.sales.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.adapter.TabFragmentAdapter;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.entity.StoreInfo;
import com.fenleno.voucher.entity.VoucherFilter;
import com.fenleno.widget.TabPageIndicator;
import com.fenleno.widget.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tabIndicator)
    TabPageIndicator tabIndicator;
    @BindView(R.id.underlineIndicator)
    UnderlinePageIndicator underlineIndicator;
    @BindView(R.id.pager)
    ViewPager pager;

    private TabFragmentAdapter fragmentAdapter;
    private StoreInfo storeInfo;

    public static final String EXTRA_INFO = "info";
    public static final String EXTRA_IMAGES="images";
    public static final String EXTRA_LOGO = "logo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids exist in the view tree.
        setNoHeadLayout(R.layout.activity_store_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if(extras!=null){
            storeInfo = (StoreInfo) extras.getSerializable(EXTRA_INFO);
        }
        initView();
    }


    private void initView() {
        // Title order must match fragment order: index 0 is STORE, index 1 is COMMODITY.
        VoucherFilter[] titles = {VoucherFilter.STORE, VoucherFilter.COMMODITY};
        List<Fragment> fragments = new ArrayList<>();
        StoreFragmentActivity storeFragmentActivity = new StoreFragmentActivity();
        CommodityFragmentActivity commodityFragmentActivity = new CommodityFragmentActivity();

        /**
         *  传递数据
         * */
        Bundle bundle1 = new Bundle();
        // Each fragment gets its own Bundle so that neither shares the other's arguments;
        // storeInfo is null here when the intent had no extras.
        Bundle bundle2 = new Bundle();
        bundle1.putSerializable(EXTRA_INFO,storeInfo);
        bundle2.putSerializable(EXTRA_INFO,storeInfo);

        storeFragmentActivity.setArguments(bundle1);
        commodityFragmentActivity.setArguments(bundle2);


        fragments.add(storeFragmentActivity);
        fragments.add(commodityFragmentActivity);

        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(),this, fragments, titles);
        pager.setAdapter(fragmentAdapter);
        tabIndicator.setViewPager(pager);
        underlineIndicator.setViewPager(pager);
        underlineIndicator.setCurrentItem(0);
        underlineIndicator.setFades(false);
        // The tab indicator forwards page changes to the underline indicator so the underline
        // follows the selected tab.
        tabIndicator.setOnPageChangeListener(underlineIndicator);

        imgBack.setOnClickListener(view -> finish());
    }


}
