// Stand-in for lljjcoder CityPickerView 4.x (com.lljjcoder), which Maven Central does not serve.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.Arrays;
import java.util.List;

/**
 * A region picker: a dialog listing "province city district" rows of a small built-in region
 * table, starting on the configured region; a pick or a cancel is told to the listener.
 */
public class CityPickerView {

    /** Province, city and district of each row. */
    static final List<String[]> REGIONS = Arrays.asList(
            new String[]{"四川省", "成都市", "武侯区"},
            new String[]{"四川省", "成都市", "锦江区"},
            new String[]{"四川省", "成都市", "青羊区"},
            new String[]{"四川省", "成都市", "金牛区"},
            new String[]{"四川省", "成都市", "成华区"},
            new String[]{"四川省", "成都市", "简阳市"},
            new String[]{"浙江省", "杭州市", "西湖区"},
            new String[]{"浙江省", "杭州市", "上城区"});

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Lists only the eight rows of REGIONS, each a full region, in a plain list dialog, unlike the
     * library, which reads China's whole region table and shows province, city and district on
     * three linked wheels.
     */
    public void showCityPicker() {
        String[] rows = new String[REGIONS.size()];
        int start = 0;
        for (int i = 0; i < rows.length; i++) {
            String[] region = REGIONS.get(i);
            rows[i] = region[0] + " " + region[1] + " " + region[2];
            if (region[0].equals(config.province) && region[1].equals(config.city) && region[2].equals(config.district)) {
                start = i;
            }
        }
        ArrayAdapter<String> adapter = config.itemLayout == 0
                ? new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows)
                : new ArrayAdapter<>(context, config.itemLayout, config.itemTextViewId, rows);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setAdapter(adapter, (d, which) -> {
                    String[] region = REGIONS.get(which);
                    if (listener != null) {
                        listener.onSelected(new ProvinceBean(region[0]), new CityBean(region[1]), new DistrictBean(region[2]));
                    }
                })
                .setNegativeButton("取消", (d, which) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        dialog.getListView().setSelection(start);
    }
}
