// Stand-in for CityPicker 2.0 (not served): a plain city list to pick from.
package com.zaaach.citypicker.model;

/** A city: its name, province and code. */
public class City {
    private final String name;
    private final String province;
    private final String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }
}
