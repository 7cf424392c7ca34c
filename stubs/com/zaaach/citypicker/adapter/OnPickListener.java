// Stand-in for CityPicker 2.0 (not served): a plain city list to pick from.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

/** Told of the picked city (with its place in the list), a request to locate, or a cancel. */
public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
