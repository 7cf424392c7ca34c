/*
 * Shows the names of the merchant's coupons in a plain list. onCreate sets up the list and its
 * empty-state view, then requests the first page of up to 50 coupons. On success, the name of each
 * row is appended to the names field, which is the list the adapter is built on, and the adapter
 * is refreshed. On failure, the message is shown. The progress dialog opened before the request is
 * closed in both cases.
 */
package com.fenleno.voucher;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.SellApiService;
import com.fenleno.library.util.JsonUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The card pack (我的卡包): the merchant's coupons by name. */
public class VoucherlistsActivity extends BaseActivity {
    /**
     * This is the adapter's backing list: the request callback appends to it, so it must stay the
     * same list the adapter was given.
     */
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_voucherlists);
        setTitle("我的卡包");
        ListView list = findViewById(R.id.lv_vouchers);
        // The empty view is shown while the adapter has no rows, including while the request is
        // still running.
        list.setEmptyView(findViewById(R.id.tv_vouchers_empty));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 50);
        showProgressDialog();
        ApiClient.getInstance(SellApiService.class).getcouponlist(params)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        dismissProgressDialog();
                        JSONArray rows = JsonUtil.getJSONArray(data, "rows", new JSONArray());
                        for (int i = 0; i < rows.length(); i++) {
                            names.add(rows.optJSONObject(i).optString("name"));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        showMsg(msg);
                    }
                });
    }
}
