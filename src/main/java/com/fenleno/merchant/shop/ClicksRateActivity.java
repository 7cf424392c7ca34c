/*
 * Shows store click counts for the past 7, 15 or 30 days as a line chart above a list. onCreate
 * binds the views and gets the API service, then calls initView. initView attaches the list
 * adapter to the shared clicksRates list, requests seven days of data, and draws the chart from
 * that list while it is still empty. When a response succeeds, clicksRates is refilled in place,
 * the adapter is notified and the chart is rebuilt, so the list and the chart always read the same
 * rows. The header button opens a date menu that requests the chosen number of days again.
 */
package com.fenleno.merchant.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.shop.adapter.ClicksRateListAdapter;
import com.fenleno.merchant.shop.entity.StoreClick;
import com.fenleno.widget.chart.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

public class ClicksRateActivity extends BaseActivity {

    @BindView(R.id.btn_header_right)
    Button headerRight;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.datalist)
    LinearLayout datalist;
    @BindView(R.id.ic_empty_list)
    LinearLayout icEmptyList;

    private ClicksRateListAdapter clicksRateListAdapter;
    private MerchantApiService merchantApiService;
    /**
     * The list adapter and the chart share this list. It is cleared and refilled but never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<StoreClick> clicksRates = new ArrayList<>();
    private int count = 7;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_clicks_rate);
        // Views must be bound before initView, which writes to headerRight, recyclerView and
        // lineChart.
        ButterKnife.bind(this);
        // The service must exist before initView, because initDate calls it.
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        initView();
    }

    protected void initView() {
        setTitle("店铺点击量");
        headerRight.setText("过去7天");
        headerRight.setTextColor(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        clicksRateListAdapter = new ClicksRateListAdapter(clicksRates);
        recyclerView.setAdapter(clicksRateListAdapter);
        initDate(7);
        initLineChart();
    }

    /**
     * The count parameter is the number of days requested (7, 15 or 30 from the menu). Each
     * successful response replaces the rows rather than adding to them.
     */
    private void initDate(int count) {
        merchantApiService.getclickStatistics(count).compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String result) {
                dismissProgressDialog();
                Gson gson = new Gson();
                // The response body is parsed as a JSON array of StoreClick. A null parse result
                // is handled below as an empty list.
                List<StoreClick> bosList = gson.fromJson(result, new TypeToken<List<StoreClick>>() {
                }.getType());
                // Views switch to the list only when rows came back. An empty result shows the
                // empty-state view.
                if (bosList != null && bosList.size() > 0) {
                    datalist.setVisibility(View.VISIBLE);
                    icEmptyList.setVisibility(View.GONE);
                } else {
                    datalist.setVisibility(View.GONE);
                    icEmptyList.setVisibility(View.VISIBLE);
                }
                // Clearing and then adding keeps the same list object the adapter holds. A null
                // result leaves the list empty.
                clicksRates.clear();
                if (bosList != null) {
                    clicksRates.addAll(bosList);
                }
                clicksRateListAdapter.notifyDataSetChanged();
                // The chart is rebuilt only after the list is refilled, because initLineChart
                // reads clicksRates.
                initLineChart();
            }

            @Override
            public void error(String message) {
                // On failure the earlier rows, chart and visibility stay unchanged.
                dismissProgressDialog();
            }
        });
    }

    private void initLineChart() {
        List<String> xValue = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        // Row i becomes point (i, clickCount) and label months + "-" + days at the same index. For
        // example, row 0 with months 5 and days 3 gives point (0, count) labelled "5-3".
        for (int i = 0; i < clicksRates.size(); i++) {
            entries.add(new Entry(i, clicksRates.get(i).getClickCount()));
            xValue.add(clicksRates.get(i).getMonths() + "-" + clicksRates.get(i).getDays());
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        lineDataSet.setLineWidth(1.6f);
        lineDataSet.setDrawCircles(false);
        // Horizontal bezier smooths the line between points without drawing a dot at each point.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
//设置填充效果
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(getResources().getColor(R.color.colorAccent));
        LineData lineData = new LineData(lineDataSet);
        lineChart.setNoDataText("暂无数据");
        lineData.setDrawValues(false);
        XAxis xAxis = lineChart.getXAxis();
        // 设置x轴的位置，默认在顶部
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValue));
        xAxis.setTextSize(12f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置label之间数值间距
        xAxis.setAxisMinimum(0f);
        // With granularity 1, labels fall only on whole x values, which are exactly the row
        // indices.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        YAxis axisLeft = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();
        // Only the left axis is drawn. Its minimum of 0 and granularity of 1 keep whole-number
        // click counts starting from zero.
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(true);

        //设置Y轴刻度最小间隔
        axisLeft.setGranularity(1f);
        //设置Y轴最小值
        axisLeft.setAxisMinimum(0f);
        Legend legend = lineChart.getLegend();
        //隐藏图例
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        // The marker receives the same xValue label list as the x axis.
        MyMarkerView mv = new MyMarkerView(getContext(), "点击量", xValue);
        lineChart.setMarker(mv);
        // 这个 marker view 也需要设置 chartview
        mv.setChartView(lineChart);
        //设置 marker view
        lineChart.setMarker(mv);
        // Each rebuild installs a new listener in place of the previous one.
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                //松开手指不需要显示值
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
                    lineChart.highlightValues(null);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        // The new data replaces any earlier data, and invalidate redraws the chart with it.
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    @OnClick({R.id.btn_header_right})
    protected void onClickHeaderRight() {
        // The popup is anchored to the header button and filled from menu_date_filter.
        PopupMenu popupMenu = new PopupMenu(this, headerRight);
        popupMenu.getMenuInflater().inflate(R.menu.menu_date_filter, popupMenu.getMenu());
        // Each choice relabels the button and requests that many days. Ids outside the three
        // options do nothing.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.seven_days:
                    headerRight.setText("过去7天");
                    initDate(7);
                    break;
                case R.id.fifteen_days:
                    headerRight.setText("过去15天");
                    initDate(15);
                    break;
                case R.id.thirty_days:
                    headerRight.setText("过去30天");
                    initDate(30);
                    break;
                default:
                    break;
            }
            return false;
        });
        popupMenu.show();
    }
}
