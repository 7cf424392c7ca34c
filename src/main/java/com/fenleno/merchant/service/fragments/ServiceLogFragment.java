package com.fenleno.merchant.service.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.merchant.R;

/**
 * The "服务日志" tab of an order's detail; the order has no log entries to show yet.
 */
public class ServiceLogFragment extends BaseFragment {

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_log, container, false);
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected void initData() {
    }
}
