/*
 * Shows a paged, filterable inventory list: a keyword field and two linked category spinners build
 * a request, and a presenter loads it page by page into a RecyclerView adapter. The presenter
 * reports back through loadClassify (category lists), initData(List) (one page of results) and
 * error. These callbacks share the page counter, the filter strings and the spinner item lists
 * with the UI listeners. Every new query resets page to 0 before initData increments it, so page 1
 * replaces the list and later pages append to it. Top-level categories are fetched only on the
 * first touch of sp1 after a reset, which sp1's tag tracks.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenleno.manager.R;
import com.fenleno.manager.adapter.InventoryAdapter;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.callback.KeyListener;
import com.fenleno.manager.entity.GoodsListRequest;
import com.fenleno.manager.entity.GoodsType;
import com.fenleno.manager.entity.InventoryResult;
import com.fenleno.manager.impl.IManagerImpl;
import com.fenleno.manager.impl.ISpinnerImpl;
import com.fenleno.manager.presenter.IGoodsListPresenter;
import com.fenleno.manager.presenter.ISpinnerPresenter;
import com.fenleno.manager.view.IGoodsView;
import com.fenleno.manager.view.ISpinnerView;
import com.fenleno.manager.view.SearchEditText;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class InventoryActivity extends BaseActivity implements ISpinnerView, IGoodsView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.key)
    SearchEditText key;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.sp1)
    MaterialSpinner sp1;
    @BindView(R.id.sp2)
    MaterialSpinner sp2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    private InventoryAdapter adapter;
    private ISpinnerPresenter spinnerImpl;
    private IGoodsListPresenter presenter;
    /**
     * Backs sp1; every list given to sp1 puts a placeholder at index 0, so spinner indices line up
     * with this list.
     */
    private List<GoodsType> itemList1 = new ArrayList<>();
    private List<GoodsType> itemList2 = new ArrayList<>();
    private List<InventoryResult> data = new ArrayList<>();
    /**
     * Holds the number of the last page requested; 0 means no page has been requested since the
     * last reset.
     */
    private AtomicInteger page = new AtomicInteger(0);
    private int size = 10;
    String classifyId = "";
    String subClassifyId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_inventory);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initView() {
        title.setText("库存盘点");
        add.setText("保存至手机");
        spinnerImpl = new ISpinnerImpl(this);
        presenter = new IManagerImpl(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Pull to refresh clears the filters and sp1's loaded-categories marker, then reloads from
        // page 1 through search. The header closes after 600 ms whether or not data has arrived.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            refreshLayout1.finishRefresh(600);
            sp1.setTag(null);
            classifyId = "";
            subClassifyId = "";
            search();
        });
        adapter = new InventoryAdapter(data);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> initData(), rv);
        adapter.setEmptyView(setEmpty());
        // position indexes data because the adapter shows that same list; the tapped item's id and
        // SKU id go to an activity opened by class name.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            InventoryResult result = data.get(position);
            Intent intent = new Intent();
            intent.setClassName(context, "com.fenleno.common.shop.StoreGoodsDetailActivity");
            Bundle bundle = new Bundle();
            bundle.putString("goodId", result.getId());
            bundle.putString("goodSkuId", result.getGoodsSkuId());
            intent.putExtras(bundle);
            startActivity(intent);
        });

        initSpinnerData();
        sp1.setOnItemSelectedListener((view, position, id, item) -> {
            GoodsType type = itemList1.get(sp1.getSelectedIndex());
            page.set(0);
            // A category with an id fetches its sub-categories and reloads page 1 filtered by it.
            // Otherwise sp2 shrinks to the placeholder and both filters are cleared.
            if (!isNull(type.getId())) {
                spinnerImpl.loadClassify(type.getId());
                sp2.setSelectedIndex(0);
                classifyId = type.getId();
                subClassifyId = "";
                initData();
            } else {
                itemList2.clear();
                itemList2.add(new GoodsType("全部"));
                sp2.setItems(itemList2);
                classifyId = "";
                subClassifyId = "";
                initData();
            }
        });

        sp2.setOnItemSelectedListener((view, position, id, item) -> {
            // Both branches read the parent id again from sp1's current selection, so the filters
            // match what the spinners show.
            GoodsType type = itemList2.get(sp2.getSelectedIndex());
            page.set(0);
            if (!isNull(type.getId())) {
                classifyId = itemList1.get(sp1.getSelectedIndex()).getId();
                subClassifyId = type.getId();
                initData();
            } else {
                classifyId = itemList1.get(sp1.getSelectedIndex()).getId();
                subClassifyId = "";
                initData();
            }
        });
        // Load the top-level categories lazily on the first touch
        sp1.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (sp1.getTag() == null) {
                    spinnerImpl.loadClassify("");
                    // Consuming the touch keeps the spinner closed while categories load.
                    // loadClassify then sets the tag to an empty string, and later touches return
                    // false so the spinner opens normally.
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        });
        key.setKeyListener(new KeyListener() {
            @Override
            public void doSearchKey(String key) {
                // Checks the field's own text rather than the callback argument; an empty field
                // only shows a prompt and sends no request.
                if (isNull(InventoryActivity.this.key.getText())) {
                    showToast("请输入关键字");
                } else {
                    search();
                }

            }

            @Override
            public void clear() {
                // Clearing the field reruns the unfiltered search, so the list matches the now
                // empty keyword.
                search();
            }
        });
    }

    private void search() {
        page.set(0);
        classifyId = "";
        subClassifyId = "";
        // Resets both spinners to their placeholder entry only; the next touch on sp1 loads the
        // top-level categories again.
        sp1.setTag(null);
        initSpinnerData();
        initData();
    }

    /**
     * Refills the same list instances, so the spinner index lookups in the listeners keep pointing
     * at these lists.
     */
    private void initSpinnerData() {
        itemList1.clear();
        itemList2.clear();
        itemList1.add(new GoodsType("全部"));
        itemList2.add(new GoodsType("全部"));
        sp1.setItems(itemList1);
        sp2.setItems(itemList2);
    }


    @Override
    public void initData() {
        // incrementAndGet advances the counter before the call. After a reset to 0 the request
        // asks for page 1, and each load-more asks for the next page, 10 items per page.
        presenter.loadData(new GoodsListRequest(key.getText(), classifyId, subClassifyId), page.incrementAndGet(), size);
    }

    @OnClick({R.id.back, R.id.search, R.id.searchIcon, R.id.add})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back) {
            onBackPressed();
        } else if (viewId == R.id.search) {
            // The search button collapses back to the icon; INVISIBLE hides the keyword field but
            // keeps its space in the layout.
            searchIcon.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
            key.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.searchIcon) {
            searchIcon.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
            key.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.add) {
            // Passes the whole refresh layout, list included, to saveView from the base activity.
            saveView(refreshLayout);
        }
    }

    @Override
    public void loadClassify(String s, List<GoodsType> list) {
        if (isNull(list)) {
            // An empty top-level result changes nothing and leaves the tag null, so the next touch
            // on sp1 retries. An empty sub-category result shows one placeholder entry in sp2.
            if (!"".equals(s)) {
                itemList2.clear();
                itemList2.add(new GoodsType("暂无分类"));
                sp2.setItems(itemList2);
            }
        } else {
            if ("".equals(s)) {
                // Replaces the list with the placeholder at index 0 followed by the categories.
                itemList1.clear();
                itemList1.add(new GoodsType("全部"));
                itemList1.addAll(list);
                sp1.setItems(itemList1);
                // Marks the top-level categories as loaded so the touch listener stops
                // intercepting.
                sp1.setTag("");
            } else {
                itemList2.clear();
                itemList2.add(new GoodsType("全部"));
                itemList2.addAll(list);
                sp2.setItems(itemList2);
            }
        }
    }

    @Override
    public void initData(List<InventoryResult> newData) {
        dismissDialog();
        // Page 1 means a fresh query, so old rows are dropped before new ones are added.
        if (page.get() == 1) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        // An empty page after the first ends load-more. An empty first page falls through to the
        // else branch and leaves the list empty for the empty view set earlier.
        if (newData.size() == 0 && page.get() != 1) {
            adapter.loadMoreEnd();
        } else {
            for (int i = 0; i < newData.size(); i++) {
                // Rows without a purchase time are dropped, so a page may add fewer than size
                // rows.
                if (newData.get(i).getPurchaseTime() != null) {
                    data.add(newData.get(i));
                }
            }
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void error(String error) {
        dismissDialog();
        showToast(error);
        // Only a failed load-more rolls the counter back. With page at 3 it returns to 2, so the
        // retry asks for page 3 again; a failed first page leaves page at 1.
        if (adapter.isLoading()) {
            page.decrementAndGet();
            adapter.loadMoreFail();
        }
    }

    @Override
    public void selectInRange(long startPoint, long endPoint) {

    }
}
