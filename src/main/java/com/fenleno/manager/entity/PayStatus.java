/*
 * Payment states, each pairing a display label with a string value equal to its name; because the
 * setters change the shared enum constant, any change is seen wherever it is used.
 */
package com.fenleno.manager.entity;

public enum PayStatus {

    WAIT_PAY("待支付", "WAIT_PAY"),

    FINISH("已支付", "FINISH");
    private String Value;

    private String label;

    PayStatus(String label, String value) {
        this.label = label;
        this.Value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return Value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        Value = value;
    }
}
