package com.fenleno.manager.activity;

import android.os.Bundle;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.manager.R;

/** 我的财务报表: the back end offers no report, so the screen says there is nothing yet. */
public class TableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_table);
        setTitle("我的财务报表");
    }
}
