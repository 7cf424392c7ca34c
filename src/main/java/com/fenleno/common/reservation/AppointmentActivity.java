package com.fenleno.common.reservation;

import android.os.Bundle;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;

/**
 * Books a service again (再次预约); booking is done by the customer's app, so this only says so.
 */
public class AppointmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_appointment);
        setTitle("预约服务");
    }
}
