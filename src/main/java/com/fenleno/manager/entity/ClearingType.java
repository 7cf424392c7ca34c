/*
 * Pairs each settlement mode with a display label and the string sent for it. That string is the
 * same as the constant's own name.
 */
package com.fenleno.manager.entity;

/** How a purchase is settled: cash or monthly. */
public enum ClearingType {
    /**
     * For example, CASH.getValue() returns "CASH", while getLabel() returns the text shown to the
     * user.
     */
    CASH("现结", "CASH"),
    INSTALLMENT("月付", "INSTALLMENT");

    private final String label;
    private final String value;

    ClearingType(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
