/*
 * Shows a grid of order images with charge-detail and pay actions. onCreateView takes the root
 * view from the superclass, binds the annotated views with ButterKnife, and then runs initView and
 * initData in that order, so gridView is bound before initView uses it. The Unbinder from that
 * bind is released in onDestroyView. Tapping any image opens the picture browser. Either action
 * button opens the order detail screen.
 */
package com.fenleno.merchant.service.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenleno.common.photo.PictureBrowsingActivity;
import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.OrderDetailActivity;
import com.fenleno.merchant.service.adapter.OrderDetailImagesAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServicePhotoFragment extends BaseFragment {

    /**
     * Created in initView over a fixed address list and kept so the item-click listener can be
     * attached after it is set on the grid.
     */
    private OrderDetailImagesAdapter orderDetailImagesAdapter;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.ll_empty_list)
    LinearLayout emptyList;
    /**
     * Assigned in onCreateView and released in onDestroyView, so the view must have been created
     * before it is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_service_price)
    TextView servicePrice;

    @Override
    protected void initView(View view) {

        // Three addresses repeated three times give nine grid cells.
        List<String> strings = new ArrayList<>();
        strings.add("https://dwz.cn/SbuzEVzg");
        strings.add("https://dwz.cn/Y4vd7Wxj");
        strings.add("https://dwz.cn/2Df2y6mt");
        strings.add("https://dwz.cn/SbuzEVzg");
        strings.add("https://dwz.cn/Y4vd7Wxj");
        strings.add("https://dwz.cn/2Df2y6mt");
        strings.add("https://dwz.cn/SbuzEVzg");
        strings.add("https://dwz.cn/Y4vd7Wxj");
        strings.add("https://dwz.cn/2Df2y6mt");
        orderDetailImagesAdapter = new OrderDetailImagesAdapter(strings);
        gridView.setAdapter(orderDetailImagesAdapter);
        // The Intent carries no extras, so the browser is given neither the tapped position nor
        // the image list from here.
        orderDetailImagesAdapter.setOnItemClickListener(position -> startActivity(new Intent(getContext(), PictureBrowsingActivity.class)));
    }

    @OnClick({R.id.tv_charges_detail, R.id.tv_pay})
    protected void onClickChargesDetailAndPay(View view) {
        // Both ids start OrderDetailActivity with an empty Intent. Only the two ids in @OnClick
        // are routed to this method.
        switch (view.getId()) {
            case R.id.tv_charges_detail:
                startActivity(new Intent(getContext(), OrderDetailActivity.class));
                break;
            case R.id.tv_pay:
                startActivity(new Intent(getContext(), OrderDetailActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws IllegalStateException from the binding's unbind.
        unbinder.unbind();
    }

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain grid_view, ll_empty_list, tv_service_price, tv_charges_detail
        // and tv_pay, because the binding requires every one of them.
        return inflater.inflate(R.layout.fragmnet_service_photo, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initView, which reads gridView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    protected void initData() {

    }
}
