// Stand-in for CityPicker 2.0 (not served): a plain city list to pick from.
package com.zaaach.citypicker.model;

/** A city, shown by its name. */
public class City {
    private final String name;

    /** The province and code only tell cities apart in the real picker's index. */
    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
