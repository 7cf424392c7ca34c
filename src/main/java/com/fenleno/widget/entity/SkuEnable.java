package com.fenleno.widget.entity;

import java.util.List;

/** The picker state of one SKU attribute: its values, and whether one is checked or selected. */
public class SkuEnable {
    private String id;
    private List<ListSkuEnableBean> list;
    private boolean check;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ListSkuEnableBean> getList() {
        return list;
    }

    public void setList(List<ListSkuEnableBean> list) {
        this.list = list;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** One value: its name, whether it can be picked with the others chosen, and whether it is. */
    public static class ListSkuEnableBean {
        private String name;
        private boolean enable;
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
