/*
 * Tabbed voucher screen: a ViewPager holds one NotPassFragment per voucher filter, and a tab
 * indicator and an underline indicator follow the pager. initView builds the fragments with their
 * filter arguments and hands the fragments and filters to the adapter. It then binds both
 * indicators to the pager.
 */
package com.fenleno.merchant.sales.voucher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.adapter.TabFragmentAdapter;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.voucher.entity.VoucherFilter;
import com.fenleno.widget.TabPageIndicator;
import com.fenleno.widget.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class VoucherInfoActivity extends BaseActivity {

    @BindView(R.id.tabIndicator)
    TabPageIndicator tabIndicator;
    @BindView(R.id.underlineIndicator)
    UnderlinePageIndicator underlineIndicator;
    @BindView(R.id.pager)
    ViewPager pager;

    private TabFragmentAdapter fragmentAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setStandardLayout(R.layout.activity_voucher_info);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        setTitle("我的抵用券");
        // The array order is the page order; index 0 is the not-giving filter.
        VoucherFilter[] filters = {
                VoucherFilter.NOT_GIVING,
                VoucherFilter.UNUSED,
                VoucherFilter.WAIT_PAY,
                VoucherFilter.WANCHENG
        };

        List<Fragment> fragmentList = new ArrayList<>();
        for (VoucherFilter filter : filters) {
            Fragment fragment = new NotPassFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its own Bundle, so its filter travels in its arguments under
            // EXTRA_FILTER.
            bundle.putSerializable(NotPassFragment.EXTRA_FILTER, filter);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        // The same filters array is passed alongside the fragment list, index for index.
        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), this, fragmentList, filters);
        pager.setAdapter(fragmentAdapter);
        tabIndicator.setViewPager(pager);
        underlineIndicator.setViewPager(pager);
        underlineIndicator.setCurrentItem(0);
        underlineIndicator.setFades(false);
        // The underline indicator is made the tab indicator's page change listener, so page
        // changes reported through the tabs also reach the underline.
        tabIndicator.setOnPageChangeListener(underlineIndicator);
    }
}
