/*
 * Stocks goods into the shop in two steps. find() looks up a SKU by the code typed in, shows its
 * name and remaining stock, and stores the parsed result in sku. submit() then requires that
 * lookup and a whole quantity of at least one, and sends both through InventoryManager.addStock.
 * Each request shows a progress dialog that both callbacks dismiss, and a successful add closes
 * the screen.
 */
package com.fenleno.manager.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fenleno.manager.R;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.InventoryResult;
import com.fenleno.manager.entity.ShopGoodsRequest;
import com.fenleno.manager.manager.InventoryManager;
import com.google.gson.Gson;

/** Adds goods to the shop's stock: looks up a SKU by its code, then sends the quantity taken in. */
public class AddInventoryActivity extends BaseActivity {

    private EditText code;
    private EditText number;
    private TextView info;
    /**
     * Null until a lookup succeeds; submit() refuses to run while it is null, and a later lookup
     * replaces it.
     */
    private InventoryResult sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_inventory);
        init();
    }

    @Override
    public void initView() {
        code = findViewById(R.id.key);
        number = findViewById(R.id.num);
        info = findViewById(R.id.info);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.search).setOnClickListener(v -> find());
        findViewById(R.id.confirm).setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
    }

    private void find() {
        if (isNull(code.getText().toString())) {
            showToast("请输入商品编码");
            return;
        }
        showProgressDialog();
        InventoryManager.getInstance().getSku(code.getText().toString(), new HttpCallBack() {
            @Override
            public void success(Object result) {
                dismissDialog();
                // The callback result is turned to text and parsed as an InventoryResult; the
                // shown text is the name, a line break, then the stock count.
                sku = new Gson().fromJson(result.toString(), InventoryResult.class);
                info.setText(String.format("%s\n库存: %s", sku.getName(), sku.getResidueNumber()));
            }

            @Override
            public void error(String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }
        });
    }

    private void submit() {
        if (sku == null) {
            showToast("请先查询商品");
            return;
        }
        // Text that is not an integer leaves goodsNumber at 0, so it fails the check below; for
        // example "abc" or "2.5" gives 0, while "3" gives 3 and passes.
        int goodsNumber = 0;
        try {
            goodsNumber = Integer.parseInt(number.getText().toString());
        } catch (NumberFormatException ignored) {
        }
        if (isNull(number.getText().toString()) || goodsNumber < 1) {
            showToast("请输入正确的商品数量");
            return;
        }
        ShopGoodsRequest request = new ShopGoodsRequest();
        request.setGoodsSkuId(sku.getGoodsSkuId());
        request.setGoodsNumber(Integer.parseInt(number.getText().toString()));
        showProgressDialog();
        InventoryManager.getInstance().addStock(request, new HttpCallBack() {
            @Override
            public void success(Object result) {
                dismissDialog();
                showToast("入库成功");
                finish();
            }

            @Override
            public void error(String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void selectInRange(long start, long end) {
    }
}
