package com.fenleno.common.distribution;

import android.os.Bundle;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;

/** The distribution page opened from the shopping area's search bar. */
public class DistributionMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_distribution_main);
        setTitle("分销");
    }
}
