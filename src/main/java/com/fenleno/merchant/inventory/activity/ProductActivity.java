/*
 * Shows a paged list of orders, optionally limited to a date range, and opens the detail screen
 * for a tapped item. Loads go through the presenter, which reports back through initData,
 * initDataError and the loading-state callbacks. The counter field holds the last page requested:
 * fresh loads reset it so incrementAndGet yields 1, and load-more increments it. A CalendarEvent
 * arriving on the event bus stores the range in the event field. From then on, refresh and
 * load-more use the time-filtered query instead of the unfiltered one.
 */
package com.fenleno.merchant.inventory.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.common.entity.CalendarEvent;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.manager.EventBusManager;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.adapter.ProductAdapter;
import com.fenleno.merchant.inventory.entity.MyOrder;
import com.fenleno.merchant.inventory.manager.DateManager;
import com.fenleno.merchant.inventory.presenter.IProductImpl;
import com.fenleno.merchant.inventory.presenter.IProductPresenter;
import com.fenleno.merchant.inventory.view.IProductView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductActivity extends BaseActivity  implements IProductView<List<MyOrder>> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.calendar)
    ImageView calendar;
    @BindView(R.id.title)
    TextView title;
    private ProductAdapter adapter;
    private IProductPresenter presenter;
    /**
     * Last page number requested. incrementAndGet both advances it and yields the page to load, so
     * the first load goes from 0 to 1 and requests page 1.
     */
    AtomicInteger atomicInteger = new AtomicInteger(0);
    /**
     * The list handed to the adapter. The item-click handler reads ids from it by position, and
     * initData clears it when page 1 arrives.
     */
    private List<MyOrder> data;
    /**
     * Date range from the last CalendarEvent. It stays null until one arrives, and while null the
     * refresh and load-more listeners use the unfiltered loadData.
     */
    private CalendarEvent event;
    private String tip = "暂无货单信息";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Registering here lets getDate receive CalendarEvents for the whole life of the screen.
        // onDestroy unregisters so the bus stops calling a destroyed activity.
        EventBusManager.register(this);
        initView();
        presenter = new IProductImpl(this);
        // The presenter must exist before any listener set in initView fires, because those
        // listeners call it. Fresh page-1 loads pass true and only load-more passes false.
        presenter.loadData(atomicInteger.incrementAndGet(), true);
    }

    /**
     * Runs on the main thread because it touches views. It resets the counter so the next
     * incrementAndGet gives page 1. The title shows the range as two yyyy/MM/dd dates joined by a
     * dash.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDate(CalendarEvent event) {
        this.event = event;
        atomicInteger.set(0);
        String start = DateManager.getInstance().stampToTime(event.start, "yyyy/MM/dd");
        String end = DateManager.getInstance().stampToTime(event.end, "yyyy/MM/dd");
        title.setText(String.format("%s-%s", start, end));
        // A fresh empty view is attached before the filtered load, so initData can show it if the
        // range has no orders.
        adapter.setEmptyView(setEmpty(tip));
        presenter.loadDataByTime(atomicInteger.incrementAndGet(), event, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    private View setEmpty(String info){
        View view = LayoutInflater.from(this).inflate(R.layout.rv_empty, null);
        ImageView img = view.findViewById(R.id.img);
        img.setImageDrawable(getDrawable(R.drawable.ic_order_empty));
        TextView tv = view.findViewById(R.id.info);
        tv.setText(info);
        return view;
    }

    /**
     * Builds the adapter over the shared list and wires load-more, item taps and pull-to-refresh.
     * It must run after ButterKnife.bind, since it uses rv and refreshLayout.
     */
    private void initView() {
        if(adapter!=null)
            adapter.getEmptyView().setVisibility(View.GONE);
        data = new ArrayList<>();
        adapter = new ProductAdapter(data);
        rv.setHasFixedSize(true);
        // Load-more asks for the page after the last one requested, with the date filter only if a
        // range has been picked. For example, after page 2 it requests page 3.
        adapter.setOnLoadMoreListener(() -> {
            if(event!=null)
                presenter.loadDataByTime(atomicInteger.incrementAndGet(), event, false);
            else
                presenter.loadData(atomicInteger.incrementAndGet(), false);
        }, rv);
        // Passes the tapped order's id under ProductDetailActivity.ID, the key the detail screen
        // reads.
        adapter.setOnItemChildClickListener((adapter, view, position)->{
            Bundle bundle = new Bundle();
            bundle.putString(ProductDetailActivity.ID, data.get(position).getId());
            IntentUtil.showActivity(this, ProductDetailActivity.class, bundle);
        });
        rv.setAdapter(adapter);
        // The empty view starts hidden, so it does not flash before the first result; initData
        // decides when to show it.
        adapter.setEmptyView(setEmpty(tip));
        adapter.getEmptyView().setVisibility(View.GONE);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Refresh restarts at page 1 in the current mode. finishRefresh(600) closes the header
        // after 600 ms whether or not the load has finished.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            atomicInteger.set(0);
            if(event!=null)
                presenter.loadDataByTime(atomicInteger.incrementAndGet(), event, true);
            else
                presenter.loadData(atomicInteger.incrementAndGet(), true);
            refreshLayout.finishRefresh(600);
        });
    }




    /**
     * The back button leaves the screen and the calendar icon opens CalendarStartActivity.
     */
    @OnClick({R.id.back, R.id.calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.calendar:
                IntentUtil.showActivity(this, CalendarStartActivity.class);
                break;
        }
    }

    /**
     * Page 1 empties the list first. Only unfiltered results drive the calendar icon: it is hidden
     * when unfiltered page 1 is empty and shown otherwise. An empty page ends load-more, a
     * non-empty one is appended, and null leaves the load-more state as it is. Example: unfiltered
     * page 1 with 0 items hides the icon, calls loadMoreEnd and shows the empty view.
     */
    @Override
    public void initData(int page, List<MyOrder> data, CalendarEvent calendarEvent) {
        if(page==1){
            this.data.clear();
            adapter.notifyDataSetChanged();
        }
        if(calendarEvent==null){
            if(page==1&&(data==null||data.size()==0)){
                calendar.setVisibility(View.GONE);
            }else{
                if(calendar.getVisibility()== View.GONE){
                    calendar.setVisibility(View.VISIBLE);
                }
            }
        }

        if (data!= null) {
            if (data.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(data);
                adapter.loadMoreComplete();
            }
        }
        if(page==1&&this.data.size()==0){
            adapter.getEmptyView().setVisibility(View.VISIBLE);
        }else{
            adapter.getEmptyView().setVisibility(View.GONE);
        }
    }

    @Override
    public void initDataError(int page, String msg) {
        // A failed first page shows the empty view. A failed later page steps the counter back,
        // marks load-more as failed and keeps the list visible.
        if(page==1){
            adapter.getEmptyView().setVisibility(View.VISIBLE);
        }else{
            // For example, if page 3 fails the counter goes back to 2, so the next load-more
            // requests page 3 again.
            atomicInteger.set(page - 1);
            adapter.loadMoreFail();
            adapter.getEmptyView().setVisibility(View.GONE);
        }
    }

    /**
     * The presenter calls these two around each load to show and dismiss the progress dialog.
     */
    @Override
    public void showLoadingState() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingState() {
        dismissProgressDialog();
    }
}
