/*
 * Shows goods for the current city in a two-column grid, with pull-to-refresh, paging and two
 * dropdown category filters. onCreate gets the API services, builds the views and asks for the
 * top-level categories with an empty id. Choosing a first-level category stores its id, fetches
 * its subcategories and reloads; choosing a subcategory stores that id and reloads. loadData
 * builds the query from the page, size, client type, city code and, once a filter has been chosen,
 * the stored ids, then passes the parsed rows to the base class. The lists given to the two
 * dropdown windows are filled in place by selectgoodsclass, so they must never be reassigned.
 */
package com.fenleno.sell.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.distribution.DistributionMainActivity;
import com.fenleno.jicaolibrary.activity.AutoLoadListViewActivity;
import com.fenleno.jicaolibrary.manager.MyLocationManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.jicaolibrary.network.interfaces.SellApiService;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.library.util.ScreenUtil;
import com.fenleno.sell.R;
import com.fenleno.sell.R2;
import com.fenleno.sell.adapter.AllGoodsAdapter;
import com.fenleno.sell.adapter.GridViewDivider;
import com.fenleno.sell.adapter.SpinerclassWindow;
import com.fenleno.sell.adapter.SpinersecondWindow;
import com.fenleno.sell.entity.Goods;
import com.fenleno.widget.EmptyRecyclerView;
import com.fenleno.widget.WrapGridLayoutManager;
import com.fenleno.widget.entity.GoodsclassOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 购物专区页面
 */
public class ShoppingareaActivity extends AutoLoadListViewActivity<AllGoodsAdapter, Goods> {
    /**
     * These fields are filled by ButterKnife.bind in onBindLayout, which runs after the layout is
     * set.
     */
    @BindView(R2.id.rv_list)
    EmptyRecyclerView rvList;
    @BindView(R2.id.empty_view)
    View emptyView;
    @BindView(R2.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R2.id.tv_empty_hint)
    TextView tvEmptyHint;
    @BindView(R2.id.btn_empty_view)
    Button btnEmptyView;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Also reassigned by findViewById in initView, which gives it the same view.
     */
    @BindView(R2.id.linear_shop_search)
    LinearLayout linear_shop_search;

    /**
     * Found by hand in initView; both are anchors for their dropdown windows.
     */
    private TextView allcategories, secondaryclass;
    private SpinerclassWindow<GoodsclassOne> spinerclassWindow;
    private SpinersecondWindow<GoodsclassOne> spinersecondWindow;
    private MerchantApiService merchantApiService;
    private SellApiService sellApiService;
    /**
     * First-level categories; only appended to, by a successful fetch with an empty id.
     */
    private List<GoodsclassOne> classList = new ArrayList<>();
    /**
     * Subcategories of the chosen first-level category; cleared on every successful fetch.
     */
    private List<GoodsclassOne> SeconedclassList = new ArrayList<>();
    /**
     * Null means nothing chosen; loadData sends these only while isChoose is true.
     */
    private String superiorId = null, secondId = null;
    /**
     * Does nothing; both dropdown windows share it.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }
    };

    /**
     * Decides whether loadData adds the category ids; only a dropdown pick sets it, and a refresh
     * clears it.
     */
    private boolean isChoose = false;  //是否筛选过

