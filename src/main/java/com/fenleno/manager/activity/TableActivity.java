package com.fenleno.manager.activity;

import android.os.Bundle;

import com.fenleno.manager.base.BaseActivity;

/** 我的财务报表: the back end offers no report, so the screen says there is nothing yet. */
public class TableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setEmpty());
        setTitle("我的财务报表");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void selectInRange(long start, long end) {
    }
}
