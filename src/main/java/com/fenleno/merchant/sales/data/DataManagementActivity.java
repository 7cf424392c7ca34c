/*
 * Shows the data management screen as a list menu with two entries, one for store data and one for
 * goods data. Each entry names its target activity by Class.
 */
package com.fenleno.merchant.sales.data;

import android.os.Bundle;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.shop.ClicksRateActivity;
import com.fenleno.merchant.shop.GoodsAttentionActivity;
import com.fenleno.widget.ListMenuView;
import com.fenleno.widget.entity.MenuItem;

public class DataManagementActivity extends BaseActivity {

    private ListMenuView lmvCertifivationMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initView, whose findViewById needs this layout inflated.
        setStandardLayout(R.layout.activity_data_management);
        initView();
    }

    private void initView() {
        setTitle("数据管理");
        lmvCertifivationMenu = (ListMenuView) findViewById(R.id.certification_menu);
        lmvCertifivationMenu.addMenu(new MenuItem("店铺数据", ClicksRateActivity.class, 0, 0));
        lmvCertifivationMenu.addMenu(new MenuItem("商品数据", GoodsAttentionActivity.class, 0, 0));
    }
}