    //自定义listview监听,绑定到popwindow中的listview上
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes classList, the same list the window was built with.
            spinerclassWindow.dismiss();
            allcategories.setText(classList.get(position).getName());
            superiorId = classList.get(position).getId();
            // Clearing the old subcategory keeps a child of the previous first-level category out
            // of the next query.
            secondId = null;
            // Runs asynchronously, so the reload below starts before the new subcategories arrive.
            selectgoodsclass(superiorId);
            isChoose = true;
            initData();
        }
    };

    //自定义二级listview监听,绑定到二级popwindow中的listview上
    private AdapterView.OnItemClickListener SeconditemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes SeconedclassList, which was filled for the current superiorId.
            spinersecondWindow.dismiss();
            secondaryclass.setText(SeconedclassList.get(position).getName());
            secondId = SeconedclassList.get(position).getId();
            isChoose = true;
            initData();
        }
    };


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.allcategories) {
                //弹出的LISTVIEW和框一样宽
                spinerclassWindow.setWidth(allcategories.getWidth());
                spinerclassWindow.showAsDropDown(allcategories);
            } else if (viewId == R.id.secondaryclass) {
                // The second dropdown opens only once a first-level category is chosen; otherwise
                // a toast asks the user to pick one first.
                if (TextUtils.isEmpty(superiorId) || superiorId == null) {
                    Toast.makeText(ShoppingareaActivity.this, "请先选择一级分类", Toast.LENGTH_LONG).show();
                } else {
                    spinersecondWindow.setWidth(secondaryclass.getWidth());
                    spinersecondWindow.showAsDropDown(secondaryclass);
                }
            } else if (viewId == R.id.linear_shop_search) {
                IntentUtil.showActivity(ShoppingareaActivity.this, DistributionMainActivity.class);
            }
        }
    };

    @Override
    protected void onBindLayout() {
        super.onBindLayout();
        // The layout must be set before ButterKnife.bind, or the R2 ids would not be found.
        setBlackStandardLayout(R.layout.activity_shoppingarea);
        // Clears the window background behind the layout.
        this.getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    protected View getEmptyView() {
        return emptyView;
    }

    @Override
    protected EmptyRecyclerView getRecyclerView() {
        return rvList;
    }

    @Override
    protected TextView getEmptyHintTextView() {
        return tvEmptyHint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both services must exist before initView and selectgoodsclass run, because the category
        // request uses merchantApiService.
        sellApiService = ApiClient.getInstance(SellApiService.class);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        initView();
        // An empty id asks for the top-level categories; the reply goes to classList.
        selectgoodsclass("");
    }

    @Override
    protected void loadData(int size, int page) {
        // Dismissed in both callbacks in data().
        showProgressDialog();
        /*获取当前城市编码*/
        MyLocationManager str = MyLocationManager.getInstance(getContext());
        // The city code is sent as a string under "area".
        String cityCode = String.valueOf(str.getCurrentLocation().getCityCode());
        Log.e("tag", "返回的城市编码：" + cityCode);
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("size", size);
        maps.put("clientType", ClientTypeUtil.getClientType(getContext().getPackageName()));
        maps.put("area", cityCode);
        // With superiorId "12" and secondId null only firstClassifyId=12 is sent; once a
        // subcategory is picked both ids are sent. While isChoose is false neither is sent.
        if (isChoose) {
            if (TextUtils.isEmpty(secondId)) {
                maps.put("firstClassifyId", superiorId);
            } else {
                maps.put("firstClassifyId", superiorId);
                maps.put("secondClassifyId", secondId);
            }
        }
        data(maps);
    }

    private void data(Map<String, Object> maps) {
        sellApiService.getproductlist(maps)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                               @Override
                               public void success(String bean) {
                                   // A reply without "rows" gives an empty array and so an empty
                                   // list; a missing "total" counts as 1.
                                   JSONArray array = JsonUtil.getJSONArray(bean, "rows", new JSONArray());
                                   List<Goods> goodsList = new Gson().fromJson(array.toString(), new TypeToken<List<Goods>>() {
                                   }.getType());
                                   int total = JsonUtil.getInt(bean, "total", 1);
                                   loadDataCompleted(goodsList, total);
                                   // Refreshes the grid after the base class has taken in the new
                                   // page.
                                   adapter.notifyDataSetChanged();
                                   dismissProgressDialog();
                               }

                               @Override
                               public void error(String message) {
                                   // A failed page load only closes the dialog; the list stays as
                                   // it was and nothing is shown.
                                   dismissProgressDialog();
                               }
                           }
                );
    }

    protected void initView() {
        setTitle("购物专区");
        allcategories = (TextView) findViewById(R.id.allcategories);
        secondaryclass = (TextView) findViewById(R.id.secondaryclass);
        allcategories.setOnClickListener(clickListener);
        secondaryclass.setOnClickListener(clickListener);
        linear_shop_search = (LinearLayout) findViewById(R.id.linear_shop_search);
        linear_shop_search.setOnClickListener(clickListener);

        //初始化自定义的一级分类数据
        spinerclassWindow = new SpinerclassWindow<>(this, classList, itemClickListener);
        spinerclassWindow.setOnDismissListener(dismissListener);
        //初始化自定义的二级分类数据
        spinersecondWindow = new SpinersecondWindow<>(this, SeconedclassList, SeconditemClickListener);
        spinersecondWindow.setOnDismissListener(dismissListener);

        //相关配置
        getRecyclerView().setLayoutManager(new WrapGridLayoutManager(this, 2));
        // The adapter shares the base class's list, so loadDataCompleted's changes show up after
        // notifyDataSetChanged.
        adapter = new AllGoodsAdapter<>(getContext(), list);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().addItemDecoration(new GridViewDivider(ScreenUtil.dipToPixels(getContext(), 4), 2, true));
        getRecyclerView().setEmptyView(getEmptyView());
        getEmptyHintTextView().setText("还没有商品呢！");
        getRecyclerView().setLoadMoreListener(new EmptyRecyclerView.LoadingMoreListener() {
            @Override
            public void onLoadData() {
                // Calls the inherited no-argument loadData when the grid scrolls near its end.
                loadData();
            }
        });
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnabled(true);
            getRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
            getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // isChoose is cleared before initData, so any query it starts leaves out the
                    // category ids even though they are cleared only afterwards.
                    isChoose = false;
                    initData();
                    allcategories.setText("");
                    secondaryclass.setText("");
                    secondaryclass.setHint("二级分类");
                    superiorId = null;
                    secondId = null;
                    // A successful fetch appends to classList, so categories are reloaded only
                    // when none arrived, which avoids duplicates.
                    if (classList.isEmpty()) {
                        selectgoodsclass("");
                    }
                }
            });

            // Touches on the grid are consumed while a refresh is running.
            getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (getRefreshLayout().isRefreshing())//正在刷新数据 ,则将事件拦截
                        return true;
                    else
                        return false;
                }
            });
        }

    }

    /**
     * The parameter hides the field of the same name, so each reply is handled by the id it was
     * requested with, not by the current selection.
     */
    private void selectgoodsclass(final String superiorId) {
        merchantApiService.chooseclassify(superiorId)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                               @Override
                               public void success(String bean) {
                                   List<GoodsclassOne> goodsclassOnes = new Gson().fromJson(bean,
                                           new TypeToken<List<GoodsclassOne>>() {
                                           }.getType());
                                   // Also clears on a top-level fetch, which leaves the
                                   // subcategory dropdown empty until a first-level pick.
                                   SeconedclassList.clear();
                                   // A non-empty id means this reply holds subcategories; the hint
                                   // tells whether any exist. Otherwise the reply is added to the
                                   // first-level list.
                                   if (superiorId != null && superiorId.length() > 0) {
                                       if (goodsclassOnes.size() > 0) {
                                           secondaryclass.setHint("二级分类");
                                           secondaryclass.setText("");
                                       } else {
                                           secondaryclass.setHint("暂无二级分类");
                                           secondaryclass.setText("");
                                       }
                                       SeconedclassList.addAll(goodsclassOnes);
                                   } else {
                                       classList.addAll(goodsclassOnes);
                                   }
                               }

                               @Override
                               public void error(String message) {
                                   // For a subcategory request, a failure empties the subcategory
                                   // list and restores the default hint; every failure shows the
                                   // message.
                                   if (superiorId != null && superiorId.length() > 0) {
                                       SeconedclassList.clear();
                                       secondaryclass.setHint("二级分类");
                                       secondaryclass.setText("");
                                   }
                                   Toast.makeText(ShoppingareaActivity.this, message, Toast.LENGTH_SHORT).show();
                               }
                           }

                );
    }

}
