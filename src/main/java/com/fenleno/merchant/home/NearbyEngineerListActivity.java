/*
 * Shows the merchant a pull-to-refresh list of engineers near the device's current location.
 * onCreate binds the views and creates the API service, then initView and initData run in that
 * order. initView wires the refresh header, the adapter and the click routing. initData sends the
 * current longitude and latitude, parses the JSON string reply into NearbyEngineer objects and
 * refills the one list that the adapter also holds. A pull-down refresh simply calls initData
 * again, and after every reply, success or error, the empty view is shown or hidden from that
 * list's size.
 */
package com.fenleno.merchant.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.homepager.EngineerHomepageActivity;
import com.fenleno.common.map.NearbyEngineerActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.Location;
import com.fenleno.jicaolibrary.entity.NearbyEngineer;
import com.fenleno.jicaolibrary.manager.MyLocationManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.home.adapter.AroundEngineerListAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近工程师列表
 */

public class NearbyEngineerListActivity extends BaseActivity{

    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null until that call returns.
     */
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_list)
    LinearLayout emptyList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AroundEngineerListAdapter aroundEngineerListAdapter;
    /**
     * The adapter keeps this same list object, so it must be cleared and refilled in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<NearbyEngineer> nearbyEngineers = new ArrayList<>();
    private CommonApiService commonApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_nearby_engineer_list);
        ButterKnife.bind(this);
        // Must be set before initData runs, since initData calls it at once.
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        initData();
    }

    protected void initView(){
        setTitle("附近工程师");
        // The empty view starts visible and is only hidden once a reply brings at least one
        // engineer.
        emptyList.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        // All nearby engineers come back in one reply, so only pull-down refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        // Each refresh repeats the whole location lookup and request through initData.
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());

        aroundEngineerListAdapter = new AroundEngineerListAdapter(nearbyEngineers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(aroundEngineerListAdapter);
        // The adapter sends type 1 for a tap on the card and type 2 for a tap on its search text,
        // and position indexes the same list the adapter draws from.
        aroundEngineerListAdapter.setOnListItemTypeClickListener((type, position) -> {
            switch (type){
                case 1: //点击跳转工程师主页
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("nearby_engineer", nearbyEngineers.get(position));
                    IntentUtil.showActivity(getContext(), EngineerHomepageActivity.class,bundle);
                    break;
                case 2: //点击跳转搜索附近工程师页面
                    IntentUtil.showActivity(getContext(), NearbyEngineerActivity.class);
                    break;
            }
        });
    }

    protected void initData(){
        // Both the success and the error callbacks dismiss this dialog, so it closes whichever way
        // the request ends.
        showProgressDialog();
        Location location = MyLocationManager.getInstance(getContext()).getCurrentLocation();
        Map<String,Object> map = new HashMap<>();
        map.put("longitude",location.getLongitude());
        map.put("latitude",location.getLatitude());
        // The request body is a map with just the two keys longitude and latitude.
        commonApiService.findNearEngineer(map)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String response) {
                        dismissProgressDialog();
                        // Ends the refresh animation started by a pull-down so the header can be
                        // pulled again.
                        refreshLayout.finishRefresh();
                        List<NearbyEngineer> data =
                                new Gson().fromJson(response,new TypeToken<List<NearbyEngineer>>() {}.getType());
                        // A null parse result leaves the previous list and adapter untouched
                        // instead of wiping what is shown.
                        if (data != null) {
                            nearbyEngineers.clear();
                            nearbyEngineers.addAll(data);
                            // A full-data change notice, because the whole list has been replaced.
                            aroundEngineerListAdapter.notifyDataSetChanged();
                        }
                        // Checked after the possible refill, so an empty reply and a null reply
                        // both show the empty view only when no earlier results remain.
                        if(nearbyEngineers.size() <= 0){
                            emptyList.setVisibility(View.VISIBLE);
                        }else{
                            emptyList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        // The list is not touched on error, so engineers from an earlier
                        // successful load stay on screen and the empty view appears only if there
                        // were none.
                        if(nearbyEngineers.size() <= 0){
                            emptyList.setVisibility(View.VISIBLE);
                        }else{
                            emptyList.setVisibility(View.GONE);
                        }
                        showNoticeDlg(msg);
                    }
                });


    }
}
