/*
 * Shows one shop product: it fetches the product's detail and its SKU combination data over the
 * merchant API, fills a banner, text fields and a list of description images, and drives a bottom
 * dialog where the user picks one value per attribute group. onCreate binds views, sets up the
 * list and banner, then starts the detail request plus one of two SKU requests, chosen by whether
 * a SKU id was passed. Both SKU responses are parsed the same way into parallel lists of groups,
 * per-value check and enable states, one selection entry per group, and colon-joined combination
 * keys aligned by index with their price and stock models. Each tap in the dialog recomputes the
 * checks, the selected key, the shown price and stock, and which values can still be combined.
 */
package com.fenleno.common.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.R;
import com.fenleno.common.R2;
import com.fenleno.common.shop.adapter.ShopDetailImagesAdapter;
import com.fenleno.common.shop.entity.ShopDetailInfo;
import com.fenleno.common.shop.util.BottomShopDialog;
import com.fenleno.common.util.PImageLoader;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.Nav;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.jicaolibrary.util.NavigationUtils;
import com.fenleno.jicaolibrary.util.PhoneUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.widget.entity.BaseSkuModel;
import com.fenleno.widget.entity.SelectItem;
import com.fenleno.widget.entity.ShopSku;
import com.fenleno.widget.entity.SkuEnable;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each view field below is injected by ButterKnife.bind in onCreate, so none of them may be
 * touched before that call.
 */
