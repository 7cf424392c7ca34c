/*
 * Voucher category list: initView fills a list with sample entries, shows it in a vertical
 * RecyclerView, and opens VoucherInfoActivity when any item is clicked.
 */
package com.fenleno.merchant.sales.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.voucher.adapter.VouchertypeAdapter;
import com.fenleno.merchant.sales.voucher.entity.Voucher;

import java.util.ArrayList;

public class VoucherTypeActivity extends BaseActivity {
    @BindView(R.id.voucherRc)
    RecyclerView voucherRc;
    private  VouchertypeAdapter adapter;
    private ArrayList<Voucher> arrayList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_voucher_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("抵用券分类");
        Voucher v =new Voucher();
        v.setName("家电服务");
        v.setNum(36);
        // All four rows refer to the same Voucher object, so changing it changes every row.
        for (int i = 0; i <4; i++) {
            arrayList.add(v);
        }
        adapter=new VouchertypeAdapter(this,arrayList);
        voucherRc.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        voucherRc.setAdapter(adapter);
        // The position is ignored: every item opens the same screen, with no extras.
        adapter.setIntemOnClick(position -> startActivity(new Intent(VoucherTypeActivity.this,VoucherInfoActivity.class)));
    }
}
