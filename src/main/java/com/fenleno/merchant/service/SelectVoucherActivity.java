/*
 * Lists the coupons passed in the Intent as one line of text each and hands back the tapped row's
 * index with RESULT_OK. The names are built in the order of the passed list, so the index returned
 * is the coupon's place in that list.
 */
package com.fenleno.merchant.service;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.WorkOrderCoupon;
import com.fenleno.merchant.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks one of the coupons of the extra "workOrderCoupons"; returns its index as "position".
 */
public class SelectVoucherActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_select_voucher);
        setTitle("选择优惠券");
        List<WorkOrderCoupon> coupons = (List<WorkOrderCoupon>) getIntent().getSerializableExtra("workOrderCoupons");
        List<String> names = new ArrayList<>();
        for (WorkOrderCoupon coupon : coupons) {
            // Discount coupons show their discount divided by ten with one decimal, e.g. 85.0
            // becomes 8.5折券. All other coupons show the threshold and the deduction with two
            // decimals, e.g. 满100.00元减20.00元.
            names.add(coupon.getSmallTypeEnum() == WorkOrderCoupon.SmallType.DISCOUNT_COUPON
                    ? String.format(Locale.getDefault(), "%.1f折券", coupon.getDiscount() / 10)
                    : String.format(Locale.getDefault(), "满%.2f元减%.2f元", coupon.getFullMoney(), coupon.getDeduction()));
        }
        ListView list = findViewById(R.id.lv_voucher);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("position", position));
            finish();
        });
    }
}