public class StoreGoodsDetailActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.tv_banner_indicator)
    TextView tvBannerIndicator;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_brand_o)
    TextView tvBrandO;
    @BindView(R2.id.tv_brand)
    TextView tvBrand;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.recycleview)
    RecyclerView recycleview;
    @BindView(R2.id.tv_parameter)
    TextView tvParameter;
    @BindView(R2.id.tv_unit)
    TextView tvUnit;
    @BindView(R2.id.tv_goto_navigation)
    TextView tvNavigation;
    @BindView(R2.id.tv_contact)
    TextView tvContact;
    @BindView(R2.id.ll_bar)
    LinearLayout llBar;


    /**
     * Keys for the intent extras read in onCreate; SHOPID also serves as the shop id parameter
     * name in the detail request.
     */
    public static final String GOODID = "goodId";
    public static final String GOODSKUID = "goodskuId";
    public static final String SHOPID = "shopId";

    /**
     * Built over describeImages in initView; it keeps that list instance, so the list is refilled
     * in place and never replaced.
     */
    private ShopDetailImagesAdapter commodityImageAdapter = null;
    /**
     * Same instance is handed to the banner and read by the page listener to build the "n/total"
     * indicator.
     */
    private List<String> wheelsImages = new ArrayList<>();
    private List<String> describeImages = new ArrayList<>();
    /**
     * Combination keys from the SKU response's "map" object, such as values joined by ':'; index i
     * matches baseSkuModels index i.
     */
    private List<String> skukey = new ArrayList<>();
    /**
     * Price and stock for each combination, added in the same loop iteration as its key in skukey.
     */
    private List<BaseSkuModel> baseSkuModels = new ArrayList<>();
    private ShopDetailInfo shopDetailInfo;

    private BottomShopDialog dialog;
    /**
     * Holds at most the single parsed SKU response; its first element's group list shares indices
     * with skuEnableList and selectItemList.
     */
    private List<ShopSku> shopSkuList = new ArrayList<>();
    private List<ShopSku.ListBean> skuList = new ArrayList<>();
    /**
     * One entry per attribute group, in group order, recording the chosen value name and whether
     * it is checked.
     */
    private List<SelectItem> selectItemList = new ArrayList<>();
    /**
     * Per group: id, checked and selected flags, plus each value's name, check and enable state
     * shown by the dialog.
     */
    private List<SkuEnable> skuEnableList = new ArrayList<>();
    private MerchantApiService merchantApiService;
    private String goodId = null;
    private String goodskuId = null;
    private String shop_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoHeadLayout(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodId = bundle.getString(GOODID);
            shop_id = bundle.getString(SHOPID);
            goodskuId = bundle.getString("goodSkuId");
        }
        // initView must run before initData, because the detail callback's updateView uses the
        // adapter and banner it sets up; both requests are asynchronous.
        initView();
        initData();
        // With no SKU id the SKU groups are loaded by product and shop id, otherwise by the SKU id
        // itself; initData branches on the same test.
        if (TextUtils.isEmpty(goodskuId)) {
            loadSku();
        } else {
            getSkuInventory();
        }

    }

    private void initView() {
        // The bottom bar holding navigation and contact is shown only in the engineer app.
        if (isEngineerApp()) {
            llBar.setVisibility(View.VISIBLE);
        } else {
            llBar.setVisibility(View.GONE);
        }

        commodityImageAdapter = new ShopDetailImagesAdapter(describeImages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        // Allows up to 10 recycled rows of view type 0 to be cached while scrolling the
        // description images.
        if (recycleview.getRecycledViewPool() != null) {
            recycleview.getRecycledViewPool().setMaxRecycledViews(0, 10);
        }
        recycleview.setAdapter(commodityImageAdapter);
        // Banner pages turn every 5000 ms.
        banner.setDelayTime(5000);
        banner.setBannerStyle(0);
        banner.setImageLoader(new PImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is 0-based, so page index 2 of 5 images shows "3/5"; nothing is written
                // while the list is empty.
                if (wheelsImages != null && wheelsImages.size() > 0) {
                    tvBannerIndicator.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, wheelsImages.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateView() {
        // Runs only after a detail response; the lists are cleared first so a repeated load does
        // not duplicate images.
        if (shopDetailInfo == null) {
            return;
        }
        wheelsImages.clear();
        describeImages.clear();
        // Prefixes the fullwidth currency sign U+FFE5 to the price, so 12.5 becomes "￥12.5".
        tvPrice.setText("\uffe5" + String.valueOf(shopDetailInfo.getRetailPrice()));
        tvName.setText(shopDetailInfo.getName());
        tvBrandO.setText(shopDetailInfo.getBrandName());
        tvBrand.setText(shopDetailInfo.getBrandName());

        tvUnit.setText(shopDetailInfo.getUnit());

        // The two classify names are joined with no separator between them.
        tvType.setText(shopDetailInfo.getFirstClassifyName() + shopDetailInfo.getSecondClassifyName());
        if (shopDetailInfo.getWheelUrl() != null) {
            wheelsImages.addAll(shopDetailInfo.getWheelUrl());
        }
        // The banner receives the same list the page listener reads, so the indicator total
        // matches the banner pages.
        banner.setImages(wheelsImages);
        banner.start();
        if (shopDetailInfo.getDescribeUrl() != null) {
            describeImages.addAll(shopDetailInfo.getDescribeUrl());
        }
        // The adapter reads describeImages directly, so it only needs a refresh after the list is
        // refilled.
        commodityImageAdapter.notifyDataSetChanged();
    }


    private void initData() {
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        // Without a SKU id the request sends the product id and the shop id under "shopId"; with
        // one it sends only goodsSkuId.
        if (TextUtils.isEmpty(goodskuId)) {
            params.put("id", goodId);
            params.put(SHOPID, shop_id);
        } else {
            params.put("goodsSkuId", goodskuId);
        }
        merchantApiService.getGoodDetail(params)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        // The progress dialog opened at the start of initData is closed on both
                        // success and error.
                        dismissProgressDialog();

                        // If Gson yields null here, updateView returns at once and the screen
                        // keeps its empty state.
                        shopDetailInfo = new Gson().fromJson(data, new TypeToken<ShopDetailInfo>() {
                        }.getType());
                        updateView();
                    }

                    @Override
                    public void error(String error) {
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick({R2.id.iv_back, R2.id.tv_contact, R2.id.tv_goto_navigation, R2.id.tv_parameter})
    protected void setOnClickView(View view) {
        int id = view.getId();
        // ButterKnife binds through the R2 ids, while the branches compare against the matching R
        // ids at runtime.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_parameter) {
            showDialog();
        } else if (id == R.id.tv_goto_navigation) {
            // Destination data comes from the static nearbyShop on ShopInfoActivity, so that
            // screen must have set it before this one opens.
            Nav nav = new Nav();
            nav.setPhone(ShopInfoActivity.nearbyShop.getShopMobile());
            nav.setName(ShopInfoActivity.nearbyShop.getShopName());
            nav.setAddress(ShopInfoActivity.nearbyShop.getAddressDesc());
            nav.setLatitude(ShopInfoActivity.nearbyShop.getLatitude());
            nav.setLongitude(ShopInfoActivity.nearbyShop.getLongitude());
            NavigationUtils.showNavagationDailog(getContext(), nav);
        } else if (id == R.id.tv_contact) {
            // Dials the static phone value kept on ShopInfoActivity.
            PhoneUtil.showDial(this, ShopInfoActivity.phone);
        }
    }


    private void showDialog() {
        dialog = new BottomShopDialog(this) {
            @Override
            public void onClickSku(int parentIndex, int childIndex) {
                //1.选择的sku状态转为选择状态对应的的父布局
                for (int i = 0; i < skuEnableList.get(parentIndex).getList().size(); i++) {
                    // Unchecks every sibling in the tapped group and flips the tapped value, so
                    // tapping a checked value again leaves the group with nothing checked.
                    if (i != childIndex) {
                        skuEnableList.get(parentIndex).getList().get(i).setCheck(false);
                    } else {
                        if (skuEnableList.get(parentIndex).getList().get(childIndex).isCheck()) {
                            skuEnableList.get(parentIndex).getList().get(childIndex).setCheck(false);
                        } else {
                            skuEnableList.get(parentIndex).getList().get(childIndex).setCheck(true);
                        }
                    }
                }
                //2.选择状态的键
                if (selectItemList != null && selectItemList.size() > 0) {
                    // Rewrites the selection entry whose id equals the tapped group's id, storing
                    // the tapped value name and its new check state; this depends on shopSkuList's
                    // first group list sharing indices with skuEnableList.
                    for (int i = 0; i < selectItemList.size(); i++) {
                        if (shopSkuList.get(0).getList().get(parentIndex).getId().equals(selectItemList.get(i).getConstituteId())) {
                            selectItemList.set(i, new SelectItem(shopSkuList.get(0).getList().get(parentIndex).getId(), shopSkuList.get(0).getList().get(parentIndex).getVal().get(childIndex),
                                    skuEnableList.get(parentIndex).getList().get(childIndex).isCheck()));
                        }
                    }
                }

                //3.选择父布局的选择状态
                List<Boolean> skuSelectBooleans = new ArrayList<>();
                //先把所有的sku状态的记录全部设置为False
                for (int i = 0; i < skuEnableList.size(); i++) {
                    // A group counts as checked when any one of its values is checked.
                    skuSelectBooleans.add(false);

                    for (int t = 0; t < skuEnableList.get(i).getList().size(); t++) {
                        if (skuEnableList.get(i).getList().get(t).isCheck()) {
                            skuSelectBooleans.set(i, true);
                        }
                    }
                }
                //根据设置的Boolean的值设置父布局的选择状态
                for (int i = 0; i < skuEnableList.size(); i++) {
                    if (skuSelectBooleans.get(i)) {
                        skuEnableList.get(i).setCheck(true);
                    } else {
                        skuEnableList.get(i).setCheck(false);
                    }
                }
                //获取选择的键的value
                List<String> listSelect = new ArrayList<>();
                // Collects the names of checked selections in group order, which is the order the
                // key must follow to match skukey.
                for (int i = 0; i < selectItemList.size(); i++) {
                    if (selectItemList.get(i).isCheck()) {
                        listSelect.add(selectItemList.get(i).getItemName());
                    }
                }
                //拼接键名称
                String valuePrams = listToString(listSelect, ':');
                Log.e("tag", "选择的Key为：" + valuePrams);
                // An empty key means nothing is checked, so the dialog falls back to the product's
                // retail price and total stock.
                if (TextUtils.isEmpty(valuePrams)) {
                    if (shopDetailInfo != null) {
                        dialog.setTvPrices(String.valueOf(shopDetailInfo.getRetailPrice()));
                        dialog.setTvInventory(shopDetailInfo.getTotalNumber(), shopDetailInfo.getUnit());
                    }
                    dialog.setTvSelectInfo("");
                } else {
                    //显示已选择键
                    dialog.setTvSelectInfo(listToString(listSelect, ','));
                    //显示商品的价格和库存信息
                    for (int i = 0; i < skukey.size(); i++) {
                        if (skukey.get(i).equals(valuePrams)) {
                            dialog.setTvPrices(String.valueOf(baseSkuModels.get(i).getPrice()));
                            if (shopDetailInfo != null) {
                                dialog.setTvInventory(baseSkuModels.get(i).getStock(), shopDetailInfo.getUnit());
                            } else {
                                dialog.setTvInventory(baseSkuModels.get(i).getStock(), "");
                            }
                        }
                    }
                }
                //改变sku的可选性
                List<String> list = new ArrayList<>();
                List<String> list1 = new ArrayList<>();
                list.clear();
                list1.clear();
                // Every group has a selection entry from setEnable, so the contains test holds for
                // each group and select ends up equal to the group's checked flag.
                for (int i = 0; i < skuEnableList.size(); i++) {
                    list1.add(skuEnableList.get(i).getId());
                }
                for (int i = 0; i < selectItemList.size(); i++) {
                    list.add(selectItemList.get(i).getConstituteId());
                }
                for (int i = 0; i < list1.size(); i++) {
                    if (list.contains(list1.get(i)) && skuEnableList.get(i).isCheck()) {
                        skuEnableList.get(i).setSelect(true);
                    } else {
                        skuEnableList.get(i).setSelect(false);
                    }
                }
                //拼接验证(从搜索到的skuenablelist中进行遍历)
                Log.e("tag", "selectItemList：" + JsonUtil.toJson(selectItemList));
                // For each value of each group, every checked selection from another group adds
                // its name to list2 together with the candidate value, so list2 grows by one name
                // per further checked group.
                for (int i = 0; i < skuEnableList.size(); i++) {
                    for (int c = 0; c < skuEnableList.get(i).getList().size(); c++) {
                        List<String> list2 = new ArrayList<>();
                        for (SelectItem selectItem : selectItemList) {
                            if (selectItem.isCheck()) {
                                Log.e("tag", "存在的组合为：" + skuEnableList.get(i).getId() + ":" + selectItem.getConstituteId());
                                // Selections from the candidate's own group are skipped, so values
                                // inside that group keep their previous enable state.
                                if (skuEnableList.get(i).getId().equals(selectItem.getConstituteId())) {
                                    //获取自身的key
                                } else {
                                    //先添加当前的选择数据
                                    list2.add(selectItem.getItemName());
                                    //根据为选择的子项来匹配key（if中的条件是防止集合中出现重复的元素）
                                    if (!list2.contains(skuEnableList.get(i).getList().get(c).getName())) {
                                        // The candidate name is added only once, although list2
                                        // keeps growing across the checked selections.
                                        list2.add(skuEnableList.get(i).getList().get(c).getName());
                                    }
                                    // Stops at the first key holding every name in list2; if no
                                    // key does, the last one tested leaves the value disabled.
                                    // E.g. list2 ["Red","XL"] against key "Red:XL" enables XL.
                                    for (String key : skukey) {
                                        // Keys are split on ':', so a value name that itself
                                        // contains ':' would not be matched as one part.
                                        String[] key_node = key.split(":");
                                        List<String> list_key = new ArrayList<>();
                                        for (String s : key_node) {
                                            list_key.add(s);
                                        }
                                        //判断是否包含集合,用sku的选择状态record来标记子项的选择状态
                                        if (list_key.containsAll(list2)) {
                                            skuEnableList.get(i).getList().get(c).setEnable(true);
                                            break;
                                        } else {
                                            skuEnableList.get(i).getList().get(c).setEnable(false);
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                //当所有的sku未被选择时设置所有sku都可选
                boolean isNoCheck = true;
                for (int i = 0; i < skuEnableList.size(); i++) {
                    for (int t = 0; t < skuEnableList.get(i).getList().size(); t++) {
                        if (skuEnableList.get(i).isSelect()) {
                            isNoCheck = false;
                        }
                    }
                }
                // With nothing selected, every value is re-enabled, undoing restrictions left over
                // from earlier taps.
                if (isNoCheck) {
                    for (int i = 0; i < skuEnableList.size(); i++) {
                        for (int t = 0; t < skuEnableList.get(i).getList().size(); t++) {
                            skuEnableList.get(i).getList().get(t).setEnable(true);
                        }
                    }
                }

                // The dialog receives the updated state list after every tap so it can redraw
                // checks and disabled values.
                dialog.setSkuEnableList(skuEnableList);
            }

            @Override
            public void onClickCancel(View view) {
                // Cancel only dismisses; the check and selection states are kept for the next
                // dialog.
                dialog.dismiss();
            }
        };

        // The dialog is created and shown before its data is set; each call to showDialog builds a
        // fresh one.
        dialog.create();
        dialog.show();
        // Groups and keys are passed only after a SKU response has arrived; opened earlier, the
        // dialog has no groups to show.
        if (shopSkuList != null && shopSkuList.size() > 0) {
            dialog.setSkuData(shopSkuList.get(0).getList());
            dialog.setSkuKey(skukey);
        }
        dialog.setSkuEnableList(skuEnableList);
        dialog.setSkuModes(baseSkuModels);
        // Initial display uses the first banner image, the retail price and the total stock until
        // a full combination is picked.
        if (shopDetailInfo != null) {
            if (shopDetailInfo.getWheelUrl() != null && shopDetailInfo.getWheelUrl().size() > 0) {
                dialog.setIvGoodImg(shopDetailInfo.getWheelUrl().get(0));
            }
            dialog.setTvPrices(String.valueOf(shopDetailInfo.getRetailPrice()));
            dialog.setTvInventory(shopDetailInfo.getTotalNumber(), shopDetailInfo.getUnit());

        }

    }

    private void loadSku() {
        // Loads the attribute groups and combination map by product id and shop id.
        merchantApiService.getGoodSku(goodId, shop_id)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        // The combination lists are cleared before refilling, so index alignment
                        // between skukey and baseSkuModels starts fresh.
                        shopSkuList.clear();
                        skukey.clear();
                        baseSkuModels.clear();
                        ShopSku sku = new Gson().fromJson(data, new TypeToken<ShopSku>() {
                        }.getType());
                        // shopSkuList holds exactly this one parsed response after success.
                        shopSkuList.add(sku);
                        skuList.addAll(sku.getList());
                        // Rebuilds the per-value states and default selections from the group list
                        // before the combination map is read.
                        setEnable(skuList);
                        JSONObject jsonObject;
                        try {
                            // The raw JSON is parsed again because the "map" object has dynamic
                            // keys; each key goes to skukey and its value becomes a BaseSkuModel
                            // at the same index.
                            jsonObject = new JSONObject(data);
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String jsonkey = String.valueOf(iterator.next());
                                Log.e("tag", "返回的key为：" + jsonkey);
                                if (jsonkey.equals("map")) {
                                    String teamsInfo = jsonObject.optString(jsonkey);
                                    Log.e("tag", "解析的teamsInfo为：" + teamsInfo);
                                    JSONObject jsonObject1 = new JSONObject(teamsInfo);
                                    Iterator<String> iterator1 = jsonObject1.keys();
                                    while (iterator1.hasNext()) {
                                        String jsonkey1 = String.valueOf(iterator1.next());
                                        String str = jsonObject1.optString(jsonkey1);
                                        skukey.add(jsonkey1);
                                        BaseSkuModel baseSkuModel = new Gson().fromJson(str, new TypeToken<BaseSkuModel>() {
                                        }.getType());
                                        baseSkuModels.add(baseSkuModel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, leaving the SKU lists as they were and the dialog
                    // without options.
                    @Override
                    public void error(String error) {

                    }
                });
    }

    private void getSkuInventory() {
        // Same parsing as loadSku but requested by SKU id, so changes to the response handling
        // must be made in both places.
        merchantApiService.getSkuInventory(goodskuId)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        shopSkuList.clear();
                        skukey.clear();
                        baseSkuModels.clear();
                        // Gson maps the groups; the "map" object is read below by hand, as in
                        // loadSku.
                        ShopSku sku = new Gson().fromJson(data, new TypeToken<ShopSku>() {
                        }.getType());
                        shopSkuList.add(sku);
                        skuList.addAll(sku.getList());
                        setEnable(skuList);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(data);
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String jsonkey = String.valueOf(iterator.next());
                                Log.e("tag", "返回的key为：" + jsonkey);
                                if (jsonkey.equals("map")) {
                                    String teamsInfo = jsonObject.optString(jsonkey);
                                    Log.e("tag", "解析的teamsInfo为：" + teamsInfo);
                                    JSONObject jsonObject1 = new JSONObject(teamsInfo);
                                    Iterator<String> iterator1 = jsonObject1.keys();
                                    while (iterator1.hasNext()) {
                                        String jsonkey1 = String.valueOf(iterator1.next());
                                        String str = jsonObject1.optString(jsonkey1);
                                        skukey.add(jsonkey1);
                                        BaseSkuModel baseSkuModel = new Gson().fromJson(str, new TypeToken<BaseSkuModel>() {
                                        }.getType());
                                        baseSkuModels.add(baseSkuModel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored here as in loadSku.
                    @Override
                    public void error(String error) {

                    }
                });
    }

    /**
     * Resets and rebuilds both state lists with one entry per group in data order: every value
     * enabled and unchecked, and each group's selection defaulting to its first value, unchecked.
     */
    private void setEnable(List<ShopSku.ListBean> data) {
        skuEnableList.clear();
        selectItemList.clear();
        for (int i = 0; i < data.size(); i++) {
            List<SkuEnable.ListSkuEnableBean> listSkuEnableBeans = new ArrayList<>();
            for (int c = 0; c < data.get(i).getVal().size(); c++) {
                SkuEnable.ListSkuEnableBean listSkuEnableBean = new SkuEnable.ListSkuEnableBean();
                listSkuEnableBean.setName(data.get(i).getVal().get(c));
                listSkuEnableBean.setEnable(true);
                listSkuEnableBean.setCheck(false);
                listSkuEnableBeans.add(listSkuEnableBean);
            }

            SkuEnable skuEnable = new SkuEnable();
            skuEnable.setId(data.get(i).getId());
            skuEnable.setList(listSkuEnableBeans);
            skuEnableList.add(skuEnable);
            // Each group needs at least one value, since get(0) throws on an empty value list.
            selectItemList.add(new SelectItem(data.get(i).getId(), data.get(i).getVal().get(0), false));
        }
    }

    /**
     * Joins items with the separator and no trailing one: ["Red","XL"] with ':' gives "Red:XL"; an
     * empty list gives "", which onClickSku treats as no selection.
     */
    private String listToString(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

}
