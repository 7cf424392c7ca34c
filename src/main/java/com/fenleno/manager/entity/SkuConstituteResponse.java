/*
 * Read-only attribute with its name, its list of values and the id of the SKU it belongs to. It
 * has no setters, so its fields come only from deserialization and stay null when absent.
 */
package com.fenleno.manager.entity;

import java.util.List;

/** One attribute of a goods with its values. */
public class SkuConstituteResponse {

    private String id;
    private String constituteName;
    private List<String> val;
    private String skuId;

    public String getId() {
        return id;
    }

    public String getConstituteName() {
        return constituteName;
    }

    public List<String> getVal() {
        return val;
    }

    public String getSkuId() {
        return skuId;
    }
}
