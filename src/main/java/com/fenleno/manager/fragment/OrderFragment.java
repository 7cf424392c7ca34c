/*
 * Shows one paged list chosen by the FUND_TYPE argument: sell orders when it is absent,
 * receivables for "我的应收款", and payables for "我的应付款". initView builds the matching adapter and
 * click handlers. initData sends a page request to the presenter, and the presenter's callbacks
 * either refill the list on page 1 or append to it and report the load-more state. The page
 * counter is shared: refresh, resume, search and the date-range filter reset it to 0, and
 * load-more advances it. Row actions store the position and item in fields that the asynchronous
 * callbacks read later.
 */
package com.fenleno.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.manager.R;
import com.fenleno.manager.activity.CallbackEditActivity;
import com.fenleno.manager.activity.FundDetailActivity;
import com.fenleno.manager.activity.OrderDetailActivity;
import com.fenleno.manager.adapter.CollectAdapter;
import com.fenleno.manager.adapter.DueAdapter;
import com.fenleno.manager.adapter.SellOrderAdapter;
import com.fenleno.manager.base.BaseFragment;
import com.fenleno.manager.entity.ArResponse;
import com.fenleno.manager.entity.CallbackType;
import com.fenleno.manager.entity.DealTypeEnum;
import com.fenleno.manager.entity.DueResult;
import com.fenleno.manager.entity.FinanceType;
import com.fenleno.manager.entity.FundRequest;
import com.fenleno.manager.entity.OrderRequest;
import com.fenleno.manager.entity.Pay;
import com.fenleno.manager.entity.PayType;
import com.fenleno.manager.entity.ResultTypeEnum;
import com.fenleno.manager.entity.SellResponse;
import com.fenleno.manager.impl.IFundImpl;
import com.fenleno.manager.impl.IOrderlmpl;
import com.fenleno.manager.presenter.IPayPresenter;
import com.fenleno.manager.view.CustomDialog;
import com.fenleno.manager.view.IOrderView;
import com.fenleno.manager.view.PayView;
import com.fenleno.pay.PayResultActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 销售订单、应收款与应付款列表共用的Fragment
 */
public class OrderFragment extends BaseFragment implements IOrderView, PayView {

    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Argument key for a FinanceType; when it is absent the fragment shows sell orders.
     */
    public static final String FUND_TYPE = "FUND_TYPE";

    /**
     * Argument key for a DealTypeEnum, which initView maps to a server status string.
     */
    public static final String STATE_TYPE = "STATE_TYPE";

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Set only for the sell-order list; initData and error test it for null to choose the sell
     * path.
     */
    private SellOrderAdapter orderAdapter;

    /**
     * Used by the receivable and payable lists.
     */
    private BaseQuickAdapter adapter;

    /**
     * A null value means no date filter; refresh clears both ends.
     */
    private Long start;

    private Long end;

    private List<SellResponse> orderData = new ArrayList<>();

    /**
     * Backing list for the receivable or payable adapter; it is cleared when page 1 arrives.
     */
    private List data;

    //每页数据的数目
    private int size = 5;

    /**
     * Stays "UNCOLLECTED" only when STATE_TYPE matches none of the values mapped in initView.
     */
    private String state = "UNCOLLECTED";

    /**
     * Holds the last page requested; initData increments it before building the request, and error
     * decrements it after a failed load-more.
     */
    private AtomicInteger page = new AtomicInteger(0);

    /**
     * Sell order from the last row tap; click and onConfirm read its id.
     */
    private SellResponse response;

    private IOrderlmpl presenter;

    private IPayPresenter payPresenter;

    /**
     * Row position of the pending action, passed to the presenter so the success callback removes
     * the right row.
     */
    private int pos;

    private FinanceType financeType;

    /**
     * Optional search box set by the host; when null, requests carry no name filter.
     */
    private EditText text;

    /**
     * Payable row chosen for payment; pay() reads its id after the method dialog closes.
     */
    private DueResult dueResult;


    /**
     * 筛选数据
     */
    public void searchData() {
        // Resetting to 0 makes the next request ask for page 1, which clears the list before
        // refilling it.
        page.set(0);
        initData();
    }

    public void setText(EditText text) {
        this.text = text;
    }

