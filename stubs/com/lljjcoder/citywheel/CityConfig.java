// Stand-in for lljjcoder CityPickerView 4.x (com.lljjcoder), which Maven Central does not serve.
package com.lljjcoder.citywheel;

/** How the picker looks (its row layout) and which region it starts on. */
public class CityConfig {

    public final int itemLayout;
    public final int itemTextViewId;
    public final String province;
    public final String city;
    public final String district;

    private CityConfig(Builder builder) {
        itemLayout = builder.itemLayout;
        itemTextViewId = builder.itemTextViewId;
        province = builder.province;
        city = builder.city;
        district = builder.district;
    }

    public static class Builder {
        private int itemLayout;
        private int itemTextViewId;
        private String province;
        private String city;
        private String district;

        public Builder setCustomItemLayout(int layout) {
            itemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(int id) {
            itemTextViewId = id;
            return this;
        }

        public Builder province(String name) {
            province = name;
            return this;
        }

        public Builder city(String name) {
            city = name;
            return this;
        }

        public Builder district(String name) {
            district = name;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
