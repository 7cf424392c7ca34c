package com.fenleno.poinsmall;

import android.os.Bundle;

import com.fenleno.jicaolibrary.base.BaseActivity;

/** The user's points-mall orders; the back end offers no order list, so it shows none. */
public class JifenOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_jifen_order_list);
        setTitle("积分订单");
    }
}
