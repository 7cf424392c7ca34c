/*
 * Voucher giving confirmation screen: sets the standard layout, binds the phone, use time and
 * message text views and the pass button with ButterKnife, and then sets the title.
 */
package com.fenleno.merchant.sales.voucher;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;

public class PassvoucherinfoActivity extends BaseActivity {
    @BindView(R.id.pass_phone)
    TextView passPhone;
    @BindView(R.id.usetime)
    TextView usetime;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.pass)
    Button pass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_passvoucherinfo);
        // Binding comes after the layout, so the views already exist in the window.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("赠送抵用券");
    }
}
