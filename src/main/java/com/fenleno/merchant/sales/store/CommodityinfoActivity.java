/*
 * Shows one product's details from intent extras: its name, type, brand, unit, description and
 * category; a price picked by client type; a banner of its wheel images; and a vertical list of
 * its description images. onCreate binds the views and reads the extras, then initView fills the
 * screen, so the SHOP_INFO extra must be present before initView runs. The contact button opens
 * the dialer with the phone extra. The navigation button builds a Nav from the store's details
 * when both coordinates exist and shows a toast otherwise. When the look mode is "onlylook", the
 * whole button panel is hidden.
 */
package com.fenleno.merchant.sales.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.common.util.PImageLoader;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.Nav;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.jicaolibrary.util.NavigationUtils;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.adapter.CommodityImageAdapter;
import com.fenleno.merchant.sales.store.entity.GoodsInfo;
import com.fenleno.merchant.sales.store.entity.StoreInfo;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品  -  商品详情
 */
public class CommodityinfoActivity extends BaseActivity {

    /**
     * Extra keys: SHOP_INFO and STORRE_INFO carry serializable entities, LOOKE_TYPE carries the
     * view mode and LOOKE_PHONE carries the number for the dialer.
     */
    public static final String SHOP_INFO = "info";
    public static final String STORRE_INFO = "storeinfo";
    public static final String LOOKE_TYPE = "look";
    public static final String LOOKE_PHONE = "phone";
    //商品轮播图
    @BindView(R.id.banner)
    Banner banner;
    //商品名称
    @BindView(R.id.com_name)
    TextView comName;
    //商品类型
    @BindView(R.id.com_type)
    TextView comType;
    //商品详情图
    @BindView(R.id.shoprecycleview)
    RecyclerView shoprecycleview;
    //联系商家
    @BindView(R.id.contact)
    Button contact;
    //导航
    @BindView(R.id.navigation)
    Button navigation;
    //价格
    @BindView(R.id.price)
    TextView price;
    //品牌
    @BindView(R.id.brand)
    TextView brand;
    //商品名称
    @BindView(R.id.name)
    TextView name;
    //单位
    @BindView(R.id.unit)
    TextView unit;
    //商品类别
    @BindView(R.id.goodclass)
    TextView goodclass;
    //商品描述
    @BindView(R.id.goodsDescribe)
    TextView goodsDescribe;

    /**
     * Holds the contact and navigation buttons and is hidden in "onlylook" mode.
     */
    @BindView(R.id.buttonPanel)
    LinearLayout buttonPanel;

    private CommodityImageAdapter commodityImageAdapter = null;
    private List<String> items = new ArrayList<>();
    private GoodsInfo.RowsBean shopinfo;
    private StoreInfo storeInfo;//门店信息
    private List<String> integerList;
    /**
     * Only the value "onlylook" changes behaviour; any other value or null leaves the buttons
     * visible.
     */
    String looktype;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_commodityinfo);
        // Binding has to come before the extras are read because the "onlylook" branch hides
        // buttonPanel.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            looktype = extras.getString(LOOKE_TYPE);
            // Calling equals on the literal keeps a missing LOOKE_TYPE extra (null) in the
            // visible-buttons case.
            if("onlylook".equals(looktype)){
                buttonPanel.setVisibility(View.GONE);
            }
            shopinfo = (GoodsInfo.RowsBean) extras.getSerializable(SHOP_INFO);
            storeInfo = (StoreInfo) extras.getSerializable(STORRE_INFO);
            phone = extras.getString(LOOKE_PHONE);
        }

        initView();
    }


    private void initView() {
        this.setTitle("商品信息");
        comName.setText(shopinfo.getName());
        comType.setText(shopinfo.getType());
        name.setText(String.format(Locale.getDefault(), "%s：%s", "商品名称", shopinfo.getName()));
        unit.setText(String.format(Locale.getDefault(), "%s：%s", "商品单位", shopinfo.getUnit()));
        brand.setText(String.format(Locale.getDefault(), "%s：%s", "主体品牌", shopinfo.getBrandName()));
        goodsDescribe.setText(String.format(Locale.getDefault(), "%s：%s", "商品描述", shopinfo.getGoodsDescribe()));
        goodclass.setText(String.format(Locale.getDefault(), "%s：%s", "商品类别", shopinfo.getFirstClassifyName() + " " + shopinfo.getSecondClassifyName()));
        // The price column follows the client type derived from the package name; for any other
        // value, the price view keeps the text from its layout.
        switch (ClientTypeUtil.getClientType(getPackageName())) {
            case "JOINS_ENGINEER":
                price.setText(String.valueOf(shopinfo.getEngineerPrice()));
                break;
            case "JOINS_MERCHANT":
                price.setText(String.valueOf(shopinfo.getMerchantPrice()));
                break;
            case "JOINS_USER":
                price.setText(String.valueOf(shopinfo.getConsumerPrice()));
                break;
        }


        // This list is replaced right away by the product's wheel images, and those are what the
        // banner receives.
        integerList = new ArrayList<>();
        //banner
        integerList = shopinfo.getWheelsImgs();


        //商品详情图片
        items = shopinfo.getDescribeImgs();
        commodityImageAdapter = new CommodityImageAdapter(this, items);
        commodityImageAdapter.notifyDataSetChanged();

        shoprecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (shoprecycleview.getRecycledViewPool() != null) {
            // Lets the pool keep up to 10 recycled views of view type 0 in the description-image
            // list.
            shoprecycleview.getRecycledViewPool().setMaxRecycledViews(0, 10);
        }
        shoprecycleview.setAdapter(commodityImageAdapter);

        // Loader, animation and images must all be set on the banner before start() is called.
        banner.setImageLoader(new PImageLoader());
        //设置Banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置图片集合
        banner.setImages(integerList);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        contact.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
            startActivity(phoneIntent);//启动
        });

        navigation.setOnClickListener(view -> {
            // Coordinates are stored as strings and parsed to double; both must be non-null,
            // otherwise only the toast is shown.
            if (storeInfo.getLatitude() != null && storeInfo.getLongitude() != null) {
                Nav nav = new Nav();
                nav.setPhone(storeInfo.getMobile());
                nav.setName(storeInfo.getName());
                nav.setAddress(storeInfo.getAddress());
                nav.setLatitude(Double.parseDouble(storeInfo.getLatitude()));
                nav.setLongitude(Double.parseDouble(storeInfo.getLongitude()));
                NavigationUtils.showNavagationDailog(getContext(), nav);
            } else {
                Toast.makeText(this, "地理信息为空", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
