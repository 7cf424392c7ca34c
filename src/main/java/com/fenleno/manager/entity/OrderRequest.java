/*
 * Query for one page of sales orders. Page, size and status are fixed at construction. The
 * customer-name filter is the one mutable field and stays null until setName is called.
 */
package com.fenleno.manager.entity;

/** One page of the sales order list, by status and customer name. */
public class OrderRequest {

    private final int page;
    private final int size;
    private final String status;
    private String name;

    public OrderRequest(int page, int size, String status) {
        this.page = page;
        this.size = size;
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
