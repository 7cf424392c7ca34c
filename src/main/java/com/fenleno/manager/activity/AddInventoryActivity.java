package com.fenleno.manager.activity;

import android.os.Bundle;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.manager.R;

/** The store's goods management entry ("商品管理"); the store screen's goods row opens it. */
public class AddInventoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_add_inventory);
        setTitle("商品管理");
    }
}
