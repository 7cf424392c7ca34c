/*
 * Inventory menu screen with two entries, "我的货单" (my orders) and "我的库存" (my stock), each opening
 * its own activity through the ListMenuView.
 */
package com.fenleno.merchant.inventory.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.widget.ListMenuView;
import com.fenleno.widget.entity.MenuItem;

/**
 * 我的库存
 */
public class InventoryActivity extends BaseActivity {


    @BindView(R.id.lmv_mine)
    ListMenuView lmvMine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_inventory);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because initView uses lmvMine, which bind fills.
        initView();

    }

    private void initView() {

        setTitle("库存管理");


        lmvMine.addMenu(new MenuItem("我的货单", ProductActivity.class, 0, 0, true));
        lmvMine.addMenu(new MenuItem("我的库存", StockActivity.class, 0, 0, true));


    }

}
