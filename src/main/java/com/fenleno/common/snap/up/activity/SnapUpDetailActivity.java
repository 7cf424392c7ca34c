/*
 * Fetches one snap-up goods by the goodsId extra and a client type derived from the package name,
 * then fills the name and price views. The subscription is kept so onDestroy can dispose it, which
 * stops a late response from reaching a finished screen.
 */
package com.fenleno.common.snap.up.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.SnapUpApiService;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.merchant.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** A snap-up (flash sale) goods of the extra "goodsId": its name and price. */
public class SnapUpDetailActivity extends BaseActivity {

    /**
     * Set from subscribeWith, which returns the observer itself so it can be disposed later.
     */
    private HttpDisposable<Object> detailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_snap_up_detail);
        setTitle("抢购详情");
        String goodsId = getIntent().getStringExtra("goodsId");
        showProgressDialog();
        detailDisposable = ApiClient.getInstance(SnapUpApiService.class)
                .getSnapUpGoodsDetail(goodsId, ClientTypeUtil.getClientType(getPackageName()))
                .compose(new DefaultTransformer<>())
                .subscribeWith(new HttpDisposable<Object>() {
                    @Override
                    public void success(Object data) {
                        dismissProgressDialog();
                        // The data arrives untyped, so Gson turns it into a JSON tree to read
                        // fields by name; price is read as a string, so 9.9 shows as ￥9.9.
                        JsonObject goods = new Gson().toJsonTree(data).getAsJsonObject();
                        ((TextView) findViewById(R.id.tv_snap_detail_name)).setText(goods.get("name").getAsString());
                        ((TextView) findViewById(R.id.tv_snap_detail_price)).setText("￥" + goods.get("price").getAsString());
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        showMsg(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (detailDisposable != null) {
            // Disposing cancels the request if it is still running.
            detailDisposable.dispose();
        }
        super.onDestroy();
    }
}
