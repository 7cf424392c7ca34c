package com.fenleno.merchant.sales.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.common.common.TextSettingCallback;
import com.fenleno.common.map.LocationActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.Address;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;

/**
 * Edits a single text value whose title comes from EXTRA_TITLE. Save passes the typed text to the
 * static callback.
 */
public class UpdateinfoActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "name";
    public static final String EXTRA_VALUE_HINT = "hint";
    @BindView(R.id.baocun)
    Button baocun;
    @BindView(R.id.msg)
    EditText msg;
    String value;
    private Address address = new Address();
    /**
     * The callback must be set before launch. Closing the screen clears it, so every launch needs
     * a fresh setCallback.
     */
    private static TextSettingCallback callback;
    /** The callback this screen was opened with; a later launch may have set another. */
    private TextSettingCallback openedWith;
    public static final int STORE_ADDRESS_SET = 0x001;

    public static void setCallback(TextSettingCallback callback) {
        UpdateinfoActivity.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_updateinfo);
        ButterKnife.bind(this);
        openedWith = callback;
        initView();
        initData();

    }

    private void initView() {
        if (getIntent() != null) {
            value = getIntent().getStringExtra(EXTRA_TITLE);
            String hint = getIntent().getStringExtra(EXTRA_VALUE_HINT);
            setTitle(value);
            // An empty hint falls back to showing the title as the hint.
            if(hint.equals("")){
                msg.setHint(value);
            }else{
                msg.setHint(hint);
            }
            // The address field is chosen on the map instead of typed in
            if (value.equals("店铺地址")) {
                msg.setOnClickListener(view -> {
                    IntentUtil.showActivityForResult(this, LocationActivity.class, STORE_ADDRESS_SET);
                });
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == STORE_ADDRESS_SET && resultCode == RESULT_OK) {
            // Expects the location screen to return an Address under the "address" extra.
            setServiceAddress((Address) data.getExtras().getSerializable("address"));
        }
    }

    /**
     * Copies the chosen fields into this screen's own Address and shows its description in the
     * text box.
     */
    private void setServiceAddress(Address newAddress) {
        this.address.setCity(newAddress.getCity());
        this.address.setAddress(newAddress.getAddress());
        this.address.setCityCode(newAddress.getCityCode());
        this.address.setArea(newAddress.getArea());
        this.address.setLatitude(newAddress.getLatitude());
        this.address.setLongitude(newAddress.getLongitude());
        this.address.setProvince(newAddress.getProvince());
        this.msg.setText(newAddress.getAddressDesc(false));
    }

    private void initData() {
        baocun.setOnClickListener(view -> {
            // Without a callback, Save does nothing.
            if (callback != null) {
                callback.execute(this, msg.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing it stops a callback from this screen being run by a later instance. A recreated
        // screen keeps it, and a later launch's own callback stays.
        if (!isChangingConfigurations() && callback == openedWith) {
            callback = null;
        }
    }
}
