/*
 * Read-only catalogue entry holding the id, name, sale and purchase prices, and an image string.
 * The prices are BigDecimal and may be null when the source does not give them.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;

/** A goods of the catalogue. */
public class GoodsListResponse {

    private String id;
    private String name;
    private BigDecimal price;
    private BigDecimal purchasePrice;
    private String wheelsImge;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public String getWheelsImge() {
        return wheelsImge;
    }
}
