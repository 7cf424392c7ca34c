package com.fenleno.common.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.Address;

/**
 * Picks an address: the region code, province, city, area and street are entered, "确定" returns
 * them as the Address extra "address" with the extra "addresstype" {@link #TYPE_ENTERED}.
 */
public class LocationActivity extends BaseActivity {

    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_ADDRESS_TYPE = "addresstype";
    /** An address entered here, whose region code is its own (not the user's location's). */
    public static final String TYPE_ENTERED = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_location);
        setTitle("选择地址");
        setRightButton("确定", v -> {
            Address address = new Address();
            address.setCityCode(text(R.id.location_city_code));
            address.setProvince(text(R.id.location_province));
            address.setCity(text(R.id.location_city));
            address.setArea(text(R.id.location_area));
            address.setAddress(text(R.id.location_address));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ADDRESS_TYPE, TYPE_ENTERED).putExtra(EXTRA_ADDRESS, address));
            finish();
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
