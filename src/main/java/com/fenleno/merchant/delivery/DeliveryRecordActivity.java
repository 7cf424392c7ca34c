package com.fenleno.merchant.delivery;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenleno.common.adapter.MyViewPagerAdapter;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.DeliverySheet;
import com.fenleno.merchant.R;
import com.fenleno.merchant.delivery.fragments.DeliveryRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's delivery sheets (配送订单): a tab of all, then one for each status.
 */
public class DeliveryRecordActivity extends BaseActivity {
    /** Set when the list must be replaced by its next load, e.g. back from a sheet's detail. */
    public static boolean isrush = false;

    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_delivery_record);
        setTitle("配送订单");
        // "" is the "all" tab; each other page gets its status under "filter".
        List<String> filters = new ArrayList<>();
        filters.add("");
        for (DeliverySheet.Status status : DeliverySheet.Status.values()) {
            filters.add(status.name());
        }
        for (String filter : filters) {
            DeliveryRecordFragment fragment = new DeliveryRecordFragment();
            Bundle args = new Bundle();
            args.putString("filter", filter);
            fragment.setArguments(args);
            fragmentList.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), this, fragmentList));
        // setupWithViewPager rebuilds the tabs from the adapter, so titles are set after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("全部");
        for (DeliverySheet.Status status : DeliverySheet.Status.values()) {
            tabLayout.getTabAt(status.ordinal() + 1).setText(status.getName());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isrush = true;
        // Pages whose view is kept reload their rows; the others load when they are shown again.
        for (Fragment fragment : fragmentList) {
            if (fragment.getView() != null) {
                ((DeliveryRecordFragment) fragment).updateData();
            }
        }
    }
}
