/*
 * Shows a paged, filterable list of goods and lets the user build a selection of goods SKUs with
 * quantities, then hands that selection back to the calling screen as an activity result.
 * IGoodsListImpl and ISpinnerImpl do the loading and answer through this activity's view
 * callbacks: initData(List) for list pages, loadClassify for category spinners, loadSkuDetail for
 * one item's SKU data, and error. The page counter, the two category ids and the search box text
 * together make up every list request, and each filter change resets the counter so the next
 * request asks for page 1. Tapping an item's add button opens a bottom dialog for picking one
 * value per attribute and a quantity, which adds to or merges into the shared selectGoods list; a
 * second dialog edits that list, and the confirm button returns it.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenleno.manager.R;
import com.fenleno.manager.R2;
import com.fenleno.manager.adapter.GoodsListAdapter;
import com.fenleno.manager.adapter.SelectedAdapter;
import com.fenleno.manager.adapter.SkuAdapter;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.callback.KeyListener;
import com.fenleno.manager.entity.AgentInfo;
import com.fenleno.manager.entity.GoodsDetailResponse;
import com.fenleno.manager.entity.GoodsInfoEnum;
import com.fenleno.manager.entity.GoodsListRequest;
import com.fenleno.manager.entity.GoodsListResponse;
import com.fenleno.manager.entity.GoodsSkuRequest;
import com.fenleno.manager.entity.GoodsSkuResponse;
import com.fenleno.manager.entity.GoodsType;
import com.fenleno.manager.entity.Sku;
import com.fenleno.manager.entity.SkuConstituteResponse;
import com.fenleno.manager.entity.SkuInfo;
import com.fenleno.manager.impl.IGoodsListImpl;
import com.fenleno.manager.impl.ISpinnerImpl;
import com.fenleno.manager.view.IGoodsListView;
import com.fenleno.manager.view.ISpinnerView;
import com.fenleno.manager.view.NumberEditText;
import com.fenleno.manager.view.SearchEditText;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * Serves as the view for both loaders: each is built with this activity and reports back through
 * the interface methods below, which react to requests started from here.
 */
public class GoodsListActivity extends BaseActivity implements ISpinnerView,IGoodsListView {