    /**
     * 筛选时间
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public void selectInRange(long start, long end) {

        // Only the receivable and payable requests send this range; the sell-order request ignores
        // start and end.
        this.start = start;
        this.end = end;
        page.set(0);
        initData();
    }


    private void click(TextView view) {
        // Actions are chosen by button text, so the adapter's labels must match these strings
        // exactly.
        if ("取消".equals(view.getText().toString())) {
            new CustomDialog(context, R.style.dialog, "是否确认取消订单？", (dialog, confirm) -> {
                if (confirm) {
                    showProgressDialog();
                    // The cancel(pos) callback later removes the row at this position.
                    presenter.cancel(pos, response.getId());
                }
                dialog.dismiss();
            }).show();
        } else if ("退货".equals(view.getText().toString())) {
            Intent intent = new Intent(this.context, CallbackEditActivity.class);
            intent.putExtra("DETAIL_ID", response.getId());
            intent.putExtra("CALLBACK", CallbackType.CALLBACK_SELL);
            intent.putExtra("num", response.getSellNumber());
            startActivity(intent);
        } else if ("查看".equals(view.getText().toString())) {
            Intent intent = new Intent(this.context, OrderDetailActivity.class);
            intent.putExtra("DETAIL_STATE", response.getStatus());
            intent.putExtra("DETAIL_ID", response.getId());
            intent.putExtra("num", response.getSellNumber());
            startActivity(intent);
        }
    }

    @Override
    public void initView() {

        payPresenter = new IFundImpl(this);

        presenter = new IOrderlmpl(this);

        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes after 600 ms whether or not the load has finished.
            refreshLayout.finishRefresh(600);
            page.set(0);
            start = null;
            end = null;
            initData();
        });

        //订单类型
        financeType = (FinanceType) getArguments().getSerializable(FUND_TYPE);

        DealTypeEnum dealType = (DealTypeEnum) getArguments().getSerializable(STATE_TYPE);

        //默认的是已支付
        if (dealType == DealTypeEnum.DEFAULT || dealType == DealTypeEnum.PAYED) {

            this.state = "RECEIPT";

        } else if (dealType == DealTypeEnum.NO_RECEIVABLE) {

            this.state = "NON_PAY";

        } else if (dealType == DealTypeEnum.RECEIVABLED) {

            this.state = "SPEND";
        }

        //销售订单
        if (isNull(financeType)) {

            orderAdapter = new SellOrderAdapter(orderData);

            orderAdapter.setEmptyView(setEmpty());

            rv.setAdapter(orderAdapter);

            // Load-more calls initData, which moves on to the next page.
            orderAdapter.setOnLoadMoreListener(this::initData, rv);

            orderAdapter.setOnItemChildClickListener((adapter, view, pos) -> {

                response = (SellResponse) orderAdapter.getData().get(pos);

                this.pos = pos;

                // findViewById with the view's own id returns the view itself, so every clickable
                // child must be a TextView.
                click((TextView) view.findViewById(view.getId()));

            });


            //应收款列表
        } else if ("我的应收款".equals(financeType.getKey())) {

            data = new ArrayList();

            adapter = new CollectAdapter(data);

            rv.setAdapter(adapter);

            adapter.setEmptyView(setEmpty());

            adapter.setOnLoadMoreListener(this::initData, rv);

            adapter.setOnItemChildClickListener((adapter, view, position) -> {

                int id = view.getId();

                ArResponse item = (ArResponse) adapter.getData().get(position);

                if (id == R.id.callback) {
                    showProgressDialog();
                    // On success, success(msg, pos) removes this row.
                    payPresenter.receipt(position, item.getId());
                } else if (id == R.id.look) {
                    Intent intent = new Intent(this.context, FundDetailActivity.class);
                    intent.putExtra("PAY", financeType);
                    intent.putExtra("DETAIL_TYPE", item.getType());

                    // The jump id depends on the type: PURCHASE sends purchaseId, SELL sellId and
                    // EXIT exitId; any other type sends none.
                    if (ResultTypeEnum.PURCHASE.name().equals(item.getType())) {
                        intent.putExtra("JUMP_DETAIL_ID", item.getPurchaseId());
                    } else if (ResultTypeEnum.SELL.name().equals(item.getType())) {
                        intent.putExtra("JUMP_DETAIL_ID", item.getSellId());
                    }
                    //退货单
                    if (ResultTypeEnum.EXIT.name().equals(item.getType())) {
                        intent.putExtra("JUMP_DETAIL_ID", item.getExitId());
                    }
                    intent.putExtra("STATE", item.getStatus());
                    intent.putExtra("QUERY_DETAIL_ID", item.getId());
                    intent.putExtra("num", item.getArNumber());
                    startActivity(intent);
                }
            });

            //应付款列表
        } else if ("我的应付款".equals(financeType.getKey())) {

            data = new ArrayList();

            adapter = new DueAdapter(data);

            rv.setAdapter(adapter);

            adapter.setEmptyView(setEmpty());

            adapter.setOnLoadMoreListener(this::initData, rv);

            adapter.setOnItemChildClickListener((adapter, view, position) -> {

                int id = view.getId();

                // Saved because payment finishes later: the method dialog calls pay(), which reads
                // dueResult and pos.
                pos = position;

                dueResult = (DueResult) adapter.getData().get(position);

                if (id == R.id.callback) {
                    // The chosen method comes back through pay(PayType).
                    selectPayType();
                } else if (id == R.id.look) {
                    Intent intent = new Intent(this.context, FundDetailActivity.class);
                    intent.putExtra("PAY", financeType);
                    intent.putExtra("JUMP_DETAIL_ID", dueResult.getPurchaseId());
                    intent.putExtra("STATE", dueResult.getStatus());
                    intent.putExtra("QUERY_DETAIL_ID", dueResult.getId());
                    intent.putExtra("num", dueResult.getDueNumber());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so changes made on detail or return screens appear
        // when the user comes back.
        page.set(0);
        initData();
    }

    @Override
    public void onConfirm(int pos, View view) {

        showProgressDialog();

        // Relies on response having been set by the last sell-order row tap.
        presenter.cancel(pos, response.getId());

    }

    @Override
    public void pay(PayType payType) {
        Pay pay = new Pay();

        // Sends the enum name, either "BALANCE" or "WX_PAY".
        pay.setPayType(payType.name());

        pay.setId(dueResult.getId());
        showProgressDialog();
        payPresenter.pay(pos, pay);

    }

    /**
     * 获取数据
     */
    @Override
    public void initData() {
        showProgressDialog();
        //销售订单
        if (!isNull(orderAdapter)) {

            // incrementAndGet turns a reset 0 into request page 1; the next load-more asks for
            // page 2.
            OrderRequest sellRequest = new OrderRequest(page.incrementAndGet(), size, state);

            if (!isNull(text)) {
                sellRequest.setName(text.getText().toString());
            }
            presenter.loadData(sellRequest);
            //应收款、应付款
        } else {

            FundRequest request = new FundRequest(page.incrementAndGet(), size, state);

            request.setFund(financeType);

            // The date filter is sent only when both ends are set.
            if (!isNull(start) && !isNull(end)) {
                request.setStart(String.valueOf(start));
                request.setEnd(String.valueOf(end));
            }

            if (!isNull(text)) {
                request.setName(text.getText().toString());
            }
            presenter.loadData(request);
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_order, null);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views must not be used.
        unbinder.unbind();
    }

