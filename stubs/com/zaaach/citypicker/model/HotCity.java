// Stand-in for CityPicker 2.0 (not served): a plain city list to pick from.
package com.zaaach.citypicker.model;

/** A city offered at the top of the list. */
public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
