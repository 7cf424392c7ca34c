/*
 * Shows one filtered, paged list of receipts and lets the user mark a receipt as received or open
 * its details. onCreateView builds the view once, caches it in rootView and reads the optional
 * "filter" argument. initView then wires the list, pull-to-refresh and load-more, while initData
 * fetches a page of ten and either replaces or extends the shared items list that the adapter
 * displays. The page field is shared state: refresh, onResume and a successful receipt action
 * reset it to 1, and load-more increments it. queReceipt posts the receipt action and reloads from
 * page 1 when it succeeds.
 */
package com.fenleno.merchant.receipt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.receipt.adapter.ReceiptAdapter;
import com.fenleno.merchant.receipt.entity.Receipt;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceiptFragment extends BaseFragment {
  Unbinder unbinder;
  private ReceiptAdapter adapter;
  protected View rootView;

  @BindView(R.id.rv_receipt) RecyclerView rvReceipt;
  @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
  @BindView(R.id.ll_empty_list) LinearLayout llEmptyList;
  /**
   * Status sent with list requests; null or empty means no status parameter is sent.
   */
  private String voucherFilter = null;

  /**
   * 1-based number of the page the next request asks for.
   */
  private int page = 1;
  /**
   * Total count reported by the server, compared with items.size() to decide whether more pages
   * exist.
   */
  private int total = 0;
  private MerchantApiService merchantApiService;
  /**
   * The same list instance is handed to the adapter, so it is changed in place and never replaced.
   */
  private List<Receipt.RowsBean> items = new ArrayList<>();

  @Override
  public View createRootView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_receipt_fragment, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The root view is built only on the first call; later calls after the view is destroyed reuse
    // it and skip this setup and initial load.
    if (rootView == null) {
      rootView = createRootView(inflater, container, savedInstanceState);
      ButterKnife.bind(this, rootView);
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
      merchantApiService = ApiClient.getInstance(MerchantApiService.class);
      Bundle bundle = getArguments();
      if (bundle != null) {
        voucherFilter = bundle.getString("filter");
      }
      initView(rootView);
      initData();
    }
    // Binding again on every call refreshes the view fields and keeps the Unbinder that
    // onDestroyView releases.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  protected void initView(View rootView) {
    rvReceipt.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    adapter = new ReceiptAdapter(items);
    rvReceipt.setAdapter(adapter);
    refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
    refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
    // Refresh restarts at page 1 so the success handler clears items before adding the new rows.
    refreshLayout.setOnRefreshListener((refreshlayout) -> {
      page = 1;
      initData();
    });
    // Load-more advances page before requesting, so the response is appended to the existing rows.
    refreshLayout.setOnLoadMoreListener((refreshlayout) -> {
      page++;
      initData();
    });
    // Type 0 runs the receipt action for the row's id; type 1 opens ReceiptDetailsActivity with
    // that id under "work_id"; other types do nothing.
    adapter.setOnclickLinstener((type, postion) -> {
      switch (type){
        case 0:
          queReceipt(items.get(postion).getId());
          break;
        case 1:
          Bundle bundle = new Bundle();
          bundle.putString("work_id", items.get(postion).getId());
          IntentUtil.showActivity(getContext(), ReceiptDetailsActivity.class,bundle);
          break;
      }
    });
  }

  @Override protected void initData() {
    showProgressDialog();
    HashMap<String, Object> params = new HashMap<>();
    if (TextUtils.isEmpty(voucherFilter)) {
      params.put("page", page);
      params.put("size", 10);
    } else {
      params.put("page", page);
      params.put("size", 10);
      params.put("status", voucherFilter);
    }
    // Captures the page this request was made for. If a refresh resets page to 1 while a page-3
    // request is pending, the page-3 response sees 3 != 1 and is discarded.
    final int requestPage = page;
    merchantApiService.getreceiptList(params).compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>(){

      @Override
      public void success(String result) {
        dismissProgressDialog();
        // rvReceipt is null once the view is unbound, so a late response only dismisses the
        // progress dialog.
        if (requestPage != page || rvReceipt == null) {
          return;
        }
        if (page == 1) {
          items.clear();
        }
        Receipt receipt = new Gson().fromJson(result,new TypeToken<Receipt>(){}.getType());
        total = receipt.getTotal();
        items.addAll(receipt.getRows());
        // With total 25, after two pages 20 items leave load-more enabled; once page 3 adds 5, 25
        // <= 25 turns it off.
        if (total <= items.size()) {
          refreshLayout.setNoMoreData(true);
        } else {
          refreshLayout.setNoMoreData(false);
        }
        if (items.size() > 0) {
          rvReceipt.setVisibility(View.VISIBLE);
          llEmptyList.setVisibility(View.GONE);
        } else {
          rvReceipt.setVisibility(View.GONE);
          llEmptyList.setVisibility(View.VISIBLE);
        }
        // Both finish calls run, so whichever gesture started the request ends its animation after
        // 300 ms.
        refreshLayout.finishRefresh(300);
        refreshLayout.finishLoadMore(300);
        adapter.notifyDataSetChanged();
      }
      @Override public void error(String msg) {
        dismissProgressDialog();
        // Same unbound-view guard as in success.
        if (rvReceipt == null) {
          return;
        }
        // A failure hides the list even if earlier pages were shown; retry reissues initData with
        // the current page value.
        rvReceipt.setVisibility(View.GONE);
        llEmptyList.setVisibility(View.VISIBLE);
        showNoticeDlg(JujiaDialog.TYPE.INFO, "加载失败！", "重试", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            initData();
          }
        });
      }
    });
  }

  private void queReceipt(String id) {
    showProgressDialog();
    merchantApiService.receipts(id).enqueue(new Callback<Result<String>>() {
      @Override
      public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
        dismissProgressDialog();
        // Only a body with code 200 counts as success and reloads from page 1; other codes and
        // failures show a failure message.
        if (response.body() != null && response.body().getCode() == 200) {
          page = 1;
          initData();
         ToastUtil.show(getContext(), "收款成功");
        } else {
          ToastUtil.show(getContext(), "收款失败");
        }
      }

      @Override public void onFailure(Call<Result<String>> call, Throwable t) {
        dismissProgressDialog();
        ToastUtil.show(getContext(), "收款失败");
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    // Each return to the foreground reloads from page 1, which also clears items when the response
    // arrives.
    page = 1;
    initData();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // unbinder is reassigned on every onCreateView, so this releases the latest binding.
    unbinder.unbind();
  }
}
