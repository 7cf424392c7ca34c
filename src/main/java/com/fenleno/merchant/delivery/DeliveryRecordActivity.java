package com.fenleno.merchant.delivery;

import android.os.Bundle;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.delivery.fragments.DeliveryRecordFragment;

/**
 * The merchant's delivery sheets (配送订单), all statuses in one list.
 */
public class DeliveryRecordActivity extends BaseActivity {
    /** Set when the list must be replaced by its next load, e.g. back from a sheet's detail. */
    public static boolean isrush = false;

    private DeliveryRecordFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_delivery_record);
        setTitle("配送订单");
        fragment = new DeliveryRecordFragment();
        Bundle args = new Bundle();
        args.putString("filter", "");
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_delivery_list, fragment).commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isrush = true;
        fragment.updateData();
    }
}
