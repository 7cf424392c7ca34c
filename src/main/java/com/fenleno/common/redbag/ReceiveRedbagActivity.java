/*
 * Lists the red packets the server returns for the status "UNCLAIMED", with their total, and
 * claims one when its 领取 label is tapped. The adapter is bound to the redbags list itself, so
 * loadRedbags refills that list in place and then notifies the adapter. A successful claim calls
 * loadRedbags again, so the count and the rows always come back from the server rather than being
 * edited locally. Errors from either request are shown as a message.
 */
package com.fenleno.common.redbag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** Red packets (领取红包): how many are waiting to be received, and each of them with its 领取. */
public class ReceiveRedbagActivity extends BaseActivity {
    private final CommonApiService commonApiService = ApiClient.getInstance(CommonApiService.class);
    private final List<ReceiveRedbagBean.RowsBean> redbags = new ArrayList<>();
    private final BaseQuickAdapter<ReceiveRedbagBean.RowsBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<ReceiveRedbagBean.RowsBean, BaseViewHolder>(R.layout.item_key_value, redbags) {
                @Override
                protected void convert(BaseViewHolder helper, ReceiveRedbagBean.RowsBean item) {
                    // Each row shows the packet's name and a 领取 label. The label is registered as
                    // a child click target, and that registration is what fires the listener set
                    // in onCreate.
                    helper.setText(R.id.tv_key, item.getName()).setText(R.id.tv_value, "领取")
                            .addOnClickListener(R.id.tv_value);
                }
            };
    private TextView count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_receive_redbag);
        setTitle("领取红包");
        count = findViewById(R.id.tv_redbag_count);
        RecyclerView list = findViewById(R.id.rv_redbags);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A child click's position indexes redbags directly, which holds because the adapter shows
        // exactly that list.
        adapter.setOnItemChildClickListener((a, view, position) -> receive(redbags.get(position)));
        list.setAdapter(adapter);
        loadRedbags();
    }

    private void loadRedbags() {
        commonApiService.getRedbagList("UNCLAIMED").compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        // The response body arrives as a JSON string and is parsed here into rows
                        // and a total; a total of 3 shows "待领取红包：3个".
                        ReceiveRedbagBean page = new Gson().fromJson(data, ReceiveRedbagBean.class);
                        count.setText("待领取红包：" + page.getTotal() + "个");
                        redbags.clear();
                        redbags.addAll(page.getRows());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        showMsg(msg);
                    }
                });
    }

    private void receive(ReceiveRedbagBean.RowsBean redbag) {
        // The server is told which packet to claim only by its id.
        commonApiService.receiveRedbag(redbag.getId()).compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        loadRedbags();
                    }

                    @Override
                    public void error(String msg) {
                        showMsg(msg);
                    }
                });
    }
}
