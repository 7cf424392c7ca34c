/*
 * Shows a paged, pull-to-refresh list of delivery sheets and runs the courier actions on them.
 * onCreateView binds views, reads an optional status filter, wires the refresh layout and adapter,
 * then loads page one. Each load sends paramMap (status, page, size) through findDistributionSheet
 * and merges the returned rows into deliverySheets, which the adapter reads directly. Button names
 * from the adapter lead to dialling, a navigation dialog, the detail screen, or confirm dialogs
 * that call receipt, setOut or arrive; after each success these reload the loaded rows through
 * updateData. The flags isUpdate and isLoadMore, and the activity's static isrush, decide whether
 * a response replaces or appends.
 */
package com.fenleno.merchant.delivery.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.jicaolibrary.dialog.JujiaDialog;
import com.fenleno.jicaolibrary.entity.DeliverySheet;
import com.fenleno.jicaolibrary.entity.Nav;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.entity.DeliveryIdRequest;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.jicaolibrary.util.NavigationUtils;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.delivery.DeliveryRecordActivity;
import com.fenleno.merchant.delivery.DeliveryRecordDetailActivity;
import com.fenleno.merchant.delivery.adapter.DeliveryRecordListAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DeliveryRecordFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.ll_empty_list)
    LinearLayout emptyListHint;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private DeliveryRecordListAdapter deliveryOrderListAdapter;
    private MerchantApiService merchantApiService;
    /**
     * This stays null when no "filter" argument is given, and is then sent as a null status.
     */
    private String filter = null;
    private int total = 0;
    private int pageIndex = 1;
    private int size = 6;
    private boolean isUpdate = false;
    private boolean isLoadMore = false;
    /**
     * initData, updateData and getMap all share this one map. refresh clears it, so entries added
     * through getMap last only until the next refresh.
     */
    private Map<String, Object> paramMap = new HashMap<>();
    /**
     * The adapter holds this same list instance. It must only be changed in place with clear and
     * addAll, since reassigning it would leave the adapter showing the old list.
     */
    private List<DeliverySheet> deliverySheets = new ArrayList<>();

    @Override
    protected void initView(View parentView) {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // A pull-down goes back to page one, which makes the response replace the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // The page number goes up before the request; if the request fails, error sees isLoadMore
        // and takes the increment back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            isLoadMore = true;
            initData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        deliveryOrderListAdapter = new DeliveryRecordListAdapter(deliverySheets);
        recyclerView.setAdapter(deliveryOrderListAdapter);
        // The position indexes deliverySheets directly because the adapter shows that same list.
        deliveryOrderListAdapter.setOnListItemClickListener((type, position, name) -> {
            if (type == 0) {
                switch (name) {
                    case "接单":
                        showConfirmDlg((dialog, which) -> {
                            dialog.dismiss();
                            receipt(deliverySheets.get(position).getId());
                        }, "是否选择接单？", "确认");
                        break;
                    case "出发":
                        showConfirmDlg((dialog, which) -> {
                            dialog.dismiss();
                            setOut(deliverySheets.get(position).getId());
                        }, "是否出发？", "确认");
                        break;
                    case "到达":
                        showConfirmDlg((dialog, which) -> {
                            dialog.dismiss();
                            arrive(deliverySheets.get(position).getId());
                        }, "是否到达？", "确认");
                        break;
                    case "联系":
                        Intent intent;
                        // ACTION_DIAL opens the dialer with the number filled in, but does not
                        // place the call.
                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + deliverySheets.get(position).getContactsMobile()));
                        startActivity(intent);
                        break;
                    case "导航":
                        Nav nav = new Nav();
                        nav.setPhone(deliverySheets.get(position).getContactsMobile());
                        nav.setName(deliverySheets.get(position).getContactsName());
                        nav.setAddress(deliverySheets.get(position).getAddressDesc());
                        nav.setLatitude(deliverySheets.get(position).getLatitude());
                        nav.setLongitude(deliverySheets.get(position).getLongitude());
                        NavigationUtils.showNavagationDailog(getContext(), nav);
                        break;
                    case "查看":
                        Bundle bundle = new Bundle();
                        // The detail screen receives the sheet id under the key "delivery_id".
                        bundle.putString("delivery_id", deliverySheets.get(position).getId());
                        IntentUtil.showActivity(getContext(), DeliveryRecordDetailActivity.class, bundle);
                        break;
                }
            }
        });
        // The empty hint shows and load-more stays off until the first response decides both.
        emptyListHint.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadMore(false);
    }

    public Map<String, Object> getMap() {
        return paramMap;
    }

    /**
     * Only the page number changes here; no request is sent until the next load.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    protected void initData() {
        // The status is put again on every call because refresh clears the map first.
        paramMap.put("status", filter);
        paramMap.put("page", pageIndex);
        paramMap.put("size", size);
        loadData();
    }
    public void refresh() {
        pageIndex = 1;
        // Clearing also drops the page and size that updateData wrote and any extra entries added
        // through getMap; initData then writes status, page and size again.
        paramMap.clear();
        DeliveryRecordActivity.isrush = false;
        initData();
    }
    /**
     * Reloads everything loaded so far in one request. After three pages it asks for page 1 with
     * size 18, and isUpdate makes the response replace the list. pageIndex stays at 3, so the next
     * load-more asks for page 4, and initData rewrites page and size before it does.
     */
    public void updateData() {
        isUpdate = true;
        paramMap.put("page", 1);
        paramMap.put("size", size * pageIndex);
        loadData();
    }

    public void loadData() {
        showProgressDialog();
        // The request uses whatever paramMap holds at this moment, so callers must fill the map
        // first.
        merchantApiService.findDistributionSheet(paramMap)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        // A null refreshLayout means the view was destroyed and unbound, so the
                        // response is dropped rather than touching cleared views.
                        if (refreshLayout == null) {
                            isLoadMore = false;
                            dismissProgressDialog();
                            return;
                        }
                        // The list is replaced for page one, for an updateData reload, or when the
                        // activity set isrush; any other page is appended.
                        if (pageIndex == 1 || isUpdate || DeliveryRecordActivity.isrush) {
                            isUpdate = false;
                            DeliveryRecordActivity.isrush = false;
                            deliverySheets.clear();
                        }
                        // A missing total reads as 0, which turns load-more off below.
                        total = JsonUtil.getInt(s, "total", 0);
                        JSONArray jsonArray = JsonUtil.getJSONArray(s, "rows", new JSONArray());
                        // A missing rows array falls back to an empty one, so nothing is appended.
                        List<DeliverySheet> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DeliverySheet>>() {
                        }.getType());
                        deliverySheets.addAll(list);
                        // With a total of 14 and 6 rows per page, pages one and two hold 12, so
                        // load-more stays on. Page three adds the last 2, and 14 ≤ 14 turns it
                        // off.
                        if (total <= deliverySheets.size()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        if (deliverySheets.size() > 0) {
                            emptyListHint.setVisibility(View.GONE);
                        } else {
                            emptyListHint.setVisibility(View.VISIBLE);
                        }
                        deliveryOrderListAdapter.notifyDataSetChanged();
                        dismissProgressDialog();
                        // Both finish calls run on every success because the request may have come
                        // from either a pull-down or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        isLoadMore = false;
                    }

                    @Override
                    public void error(String s) {
                        // isUpdate is reset here too, so a later load-more response does not clear
                        // the list.
                        isUpdate = false;
                        dismissProgressDialog();
                        if (refreshLayout == null) {
                            isLoadMore = false;
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (deliverySheets.size() > 0) {
                            emptyListHint.setVisibility(View.GONE);
                        } else {
                            emptyListHint.setVisibility(View.VISIBLE);
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            // Taking back the earlier increment makes the next load-more ask for
                            // the same page again.
                            pageIndex = pageIndex - 1;
                        }
                        showNoticeDlg(s);
                    }
                });
    }

    /**
     * Accepts the sheet. When the user dismisses the success notice, updateData reloads the rows
     * so the card shows its new status and buttons; on failure the server message is shown and
     * nothing reloads.
     */
    public void receipt(String id) {
        showProgressDialog();
        DeliveryIdRequest request = new DeliveryIdRequest();
        request.setId(id);
        merchantApiService.distributionSheetReceipt(request)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        dismissProgressDialog();
                        showNoticeDlg(JujiaDialog.TYPE.INFO, "接单成功", "知道了", (dialog, which) -> {
                            dialog.dismiss();
                            updateData();
                        });
                    }

                    @Override
                    public void error(String s) {
                        dismissProgressDialog();
                        showNoticeDlg(s);
                    }
                });
    }

    /**
     * Marks the sheet as departed and, once the notice is dismissed, reloads the rows the same way
     * receipt does.
     */
    public void setOut(String id) {
        showProgressDialog();
        DeliveryIdRequest request = new DeliveryIdRequest();
        request.setId(id);
        merchantApiService.distributionSheetSetOut(request)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        dismissProgressDialog();
                        showNoticeDlg(JujiaDialog.TYPE.INFO, "您已选择出发","知道了", (dialog, which) -> {
                            dialog.dismiss();
                            updateData();
                        });
                    }

                    @Override
                    public void error(String s) {
                        dismissProgressDialog();
                        showNoticeDlg(s);
                    }
                });
    }

    /**
     * Marks the sheet as arrived and, once the notice is dismissed, reloads the rows the same way
     * receipt does.
     */
    public void arrive(String id) {
        showProgressDialog();
        DeliveryIdRequest request = new DeliveryIdRequest();
        request.setId(id);
        merchantApiService.distributionSheetArrive(request)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        dismissProgressDialog();
                        showNoticeDlg(JujiaDialog.TYPE.INFO, "您已到达目的地","知道了", (dialog, which) -> {
                            dialog.dismiss();
                            updateData();
                        });
                    }

                    @Override
                    public void error(String s) {
                        dismissProgressDialog();
                        showNoticeDlg(s);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            filter = bundle.getString("filter");
        }
        // The service must exist before initData, because loadData calls it straight away.
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        // initView runs before initData because the load callbacks use the adapter and
        // refreshLayout that it sets up.
        initView(view);
        // A rebuilt view loads from the first page again, which replaces the rows held.
        pageIndex = 1;
        initData();
        return view;
    }

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain ll_empty_list, recycler_view and refreshLayout, or
        // ButterKnife.bind fails.
        return inflater.inflate(R.layout.fragment_delivery_order, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding sets the bound views to null, which is what the null checks on
            // refreshLayout in loadData's callbacks catch.
            unbinder.unbind();
        }
    }

    /**
     * This returns null once the view has been destroyed and unbound.
     */
    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