    @Override
    public void success(String msg, int pos) {
        dismissDialog();
        // Removes the receivable row whose position was passed to receipt.
        adapter.remove(pos);
        showMsg(msg);
    }

    /**
     * 支付成功
     */
    @Override
    public void paySuccess(int pos) {
        dismissDialog();
        showMsg("支付成功");

        Bundle b = new Bundle();

        b.putBoolean("extra_pay_is_success", true);

        // Passes the success flag and the current time in milliseconds to the result screen.
        b.putLong("extra_pay_time", new Date().getTime());

        IntentUtil.showActivity(context, PayResultActivity.class, b);

    }

    @Override
    public void error(String msg) {
        dismissDialog();
        // Uses whichever adapter this list type created.
        BaseQuickAdapter list = isNull(orderAdapter) ? adapter : orderAdapter;
        // Only a failed load-more rolls back: if page 3 fails, page returns to 2, so the next
        // load-more asks for page 3 again.
        if (list.isLoading()) {
            page.decrementAndGet();
            list.loadMoreFail();
        }
        showMsg(msg);
    }

    /**
     * 更新一级界面销售订单列表
     */
    @Override
    public void loadSellOrderData(int currentPage, List<SellResponse> data) {
        dismissDialog();

        // Page 1 replaces the list, so a refresh does not keep stale rows.
        if (currentPage == 1) {
            orderData.clear();
            orderAdapter.notifyDataSetChanged();
        }

        // An empty later page ends load-more; an empty page 1 adds nothing and leaves the empty
        // view showing.
        if (data.size() == 0 && currentPage != 1) {
            orderAdapter.loadMoreEnd();
            return;
        }
        orderAdapter.addData(data);
        orderAdapter.loadMoreComplete();

    }

    @Override
    public void updateData(int currentPage, List<ArResponse> data) {
        dismissDialog();

        if (currentPage == 1) {
            // The receivable list refills the same way as the sell orders.
            this.data.clear();
            adapter.notifyDataSetChanged();
        }

        if (data.size() == 0 && currentPage != 1) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(data);
        adapter.loadMoreComplete();
    }

    @Override
    public void updateDueData(int currentPage, List<DueResult> data) {
        dismissDialog();

        if (currentPage == 1) {
            // The payable list follows the same page-1 reset and end-of-data rule.
            this.data.clear();
            adapter.notifyDataSetChanged();
        }

        if (data.size() == 0 && currentPage != 1) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(data);
        adapter.loadMoreComplete();
    }

    /**
     * 销售订单取消成功
     */
    @Override
    public void cancel(int pos) {
        dismissDialog();
        // Removes the row at the position captured when the cancel was confirmed.
        orderAdapter.remove(pos);
        showMsg("取消成功");
    }

    /**
     * 微信支付
     */
    @Override
    public void payOrder(PayOrder payOrder) {
        dismissDialog();
        // WeChat payment returns an order, which payWC takes on.
        payWC(payOrder);
    }

}
