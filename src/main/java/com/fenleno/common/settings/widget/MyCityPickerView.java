package com.fenleno.common.settings.widget;

import com.lljjcoder.style.citypickerview.CityPickerView;

/** The app's province / city / district picker. */
public class MyCityPickerView extends CityPickerView {
}
