/*
 * Lets the user pick a return type from a spinner, then opens SelectOrderActivity with that type
 * in the "CALLBACK" extra. The spinner listener keeps callbackType in step with the selected item.
 * The add click refuses to continue while no type is chosen.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenleno.manager.R;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.entity.CallbackType;

/**
 * 选择退货类型
 */
public class AddCallbackOrderActivity extends BaseActivity {
    @BindView(R.id.name)
    MaterialSpinner name;
    /**
     * This is null until a real type is chosen, and again whenever the prompt item is reselected.
     */
    private CallbackType callbackType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_callback_order);
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.back, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add:
                // Stops with a toast while callbackType is null, so the picker never starts
                // without a return type.
                if (isNull(callbackType)) {
                    showToast("请选择退货类型");
                    return;
                }
                Intent intent = new Intent(context, SelectOrderActivity.class);
                intent.putExtra("CALLBACK", callbackType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView() {
        // The first item is a prompt, not a choice.
        name.setItems("请选择退货类型", "销售订单退货", "采购订单退货");
        name.setOnItemSelectedListener((view, position, id, item) -> {
            // Matching uses the display text, so these literals must stay identical to the items
            // passed to setItems. Any other text, including the prompt, resets the choice to null.
            if ("销售订单退货".equals(item)) {
                callbackType = CallbackType.CALLBACK_SELL;
            } else if ("采购订单退货".equals(item)) {
                callbackType = CallbackType.CALLBACK_PURCHASE;
            } else {
                callbackType = null;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void selectInRange(long l, long r) {

    }
}
