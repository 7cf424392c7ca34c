// Stand-in for lljjcoder CityPickerView 4.x (com.lljjcoder), which Maven Central does not serve.
package com.lljjcoder.bean;

/** One region level of the picker, known by its name. */
public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
