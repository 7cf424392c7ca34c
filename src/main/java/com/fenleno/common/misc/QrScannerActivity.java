package com.fenleno.common.misc;

import android.os.Bundle;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;

/** A plain stand-in for the scan screen (扫一扫): scanning needs a device camera, so it only says so. */
public class QrScannerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_qr_scanner);
        setTitle("扫一扫");
    }
}
