/*
 * Shows a fixed-layout voucher detail screen: onCreate applies the standard layout and sets the
 * title, with no data loaded and no views bound.
 */
package com.fenleno.merchant.sales.voucher;

import android.os.Bundle;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;

public class LookVoucherActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_look_voucher);
        initView();
    }

    private void initView() {
        setTitle("抵用券详情");
    }
}
