/*
 * Voucher detail screen that sets the standard layout, binds the phone, person, user type, voucher
 * type and time text views with ButterKnife, and then sets the title.
 */
package com.fenleno.merchant.sales.voucher;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;

public class NotUsevoucherActivity extends BaseActivity {

    @BindView(R.id.pass_phone)
    TextView passPhone;
    @BindView(R.id.pass_ren)
    TextView passRen;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.voucher_type)
    TextView voucherType;
    @BindView(R.id.time)
    TextView time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_not_usevoucher);
        // ButterKnife finds the views in the window, so they must already be in place when this
        // runs.
        ButterKnife.bind(this);
        setTitle("抵用券详情");
    }
}
