/*
 * Keeps the cart's lines in one list shared with ShoppingCarAdapter; the adapter flips a line's
 * selected flag and calls updateTotal, which recomputes the checked total and the "all" box.
 * Loading replaces the list with the server's lines, then toggles the empty view, redraws and
 * recounts. Edit mode swaps the footer between delete and settle; delete sends the checked ids in
 * one request and reloads on success, while settle posts the checked lines as JSON for an order
 * preview. Selection lives only on the ShopCar objects, so each reload starts from what the parsed
 * lines carry.
 */
package com.fenleno.sell.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.SellApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.sell.R;
import com.fenleno.sell.adapter.ShoppingCarAdapter;
import com.fenleno.sell.entity.ShopCar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购物车: the cart's lines with check boxes and the total of the checked ones. In edit mode the
 * checked lines can be deleted; otherwise they go to settlement. An empty cart offers the shopping
 * area.
 */
public class ShoppingCarActivity extends BaseActivity {
    @BindView(R.id.goodslist)
    RecyclerView goodslist;
    @BindView(R.id.all_select)
    CheckBox allSelect;
    @BindView(R.id.tv_Complete)
    TextView tvComplete;
    @BindView(R.id.bt_del)
    TextView btDel;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.go_to_shop)
    TextView gotoShop;
    @BindView(R.id.info)
    RelativeLayout infoView;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_tp)
    TextView tvTp;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.bt_settlement)
    Button btSettlement;

    /**
     * Filled only by loadCar and changed in place, because the adapter holds this same list.
     */
    private final List<ShopCar> lines = new ArrayList<>();
    private ShoppingCarAdapter adapter;
    private SellApiService sellApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_shopping_car);
        ButterKnife.bind(this);
        setTitle("购物车");
        sellApiService = ApiClient.getInstance(SellApiService.class);
        // Passing updateTotal means every tick of a line's check box recomputes the total and the
        // "all" box.
        adapter = new ShoppingCarAdapter(lines, this::updateTotal);
        goodslist.setLayoutManager(new LinearLayoutManager(this));
        goodslist.setAdapter(adapter);
        // The screen opens outside edit mode, with "edit", the total and "settle" visible.
        setEditing(false);
        loadCar();
    }

    private void loadCar() {
        showProgressDialog();
        sellApiService.getShopCarGoodlist()
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        dismissProgressDialog();
                        List<ShopCar> list = new Gson().fromJson(data, new TypeToken<List<ShopCar>>() {
                        }.getType());
                        // Clearing first means a reload after deleting shows only what the server
                        // now returns; a null parse leaves the cart empty.
                        lines.clear();
                        if (list != null) {
                            lines.addAll(list);
                        }
                        showLines();
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        // The current lines, empty on the first load, are still shown on failure
                        // so the empty view and the list match them.
                        showLines();
                        showToast(msg);
                    }
                });
    }

    private void showLines() {
        emptyView.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
        goodslist.setVisibility(lines.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    /** Shows the total of the checked lines, and checks "all" exactly when every line is checked. */
    private void updateTotal() {
        double total = 0;
        // An empty cart never counts as all checked. Example: a checked line of 12.5 x2 and an
        // unchecked line of 3 x1 give a total of 25.00 and leave "all" off.
        boolean all = !lines.isEmpty();
        for (ShopCar line : lines) {
            if (line.isSelected()) {
                total += line.getPrice() * line.getNumber();
            } else {
                all = false;
            }
        }
        // The full-width yuan sign is followed by the total with two decimals.
        totalPrice.setText(String.format(Locale.CHINA, "\uffe5%.2f", total));
        // Setting the box here does not count as a click, so setAllSelect is not run again.
        allSelect.setChecked(all);
    }

    private List<ShopCar> selectedLines() {
        List<ShopCar> selected = new ArrayList<>();
        for (ShopCar line : lines) {
            if (line.isSelected()) {
                selected.add(line);
            }
        }
        return selected;
    }

    /** Edit mode shows "done" and "delete" in place of "edit", the total and "settle". */
    private void setEditing(boolean editing) {
        tvEdit.setVisibility(editing ? View.GONE : View.VISIBLE);
        tvComplete.setVisibility(editing ? View.VISIBLE : View.GONE);
        btDel.setVisibility(editing ? View.VISIBLE : View.GONE);
        tvTp.setVisibility(editing ? View.GONE : View.VISIBLE);
        totalPrice.setVisibility(editing ? View.GONE : View.VISIBLE);
        btSettlement.setVisibility(editing ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.all_select)
    void setAllSelect() {
        // The box has already toggled when the click arrives, so its new state is what every line
        // takes.
        boolean check = allSelect.isChecked();
        for (ShopCar line : lines) {
            line.setSelected(check);
        }
        // Every row is rebound because each check may have changed; the adapter drops a row's
        // listener before restoring its check, so rebinding does not call updateTotal per line.
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    @OnClick(R.id.tv_edit)
    void setTvEdit() {
        setEditing(true);
    }

    @OnClick(R.id.tv_Complete)
    void setTvComplete() {
        setEditing(false);
    }

    /** Deletes the checked lines from the cart, all in one request, then reloads it. */
    @OnClick(R.id.bt_del)
    void setBtDel() {
        List<ShopCar> selected = selectedLines();
        if (selected.isEmpty()) {
            showToast("请选择要删除的商品");
            return;
        }
        // Ids are joined with commas and nothing trailing, so ids 4 and 9 give "4,9".
        StringBuilder ids = new StringBuilder();
        for (ShopCar line : selected) {
            ids.append(ids.length() > 0 ? "," : "").append(line.getId());
        }
        showProgressDialog();
        sellApiService.deleteshopCar(ids.toString()).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                // Only a body with code 200 counts as deleted; anything else shows the server's
                // message, or a plain failure text when there is no body.
                if (response.body() != null && response.body().getCode() == 200) {
                    // Leaving edit mode before reloading brings back the total and "settle" for
                    // the refreshed cart.
                    setEditing(false);
                    loadCar();
                } else {
                    showNoticeDlg(response.body() != null ? response.body().getMessage() : "删除失败");
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
                showNoticeDlg("删除失败");
            }
        });
    }

    @OnClick(R.id.go_to_shop)
    void setGotoShop() {
        // The cart finishes itself, so going back from the shopping area skips it.
        IntentUtil.showActivity(this, ShoppingareaActivity.class);
        finish();
    }

    /** Sends the checked lines for an order preview and shows what the server says. */
    @OnClick(R.id.bt_settlement)
    void setBtSettlement() {
        List<ShopCar> selected = selectedLines();
        if (selected.isEmpty()) {
            showToast("请选择要结算的商品");
            return;
        }
        showProgressDialog();
        // The checked ShopCar objects are serialised whole by JsonUtil; the reply's content is not
        // read, only whether it succeeded.
        sellApiService.previewOrder(JsonUtil.toJson(selected))
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<Object>() {
                    @Override
                    public void success(Object data) {
                        dismissProgressDialog();
                        showNoticeDlg("已提交结算");
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        showNoticeDlg(msg);
                    }
                });
    }
}
