/*
 * Shows the sales management screen as a list menu with five entries: receipts, store, finance,
 * verification records and data management. Each MenuItem names its target activity, three by
 * class name string and two by Class object.
 */
package com.fenleno.merchant.sales;

import android.os.Bundle;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.receipt.ReceiptManagementActivity;
import com.fenleno.merchant.sales.data.DataManagementActivity;
import com.fenleno.merchant.sales.finance.MyStatementActivity;
import com.fenleno.merchant.sales.store.StoreManagementActivity;
import com.fenleno.merchant.sales.verification.VerificationActivity;
import com.fenleno.widget.ListMenuView;
import com.fenleno.widget.entity.MenuItem;

public class SalesManagementActivity extends BaseActivity {

    private ListMenuView lmvCertifivationMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById there looks the menu up in
        // this content.
        setBlackStandardLayout(R.layout.activity_sales_management);
        initView();
    }

    private void initView() {
        setTitle("营销管理");
        // The layout must hold a ListMenuView with id certification_menu; the cast fails for any
        // other view type.
        lmvCertifivationMenu = (ListMenuView) findViewById(R.id.certification_menu);
        lmvCertifivationMenu.addMenu(new MenuItem("收款单管理", ReceiptManagementActivity.class.getName(), 0, 0));
        lmvCertifivationMenu.addMenu(new MenuItem("店铺管理", StoreManagementActivity.class.getName(), 0, 0));
        lmvCertifivationMenu.addMenu(new MenuItem("财务管理", MyStatementActivity.class.getName(), 0, 0));
        lmvCertifivationMenu.addMenu(new MenuItem("核销记录", VerificationActivity.class, 0, 0));
        lmvCertifivationMenu.addMenu(new MenuItem("数据管理", DataManagementActivity.class, 0, 0));
    }
}