    @BindView(R2.id.searchIcon)
    ImageView searchIcon;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.key)
    SearchEditText key;
    @BindView(R2.id.search)
    TextView search;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.count)
    TextView count;
    @BindView(R2.id.total_price)
    TextView total_price;
    @BindView(R2.id.sp1)
    MaterialSpinner sp1;
    @BindView(R2.id.sp2)
    MaterialSpinner sp2;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built over the data list, so every change to data must be followed by a notify call on this
     * adapter.
     */
    private GoodsListAdapter adapter;
    /**
     * Backing list of the goods adapter; initData(List) clears it when page 1 arrives and appends
     * every later page.
     */
    private List<GoodsListResponse> data = new ArrayList<>();
    /**
     * First-level category entries for sp1. Index 0 is always a placeholder built from a name
     * alone, and the selection listeners treat any entry whose id isNull reports as "no category
     * filter".
     */
    private List<GoodsType> itemList1 = new ArrayList<>();
    /**
     * Second-level entries for sp2, rebuilt whenever the first-level choice changes; index 0 is
     * likewise a name-only placeholder.
     */
    private List<GoodsType> itemList2 = new ArrayList<>();
    /**
     * The list row whose add button was tapped last; loadSkuDetail takes its price, image and name
     * from here and does nothing while it is unset.
     */
    private GoodsListResponse response;
    /**
     * Glide shows the default image both while a goods picture loads and when it fails.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.ic_default_img)
            .error(R.drawable.ic_default_img);

    /**
     * Optional caller data. When present it adds agent id and company to list requests, supplies
     * the agent id for detail loads and changes which result extra and code confirm uses.
     */
    private AgentInfo agentInfo;
    public static final String AGENT_INFO = "AGENT_INFO";
    private ISpinnerImpl spinnerImpl;
    private IGoodsListImpl goodsListImpl;
    /**
     * Chooses purchase or retail price in the SKU dialog, in cal() and in the empty-selection
     * toast.
     */
    private GoodsInfoEnum type;
    /**
     * The user's selection. Lines are merged by goodsSkuId, the selected-goods dialog edits the
     * same objects, and confirm returns the whole list as a Serializable extra.
     */
    private List<GoodsSkuRequest> selectGoods = new ArrayList<>();
    public final static String GOODS_INFO = "goods_info";
    /**
     * Stock of the SKU combination last matched exactly in the SKU dialog. Reset to 0 each time
     * that dialog opens, and a value of 0 makes confirm refuse with an out-of-stock toast.
     */
    private int storeNum = 0;
    /**
     * Number of the page last requested. initData increments before sending, so resetting to 0
     * makes the next request page 1; error() steps it back when a load-more fails.
     */
    private AtomicInteger page = new AtomicInteger(0);
    /**
     * Page size passed with every list request.
     */
    private int size = 5;
    /**
     * Value of the EDIT_PURCHASE extra; 1 sends the selection back as an edit result when an agent
     * is present.
     */
    private int tag;
    public static final String EDIT_PURCHASE = "EDIT_PURCHASE";
    public static final String TYPE = "type";
    /**
     * Holds the "select_type" extra; "again" means the caller passes a previous selection to start
     * from.
     */
    private String selectyype = "";
    /**
     * Same key string that initView reads with a literal.
     */
    public static final String SELECT_TYPE = "select_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before init(), because the listeners
        // set up on init reach the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_goods_list);
        ButterKnife.bind(this);
        // ISpinnerImpl does not depend on intent data, so it is created here; IGoodsListImpl needs
        // the type extra and is created in initView.
        spinnerImpl = new ISpinnerImpl(this);
        init();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        agentInfo = (AgentInfo) intent.getSerializableExtra(AGENT_INFO);
        // type must be read before the "again" branch below, since cal() picks the price field by
        // type.
        type = (GoodsInfoEnum) intent.getSerializableExtra(TYPE);
        tag = intent.getIntExtra(EDIT_PURCHASE, 0);
        selectyype = intent.getStringExtra("select_type");
        // A caller passing "again" must also pass the GOODS_INFO list; it is copied into
        // selectGoods and the count and total are shown at once.
        if ("again".equals(selectyype)) {
            List<GoodsSkuRequest> disposeInfo = (List<GoodsSkuRequest>) intent.getSerializableExtra(GOODS_INFO);
            selectGoods.addAll(disposeInfo);
            count.setText(selectGoods.size() + "");
            total_price.setText(String.format("￥%.2f", cal()));
        }

        // Created only after type is known, because the loader is built with it.
        goodsListImpl = new IGoodsListImpl(type, this);
        title.setText("商品列表");
        adapter = new GoodsListAdapter(type,data);
        rv.setAdapter(adapter);
        // Each load-more calls initData, which increments page, so scrolling to the end requests
        // the next page number.
        adapter.setOnLoadMoreListener(() -> initData(), rv);
        adapter.setEmptyView(setEmpty());
        // Only the add button reacts. The tapped row is stored before the detail request so that
        // loadSkuDetail, which receives the answer, can read its price, image and name; without an
        // agent an empty agent id is sent.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.add) {
                    response = data.get(position);
                    if (!isNull(agentInfo)) {
                        goodsListImpl.loadDetail(response.getId(), agentInfo.getAgentId());
                    } else {
                        goodsListImpl.loadDetail(response.getId(), "");
                    }
                }
            }
        });

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Pull-to-refresh clears category filters but keeps the search text. finishRefresh(600)
        // ends the header animation on a timer rather than waiting for the data. Clearing sp1's
        // tag makes the next touch on sp1 fetch first-level categories again, and page 0 plus
        // initData yields page 1.
        refreshLayout.setOnRefreshListener(refresh -> {
            refresh.finishRefresh(600);
            sp1.setTag(null);
            page.set(0);
            firstClassifyId = "";
            secondClassifyId = "";
            initSpinnerData();
            initData();
        });
        // Fills both spinners with just the placeholder until real categories arrive.
        initSpinnerData();

        // Every first-level choice restarts at page 1. A real category requests its children
        // (delivered to loadClassify), resets sp2 to index 0 and filters by the first level only;
        // the placeholder instead rebuilds sp2 as a single placeholder and drops both filters.
        sp1.setOnItemSelectedListener((view, position, id, item) -> {
            GoodsType goodsType = itemList1.get(sp1.getSelectedIndex());
            page.set(0);
            if (!isNull(goodsType.getId())){
                spinnerImpl.loadClassify(goodsType.getId());
                sp2.setSelectedIndex(0);
                firstClassifyId = goodsType.getId();
                secondClassifyId = "";
                initData();
            }else {
                itemList2.clear();
                itemList2.add(new GoodsType("全部"));
                sp2.setItems(itemList2);
                firstClassifyId = "";
                secondClassifyId = "";
                initData();
            }
        });

        // The first-level id is re-read from sp1's current entry each time, so the request always
        // pairs the second-level choice with the parent now shown; the placeholder clears only the
        // second-level filter.
        sp2.setOnItemSelectedListener((viewp, pos, ids,itemp) -> {
            GoodsType goodsType = itemList2.get(sp2.getSelectedIndex());
            page.set(0);
            if (!isNull(goodsType.getId())){
                firstClassifyId = itemList1.get(sp1.getSelectedIndex()).getId();
                secondClassifyId = goodsType.getId();
                initData();
            }else {
                firstClassifyId = itemList1.get(sp1.getSelectedIndex()).getId();
                secondClassifyId = "";
                initData();
            }
        });

        // While sp1 has no tag, a touch-down starts loading first-level categories and returns
        // true so the event is consumed and the dropdown does not open on that touch. loadClassify
        // sets the tag once a non-empty first-level list arrives, after which touches pass
        // through; an empty answer leaves the tag null so the next touch retries.
        sp1.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (sp1.getTag() == null) {
                    spinnerImpl.loadClassify("");
                    return true;
                }
            }
            return false;
        });

        // Search ignores the value argument and re-reads the box text. An empty query only shows a
        // toast; otherwise both spinners go back to index 0, category filters are dropped and page
        // 1 is requested, so a keyword search always spans all categories.
        key.setKeyListener(new KeyListener() {
            @Override
            public void doSearchKey(String value) {
                String query = key.getText().trim();
                if (isNull(query)){
                    showToast("请输入关键字");
                }else {
                    page.set(0);
                    sp1.setSelectedIndex(0);
                    sp2.setSelectedIndex(0);
                    firstClassifyId = "";
                    secondClassifyId = "";
                    initData();
                }
            }

            // Clearing the box reloads from page 1 with no category filter; initData reads the now
            // empty text.
            @Override
            public void clear() {
                page.set(0);
                sp1.setSelectedIndex(0);
                sp2.setSelectedIndex(0);
                firstClassifyId = "";
                secondClassifyId = "";
                initData();
            }
        });
    }

    /**
     * Resets both spinners to a single placeholder; it does not change the tag that decides
     * whether first-level categories are refetched.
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
        // The progress dialog is dismissed by initData(List) or error(), whichever the loader
        // calls.
        showProgressDialog();
        // incrementAndGet both advances the counter and supplies the page number sent, so page
        // afterwards holds the page in flight; initData(List) relies on that when it compares with
        // 1.
        goodsListImpl.loadData(
                getRequest(key.getText().trim(), firstClassifyId, secondClassifyId), page.incrementAndGet(), size);
    }

    /**
     * Agent id and company are added only when the caller passed agentInfo.
     */
    private GoodsListRequest getRequest(String searchWord, String firstClassify, String secondClassify) {
        GoodsListRequest request = new GoodsListRequest(searchWord, firstClassify, secondClassify);
        if (!isNull(agentInfo)) {
            request.setAgentId(agentInfo.getAgentId());
            request.setCompany(agentInfo.getCompany());
        }
        return request;
    }


    @OnClick({R2.id.back, R2.id.search, R2.id.select, R2.id.confirm, R2.id.searchIcon})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.select) {
            // Returns early with a toast when isNull reports no selection.
            if (isNull(selectGoods)) {//无选中项
                showToast("您暂未选择商品");
                return;
            }
            // A second tap while the dialog is showing would otherwise stack another dialog on the
            // same field.
            if (selected_dialog != null && selected_dialog.isVisible()) {
                return;
            }
            selected_dialog = BottomDialog.create(getSupportFragmentManager())
                    .setViewListener(view1 -> {
                        TextView info = view1.findViewById(R.id.info);
                        info.setText(String.format("（共计%s件）", selectGoods.size()));
                        LinearLayout cancel = view1.findViewById(R.id.delete);
                        Button confirm = view1.findViewById(R.id.confirm);
                        RecyclerView recyclerView = view1.findViewById(R.id.rv);
                        ImageButton close = view1.findViewById(R.id.close);

                        // The adapter shares selectGoods itself, so quantity changes here alter
                        // the very objects confirm returns.
                        SelectedAdapter adapter = new SelectedAdapter(type,selectGoods);
                        recyclerView.setAdapter(adapter);
                        adapter.setEmptyView(setEmpty());
                        // plus raises a line's quantity up to the maxNumber stored when it was
                        // added; any other child view lowers it but never below 1. For example,
                        // quantity 3 with maxNumber 3: plus computes 4, which exceeds 3, so it
                        // returns without refreshing anything.
                        adapter.setOnItemChildClickListener((adapter1, view111, position) -> {
                            int id1 = view111.getId();
                            GoodsSkuRequest item = selectGoods.get(position);
                            int number = Integer.valueOf(item.getGoodsNumber());
                            if (id1 == R.id.plus) {
                                int result = number + 1;
                                if (result > item.getMaxNumber()) {
                                    return;
                                } else {
                                    item.setGoodsNumber(result);
                                }
                            } else {
                                if (number > 1) {
                                    item.setGoodsNumber(number - 1);
                                }
                            }
                            // The count shows how many distinct lines exist, not the sum of
                            // quantities.
                            count.setText(selectGoods.size() + "");
                            total_price.setText(String.format("￥%.2f", cal()));
                            adapter1.notifyDataSetChanged();
                        });

                        close.setOnClickListener(v -> {
                            if (selected_dialog != null) {
                                selected_dialog.dismiss();
                            }
                            count.setText(selectGoods.size() + "");
                            total_price.setText(String.format("￥%.2f", cal()));
                        });

                        // Removes every line, not one, then updates the totals before closing.
                        cancel.setOnClickListener(v -> {
                            selectGoods.clear();
                            count.setText(selectGoods.size() + "");
                            total_price.setText(String.format("￥%.2f", cal()));
                            if (selected_dialog != null) {
                                selected_dialog.dismiss();
                            }
                        });

                        // Only closes the dialog; the selection is handed back by the activity's
                        // own confirm button.
                        confirm.setOnClickListener(v -> {
                            if (selected_dialog != null) {
                                selected_dialog.dismiss();
                            }
                            count.setText(selectGoods.size() + "");
                            total_price.setText(String.format("￥%.2f", cal()));
                        });
                    })
                    .setLayoutRes(R.layout.layout_selected)
                    .setHeight(getHeight() * 3 / 5)
                    .setCancelOutside(true);
            selected_dialog.show();
        } else if (id == R.id.confirm) {
            // The result depends on the caller: without an agent the list goes under "data" with
            // AddGoodsActivity.RESULT_CODE; with an agent and tag 1 it goes under "edit_info" with
            // PurchaseEditActivity.RESULT_CODE; any other agent case uses "info" and code 1001.
            if (selectGoods!=null && selectGoods.size()>0){
                Intent intent = new Intent();
                if (isNull(agentInfo)) {
                    intent.putExtra("data", (Serializable) selectGoods);
                    setResult(AddGoodsActivity.RESULT_CODE, intent);
                } else {
                    if (tag == 1) {
                        intent.putExtra("edit_info", (Serializable) selectGoods);
                        setResult(PurchaseEditActivity.RESULT_CODE, intent);
                    } else {
                        intent.putExtra("info", (Serializable) selectGoods);
                        setResult(1001, intent);
                    }
                }
                finish();
            }else {
                // With an empty selection a toast is shown only for the RETAIL and PURCHASE
                // labels; any other label shows nothing.
                if ("RETAIL".equals(type.getLabel())){
                    showToast("请选择您要销售的商品");
                }else if("PURCHASE".equals(type.getLabel())){
                    showToast("请选择您要采购的商品");
                }
            }
        } else if (id == R.id.search) {
            // search and searchIcon swap visibility: this one hides the box and shows the icon,
            // the next branch does the reverse.
            searchIcon.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
            key.setVisibility(View.INVISIBLE);
        } else if (id == R.id.searchIcon) {
            searchIcon.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
            key.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadClassify(String classifyId, List<GoodsType> list) {
        // An empty answer for the first level changes nothing, so sp1's tag stays null and the
        // next touch retries; an empty answer for a second level shows a single placeholder entry
        // in sp2.
        if (isNull(list)) {
            if (!"".equals(classifyId)) {//二级分类为空
                itemList2.clear();
                itemList2.add(new GoodsType("暂无分类"));
                sp2.setItems(itemList2);
            }
        } else {//有分类
            // An empty classifyId is the first-level request. Its results follow a single "全部"
            // entry placed first.
            if ("".equals(classifyId)) {//一级分类
                itemList1.clear();
                itemList1.add(new GoodsType("全部"));
                itemList1.addAll(list);
                sp1.setItems(itemList1);
                // Any non-null tag marks first-level categories as loaded for sp1's touch
                // listener.
                sp1.setTag("");
            } else {//二级分类
                itemList2.clear();
                itemList2.add(new GoodsType("全部"));
                itemList2.addAll(list);
                sp2.setItems(itemList2);
            }
        }
    }

    /**
     * Kept as fields so a repeated tap can see the dialog already showing and so inner listeners
     * can dismiss it.
     */
    private BottomDialog sku_dialog, selected_dialog;

    @Override
    public void loadSkuDetail(String goodsId, GoodsDetailResponse response) {
        // Ignores a detail that arrives while a SKU dialog is already showing, or before any row
        // was tapped.
        if (sku_dialog != null && sku_dialog.isVisible()) {
            return;
        }
        if (isNull(this.response)) {
            return;
        }
        closeKeyboard();
        // Clears the stock of the previous dialog, so quantity checks fail until a full
        // combination is matched here.
        storeNum = 0;
        sku_dialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(view -> {
                    // Quantity counter starting at 1, shared by the minus and plus buttons and the
                    // text watcher.
                    AtomicInteger num = new AtomicInteger(1);
                    ImageView img = view.findViewById(R.id.img);
                    ImageButton close = view.findViewById(R.id.close);
                    ImageButton cut = view.findViewById(R.id.cut);
                    NumberEditText value = view.findViewById(R.id.num);
                    ImageButton plus = view.findViewById(R.id.plus);
                    TextView price = view.findViewById(R.id.price);
                    TextView info = view.findViewById(R.id.info);
                    Button confirm = view.findViewById(R.id.confirm);
                    RecyclerView rv = view.findViewById(R.id.rv);

                    // Until a full combination is matched, the list row's price is shown as
                    // received; confirm later reads the price back from this text after its first
                    // character.
                    if (type == GoodsInfoEnum.PURCHASE) {
                        price.setText(String.format("￥%s", this.response.getPurchasePrice()));
                    } else {
                        price.setText(String.format("￥%s", this.response.getPrice()));
                    }

                    // Initial stock is the sum over all SKUs of the goods.
                    List<GoodsSkuResponse> skuList = response.getGoodsSkuResponses();
                    int stock = 0;
                    for (GoodsSkuResponse sku : skuList) {
                        stock += sku.getGoodsNumber();
                    }
                    info.setText(String.format("库存: %d", stock));

                    Glide.with(context).load(this.response.getWheelsImge()).apply(options).into(img);

                    // For each attribute i, skuKey gets "id:" and skuValue gets "name:", and each
                    // of its values becomes a Sku with pos i under a random key, so equal values
                    // of different attributes never collide. Example: Color [red, blue] and Size
                    // [S, M] give skuKey "c1:c2:", four entries with pos 0,0,1,1, and keys [Color,
                    // Size], whose size is the number of values a complete combination needs.
                    List<SkuConstituteResponse> list = response.getList();
                    List<String> keys = new ArrayList<>();
                    StringBuffer skuKey = new StringBuffer();
                    StringBuffer skuValue = new StringBuffer();
                    Map<String, Sku> skuMap = new LinkedHashMap<>();
                    for (int i = 0; i < list.size(); i++) {
                        SkuConstituteResponse constituteResponse = list.get(i);
                        skuKey.append(constituteResponse.getId() + ":");
                        skuValue.append(constituteResponse.getConstituteName() + ":");
                        for (String val : constituteResponse.getVal()) {
                            Sku sku = new Sku();
                            sku.setPos(i);
                            sku.setSkuKey(constituteResponse.getConstituteName());
                            sku.setSkuValue(val);
                            skuMap.put(UUID.randomUUID().toString().replaceAll("-", ""), sku);
                        }
                        keys.add(constituteResponse.getConstituteName());
                    }
                    SkuAdapter adapter = new SkuAdapter(keys, skuMap, context);
                    rv.setAdapter(adapter);

                    // A TreeMap keyed by attribute position so values() always comes out in
                    // attribute order whatever the click order; the joined string must follow that
                    // order to match keys of the detail's map.
                    Map<Integer, String> chosenValues = new TreeMap<>();
                    adapter.setListener((pos, sku) -> {
                        adapter.setAdd(false);
                        // Choosing in the first attribute starts over: earlier choices are dropped
                        // and every value is unchecked.
                        if (pos == 0) {
                            chosenValues.clear();
                            Set<Map.Entry<String, Sku>> entries1 = skuMap.entrySet();
                            for (Map.Entry<String, Sku> entry1 : entries1) {
                                Sku sku1 = entry1.getValue();
                                sku1.setChecked(false);
                            }
                        }

                        // Records the choice, then checks each Sku whose position and value match
                        // a recorded choice.
                        chosenValues.put(pos, sku);
                        String s = chosenValues.values().toString();
                        Set<Map.Entry<Integer, String>> entries = chosenValues.entrySet();
                        for (Map.Entry<Integer, String> entry : entries) {
                            Set<Map.Entry<String, Sku>> entries1 = skuMap.entrySet();
                            for (Map.Entry<String, Sku> entry1 : entries1) {
                                Sku sku1 = entry1.getValue();
                                if (sku1.getPos() == entry.getKey()) {//选中上一个操作的值
                                    if (entry.getValue().equals(sku1.getSkuValue())) {
                                        sku1.setChecked(true);
                                    }
                                }
                            }
                        }

                        // Turns the list text into a key: "[red, S]" becomes "red:S".
                        s = s.substring(1, s.length() - 1).replace(",", ":").replace(" ", "");
                        List<String> skus = new ArrayList<>();
                        // Keys of the detail's map are colon-joined value combinations. An exact
                        // match shows that SKU's price and stock and sets storeNum. Otherwise a
                        // key of full length that contains the choices as a colon-bounded run is
                        // collected: with s "red", keys "red:S" and "red:M" are kept and "blue:S"
                        // is not.
                        Set<Map.Entry<String, SkuInfo>> entrySet = response.getMap().entrySet();
                        for (Map.Entry<String, SkuInfo> entry : entrySet) {
                            String key = entry.getKey();
                            SkuInfo skuInfo = entry.getValue();
                            if (key.equals(s)) {
                                price.setText(String.format("￥%.2f", skuInfo.getPrice()));
                                info.setText(String.format("已选: %s\n库存: %s", chosenValues.values().toString(), skuInfo.getStock()));
                                storeNum = skuInfo.getStock();
                            } else if ((":" + key + ":").contains(":" + s + ":")) {
                                if (key.split(":").length == keys.size()) {
                                    skus.add(key);
                                }
                            }
                        }

                        // getSku turns the collected keys into allowed values per position, e.g.
                        // "red:S,M". At each position values in that list are enabled and the rest
                        // disabled, except the first attribute, which is never disabled. After an
                        // exact match nothing is collected, the text is empty, and enabled states
                        // stay as they were.
                        String skuText = getSku(skus);
                        String[] split = skuText.split(":");
                        for (int i = 0; i < split.length; i++) {
                            String temp = split[i];
                            Set<Map.Entry<String, Sku>> entries1 = skuMap.entrySet();
                            for (Map.Entry<String, Sku> entry1 : entries1) {
                                Sku sku1 = entry1.getValue();
                                if (sku1.getPos() == i) {
                                    if (Arrays.asList(temp.split(",")).contains(sku1.getSkuValue())) {
                                        sku1.setEnabled(true);
                                    } else {
                                        if (sku1.getPos() != 0) {
                                            sku1.setEnabled(false);
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });

                    // Checks run in order: attributes exist, every attribute has a choice, the box
                    // is not empty, stock is non-zero and not exceeded, and the quantity is not 0.
                    confirm.setOnClickListener(view6 -> {
                        if (isNull(list)) {
                            showToast("添加失败");
                            return;
                        }
                        if (list.size() != chosenValues.size()) {
                            showToast("请选择完整的sku属性");
                            return;
                        }
                        if (isNull(value.getText().toString())) {
                            showToast("请输入正确的商品数量");
                            return;
                        }
                        int sp = Integer.valueOf(value.getText().toString());
                        if (storeNum != 0) {
                            if (sp > storeNum) {
                                showToast("库存不足");
                                return;
                            }
                        } else {
                            showToast("库存不足");
                            return;
                        }
                        if (sp == 0) {
                            showToast("请输入正确的商品数量");
                            return;
                        }
                        // Builds the same colon-joined key as the selection listener, then takes
                        // the matching SKU's id.
                        String sk = chosenValues.values().toString().replace("[", "")
                                .replace("]", "").replace(",", ":").replace(" ", "");
                        String sv = null;
                        Set<String> strings = response.getMap().keySet();
                        for (String s : strings) {
                            if (sk.equals(s)) {
                                SkuInfo skuInfo = response.getMap().get(s);
                                if (!isNull(skuInfo)) {
                                    sv = skuInfo.getId();
                                    break;
                                }
                            }
                        }

                        // A SKU already in the selection is merged rather than added again, as
                        // long as the new total stays within storeNum: holding 2 with stock 5,
                        // adding 4 gives 6, so only a toast is shown and nothing changes.
                        if (!isNull(sv)) {
                            boolean first = true;
                            for (GoodsSkuRequest request : selectGoods) {
                                if (request.getGoodsSkuId().equals(sv)) {
                                    if (request.getGoodsNumber() + sp > storeNum) {
                                        showToast("库存不足");
                                        return;
                                    }
                                    first = false;
                                    request.setGoodsNumber(request.getGoodsNumber() + Integer.valueOf(value.getText().toString()));
                                    break;
                                }
                            }

                            if (first) {
                                GoodsSkuRequest request = new GoodsSkuRequest();
                                request.setImageUrls(Arrays.asList(this.response.getWheelsImge()));
                                // The skuId is taken from the first attribute entry of the detail.
                                request.setSkuId(response.getList().get(0).getSkuId());
                                request.setName(this.response.getName());
                                request.setMaxNumber(storeNum);
                                request.setInfo(chosenValues.values().toString());
                                request.setGoodsSkuId(sv);
                                request.setGoodsNumber(Integer.valueOf(value.getText().toString()));
                                request.setGoodsId(goodsId);
                                // Drops the trailing colon, turning "c1:c2:" into "c1:c2".
                                request.setSkuKey(skuKey.toString().substring(0, skuKey.length() - 1));
                                request.setSkuValue(skuValue.toString().substring(0, skuValue.length() - 1));
                                // The unit price is parsed from the displayed text after its first
                                // character, so the price text must always be the currency sign
                                // followed by a number.
                                if(this.type==GoodsInfoEnum.PURCHASE){
                                    request.setPurchasePrice(Double.valueOf(price.getText().toString().substring(1, price.getText().length())));
                                }else{
                                    request.setRetailPrice(Double.valueOf(price.getText().toString().substring(1, price.getText().length())));
                                }
                                selectGoods.add(request);
                            }
                            // The dialog closes only after a successful add; every refusal above
                            // leaves it open.
                            count.setText(selectGoods.size() + "");
                            total_price.setText(String.format("￥%.2f", cal()));
                            showToast("添加成功");
                            if (sku_dialog != null) {
                                sku_dialog.dismiss();
                            }
                        } else {
                            showToast("未获取到goodsSkuId");
                        }
                    });

                    value.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String trim = s.toString();
                            // A quantity too large for an int is taken back to the last one.
                            try {
                                if (!trim.isEmpty()) num.set(Integer.valueOf(trim));
                            } catch (NumberFormatException e) {
                                // setText fires this watcher again, this time with a number that
                                // parses.
                                value.setText(num.get() + "");
                                value.setSelection(value.getText().length());
                                return;
                            }
                            // Only entries of two or more digits are checked here; single digits
                            // are left to confirm. A value above storeNum is replaced by storeNum,
                            // which fires the watcher again and then passes.
                            if (trim.length() > 1) {
                                int n = Integer.valueOf(trim);
                                if (list.size() != chosenValues.size()) {
                                    showToast("请选择完整的sku属性");
                                } else if (n > storeNum) {
                                    showToast("超过库存量");
                                    value.setText("" + storeNum);
                                    value.setSelection(value.getText().length());
                                }
                            }
                        }
                    });

                    // Needs a full combination and never goes below 1: with num 1 the text stays
                    // as it is.
                    cut.setOnClickListener(v -> {
                        v.requestFocus();
                        if (list.size() != chosenValues.size()) {
                            showToast("请选择完整的sku属性");
                            return;
                        }
                        int i = num.get() - 1;
                        if (i > 0) {
                            int i1 = num.decrementAndGet();
                            value.setText(i1 + "");
                        }
                    });

                    // Adds one only when a full combination with stock was matched; there is no
                    // upper bound here, so with stock 3 a press from 3 shows 4, a single digit the
                    // watcher skips, and confirm then refuses it.
                    plus.setOnClickListener(v -> {
                        v.requestFocus();
                        if (list.size() != chosenValues.size()) {
                            showToast("请选择完整的sku属性");
                        } else {
                            if (storeNum > 0) {
                                int i = num.incrementAndGet();
                                value.setText(i + "");
                            }
                        }
                    });

                    close.setOnClickListener(v -> {
                        v.requestFocus();
                        if (sku_dialog != null) {
                            sku_dialog.dismiss();
                        }
                    });
                })
                .setLayoutRes(R.layout.layout_select)
                .setHeight(getHeight() * 3 / 5)
                .setCancelOutside(false);
        // setCancelOutside(false) means only the close button or a successful add dismisses this
        // dialog.
        sku_dialog.show();
    }

    @Override
    public void initData(List<GoodsListResponse> d) {
        dismissDialog();
        if (page.get()==1){
            data.clear();
            adapter.notifyDataSetChanged();
        }
        if (d.size() == 0 && page.get()!=1) {
            adapter.loadMoreEnd();
        } else {
            data.addAll(d);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void error(String msg) {
        dismissDialog();
        showToast(msg);
        if (adapter.isLoading()) {
            page.decrementAndGet();
            adapter.loadMoreFail();
        }
    }

    /**
     * Has no body; nothing on this screen reacts to it.
     */
    @Override
    public void selectInRange(long l, long l1) {
    }

    /**
     * Collects the distinct values seen at each colon position, using "&" inside the map because
     * the list's own text uses commas. ["red:S","red:M","blue:S"] gives "red&blue" and "S&M",
     * shown as "[red&blue, S&M]"; commas then become ":" before "&" becomes ",", giving
     * "red,blue:S,M". An empty input gives "".
     */
    private static String getSku(List<String> combinations) {
        Map<Integer, String> map = new LinkedHashMap<>();
        for (int i = 0; i < combinations.size(); i++) {
            String item = combinations.get(i);
            String[] split = item.split(":");
            for (int c = 0; c < split.length; c++) {
                String t = map.get(c);
                if (t == null) {
                    map.put(c, split[c]);
                } else {
                    if (!Arrays.asList(t.split("&")).contains(split[c])) {
                        map.put(c, t + "&" + split[c]);
                    }
                }
            }
        }
        return map.values().toString().replace(",", ":").replace("&", ",")
                .replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * Sums quantity times the unit price that matches type: 2 at 12.5 plus 1 at 3.0 gives 28.0,
     * shown as "￥28.00".
     */
    private double cal() {
        double total = 0;
        for (GoodsSkuRequest request : selectGoods) {
            if(type==GoodsInfoEnum.PURCHASE){
                total += request.getGoodsNumber() * request.getPurchasePrice();
            }else{
                total += request.getGoodsNumber() * request.getRetailPrice();
            }
        }
        return total;
    }

    /**
     * Current category filters for list requests; "" means no filter. They are set by the spinner
     * listeners, the search listener and refresh, and are read by initData.
     */
    String firstClassifyId = "";
    String secondClassifyId = "";
}
