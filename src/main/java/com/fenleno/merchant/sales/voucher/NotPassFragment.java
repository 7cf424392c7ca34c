/*
 * Shows a list of voucher rows in a RecyclerView and opens other voucher screens when an item is
 * clicked. The view is built once, in onCreateView. That call runs initView to find the list, then
 * initData to fill it with fixed sample rows and attach the adapter and click handler.
 */
package com.fenleno.merchant.sales.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.voucher.adapter.NotPassAdapter;
import com.fenleno.merchant.sales.voucher.entity.NotPass;

import java.util.ArrayList;

public class NotPassFragment extends BaseFragment {
    private RecyclerView notpassRc;
    private NotPassAdapter adapter;
    private ArrayList<NotPass> arrayList=new ArrayList<>();
    /**
     * Argument key under which VoucherInfoActivity stores a VoucherFilter for each tab's fragment.
     */
    public static final String EXTRA_FILTER = "filter";

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_not_pass, null);
    }

    @Override
    protected void initView(View mainView) {
        notpassRc = (RecyclerView) mainView.findViewById(R.id.notpassRc);
        Log.e("tag","标记 EXTRA_FILTER=="+EXTRA_FILTER);
    }

    @Override
    protected void initData() {
        NotPass n =new NotPass();
        n.setNum("WXDSJ2017111717110490251");
        n.setState("未赠送");
        n.setTime("3个月有效");
        n.setMsg("维修电视机");
        // All seven entries refer to the same NotPass object.
        for (int i = 0; i <7; i++) {
            arrayList.add(n);
        }
        notpassRc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        adapter=new NotPassAdapter(getContext(),arrayList);
        notpassRc.setAdapter(adapter);
        // Position 0 opens PassvoucherActivity and position 1 opens LookVoucherActivity; any other
        // position does nothing.
        adapter.setOnListItemClickListener((position1, v) -> {
            switch (position1){
                case 0:
                    startActivity(new Intent(getContext(),PassvoucherActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getContext(), LookVoucherActivity.class));
                    break;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept between calls, so a later onCreateView returns the same view without
        // re-running initView and initData, and the list is not filled twice.
        if (rootView == null) {
            rootView = createRootView(inflater, container, savedInstanceState);
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            initView(rootView);
            initData();
        }
        return rootView;
    }
}
