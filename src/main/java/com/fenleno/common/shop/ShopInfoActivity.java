package com.fenleno.common.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenleno.common.R;
import com.fenleno.common.shop.entity.NearbyShop;
import com.fenleno.common.shop.fragment.ShopInfoGoodsFragment;
import com.fenleno.common.shop.fragment.ShopInfoShopFragment;
import com.fenleno.jicaolibrary.adapter.TabFragmentAdapter;
import com.fenleno.jicaolibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's page with two tabs, its goods and its details, for the shop of the "shop" extra. The
 * tabs and the goods detail screen read the shop from {@link #nearbyShop} and its id from the
 * "TTE" preferences, which this screen sets first.
 */
public class ShopInfoActivity extends BaseActivity {
    public static final String EXTRA_SHOP = "shop";

    /** The shop shown. */
    public static NearbyShop nearbyShop;
    /** The number to call the shop on. */
    public static String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        nearbyShop = (NearbyShop) getIntent().getSerializableExtra(EXTRA_SHOP);
        phone = nearbyShop.getShopMobile();
        getSharedPreferences("TTE", Context.MODE_PRIVATE).edit()
                .putString("shops_id", nearbyShop.getShopId()).commit();
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_shop_info);
        setTitle(nearbyShop.getShopName());

        List<Fragment> tabs = new ArrayList<>();
        tabs.add(new ShopInfoGoodsFragment());
        tabs.add(new ShopInfoShopFragment());
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), this, tabs, new Object[]{"商品", "店铺"}));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
