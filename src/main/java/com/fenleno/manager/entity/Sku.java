/*
 * One key/value attribute of a SKU, plus its position and two picker flags. It implements
 * Serializable, so it can be put in a Bundle or Intent extra.
 */
package com.fenleno.manager.entity;

import java.io.Serializable;

/** One attribute of a SKU (key and value), with its place and state in the picker. */
public class Sku implements Serializable {

    /**
     * Defaults to 0 until setPos is called.
     */
    private int pos;
    private String skuKey;
    private String skuValue;
    /**
     * Both flags default to false, so a new Sku starts unchecked and disabled until the picker
     * sets them.
     */
    private boolean checked;
    private boolean enabled;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getSkuKey() {
        return skuKey;
    }

    public void setSkuKey(String skuKey) {
        this.skuKey = skuKey;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
