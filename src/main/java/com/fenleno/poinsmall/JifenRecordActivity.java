/*
 * Loads the first page of up to 100 points records in one request and lists them through
 * JifenAdapter; no later pages are fetched. The activity and the adapter share the items list, so
 * records are appended to it and the adapter is then told to redraw. A progress dialog covers the
 * screen while the request runs, and a failure shows the server's message in a toast and leaves
 * the list empty.
 */
package com.fenleno.poinsmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.poinsmall.adapter.JifenAdapter;
import com.fenleno.poinsmall.http.entity.JifenDetailList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** All of the user's points records, newest page of 100 first. */
public class JifenRecordActivity extends BaseActivity {
    /**
     * The activity owns this list and passes it to the adapter by reference, so adding to it is
     * what fills the rows.
     */
    private final List<JifenDetailList.Rows> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_jifen_record);
        setTitle("积分明细");
        JifenAdapter adapter = new JifenAdapter(this, items);
        ListView records = findViewById(R.id.lv_records);
        records.setAdapter(adapter);
        // The hint shows whenever the adapter has no rows, including before the load finishes and
        // after a failure.
        records.setEmptyView(findViewById(R.id.tv_empty_hint));

        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 100);
        showProgressDialog();
        ApiClient.getInstance(CommonApiService.class).getIntegralDetailList(params)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        dismissProgressDialog();
                        JifenDetailList page = new Gson().fromJson(data, JifenDetailList.class);
                        // A null body or missing rows leaves the list as it was; the adapter is
                        // still notified either way.
                        if (page != null && page.getRows() != null) {
                            items.addAll(page.getRows());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        ToastUtil.show(JifenRecordActivity.this, msg);
                    }
                });
    }
}
