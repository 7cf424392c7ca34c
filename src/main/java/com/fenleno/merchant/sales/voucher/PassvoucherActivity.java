/*
 * First step of giving a voucher: shows a phone entry and a next button, and next opens
 * PassvoucherinfoActivity. Views are bound with ButterKnife after the layout is set.
 */
package com.fenleno.merchant.sales.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;

public class PassvoucherActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.next)
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_passvoucher);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("立即赠送");
        // The intent carries no extras, so the next screen receives nothing from this one.
        next.setOnClickListener(v -> startActivity(new Intent(this,PassvoucherinfoActivity.class)));
    }
}
