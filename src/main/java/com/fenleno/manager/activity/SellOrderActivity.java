package com.fenleno.manager.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.manager.R;

/**
 * The sales orders of a customer (extras "type" = "customer", "customer" = his mobile).
 */
public class SellOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_sell_order_customer);
        setTitle("销售订单");
        ((TextView) findViewById(R.id.tv_customer)).setText("客户：" + getIntent().getStringExtra("customer"));
    }
}
