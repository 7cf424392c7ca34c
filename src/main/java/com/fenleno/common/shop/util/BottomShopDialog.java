package com.fenleno.common.shop.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.widget.entity.BaseSkuModel;
import com.fenleno.widget.entity.ShopSku;
import com.fenleno.widget.entity.SkuEnable;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet for picking a goods' SKU: its picture, price, stock and choice so far, and one row
 * of values per attribute. Values that can't be combined with the ones chosen are greyed out and
 * can't be tapped; a tap on a value is reported through {@link #onClickSku}.
 */
public abstract class BottomShopDialog extends Dialog {
    private ImageView ivGoodImg;
    private TextView tvPrices;
    private TextView tvInventory;
    private TextView tvSelectInfo;
    private LinearLayout llSku;
    private List<ShopSku.ListBean> skuData = new ArrayList<>();
    private List<SkuEnable> skuEnableList = new ArrayList<>();

    public BottomShopDialog(Activity activity) {
        super(activity);
    }

    /** The value childIndex of attribute parentIndex was tapped. */
    public abstract void onClickSku(int parentIndex, int childIndex);

    public abstract void onClickCancel(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_shop);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivGoodImg = findViewById(R.id.iv_good_img);
        tvPrices = findViewById(R.id.tv_prices);
        tvInventory = findViewById(R.id.tv_inventory);
        tvSelectInfo = findViewById(R.id.tv_select_info);
        llSku = findViewById(R.id.ll_sku);
        findViewById(R.id.iv_cancel).setOnClickListener(this::onClickCancel);
        setTvSelectInfo("");
    }

    public void setSkuData(List<ShopSku.ListBean> skuData) {
        this.skuData = skuData;
        render();
    }

    /** The SKU combination keys; the caller matches choices against them. */
    public void setSkuKey(List<String> skuKey) {
    }

    /** Price and stock per SKU key; the caller shows the matching one. */
    public void setSkuModes(List<BaseSkuModel> skuModes) {
    }

    public void setSkuEnableList(List<SkuEnable> skuEnableList) {
        this.skuEnableList = skuEnableList;
        render();
    }

    public void setIvGoodImg(String url) {
        ImageLoader.getInstance().displayImage(url, ivGoodImg);
    }

    public void setTvPrices(String price) {
        tvPrices.setText("\uffe5" + price);
    }

    public void setTvInventory(int stock, String unit) {
        tvInventory.setText("库存" + stock + (unit == null ? "" : unit));
    }

    public void setTvSelectInfo(String info) {
        tvSelectInfo.setText(TextUtils.isEmpty(info) ? "请选择规格" : "已选：" + info);
    }

    /** One title and one row of value buttons per attribute, styled by their state. */
    private void render() {
        llSku.removeAllViews();
        for (int i = 0; i < skuEnableList.size(); i++) {
            SkuEnable attribute = skuEnableList.get(i);
            TextView title = new TextView(getContext());
            title.setText(i < skuData.size() ? skuData.get(i).getId() : attribute.getId());
            llSku.addView(title);
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < attribute.getList().size(); c++) {
                SkuEnable.ListSkuEnableBean value = attribute.getList().get(c);
                TextView button = new TextView(getContext());
                button.setText(value.getName());
                button.setPadding(24, 12, 24, 12);
                button.setEnabled(value.isEnable());
                button.setSelected(value.isCheck());
                button.setTextColor(!value.isEnable() ? Color.LTGRAY : value.isCheck() ? Color.WHITE : Color.DKGRAY);
                button.setBackgroundColor(value.isCheck() ? 0xFFFF8A00 : 0xFFEEEEEE);
                final int parent = i;
                final int child = c;
                button.setOnClickListener(v -> onClickSku(parent, child));
                row.addView(button);
            }
            llSku.addView(row);
        }
    }
}
