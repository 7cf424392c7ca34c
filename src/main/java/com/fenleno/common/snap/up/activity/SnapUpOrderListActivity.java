/*
 * Loads the first page of up to 50 snap-up orders and shows them through an inline adapter over a
 * list of raw JSON objects. loadOrders replaces the list on success and toggles the empty hint.
 * The adapter reads the list at bind time, and text turns missing or JSON-null fields into empty
 * strings so a partial row still shows.
 */
package com.fenleno.common.snap.up.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.SnapUpApiService;
import com.fenleno.merchant.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The snap-up (flash sale) orders: each order's goods and amount, or a hint when there are none. */
public class SnapUpOrderListActivity extends BaseActivity {
    /**
     * Filled by the request callback and read by the adapter; each change is followed by
     * notifyDataSetChanged.
     */
    private final List<JsonObject> orders = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_snap_up_order_list);
        setTitle("抢购订单");
        RecyclerView list = findViewById(R.id.rv_snap_up_orders);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The ViewHolder is an anonymous subclass because ViewHolder is abstract; row views are
        // looked up at each bind, not cached.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_snap_up_order, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                JsonObject order = orders.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_snap_goods)).setText(text(order, "goodsName"));
                ((TextView) holder.itemView.findViewById(R.id.tv_snap_money)).setText("￥" + text(order, "money"));
            }

            @Override
            public int getItemCount() {
                return orders.size();
            }
        };
        list.setAdapter(adapter);
        loadOrders();
    }

    /**
     * Returns an empty string for an absent key or JSON null; other values go through getAsString,
     * so the number 12.5 becomes "12.5".
     */
    private static String text(JsonObject order, String name) {
        JsonElement value = order.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void loadOrders() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        // A single request for page 1 with 50 rows; no later page is fetched.
        params.put("page", 1);
        params.put("size", 50);
        ApiClient.getInstance(SnapUpApiService.class).snapUpOrderList(params)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<Object>() {
                    @Override
                    public void success(Object data) {
                        dismissProgressDialog();
                        // Cleared before filling, so a reload replaces the rows rather than
                        // appending to them.
                        orders.clear();
                        JsonElement page = new Gson().toJsonTree(data);
                        // A response that is not an object, or has no rows key, leaves the list
                        // empty, and the empty hint then shows.
                        if (page.isJsonObject() && page.getAsJsonObject().has("rows")) {
                            for (JsonElement row : page.getAsJsonObject().getAsJsonArray("rows")) {
                                orders.add(row.getAsJsonObject());
                            }
                        }
                        // The hint shows exactly when no order was loaded.
                        findViewById(R.id.tv_snap_empty).setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        // On error the earlier rows stay as they were; only a message is shown.
                        dismissProgressDialog();
                        showMsg(msg);
                    }
                });
    }
}
