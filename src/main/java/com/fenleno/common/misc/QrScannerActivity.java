package com.fenleno.common.misc;

import android.os.Bundle;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;

/** Scan (扫一扫): scanning needs a device camera, so this screen only shows where the code goes. */
public class QrScannerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_qr_scanner);
        setTitle("扫一扫");
    }
}
