/*
 * Filters a goods list by keyword and first- and second-level category ids, all fixed at
 * construction. A supplier id and company can be added later with setters and have no getters
 * here.
 */
package com.fenleno.manager.entity;

/** The filter of a goods list: keyword, categories and, for purchases, the supplier. */
public class GoodsListRequest {

    private String name;
    private String firstClassifyId;
    private String secondClassifyId;
    /**
     * Null unless setAgentId or setCompany is called, so a request without them carries no
     * supplier.
     */
    private String agentId;
    private String company;

    public GoodsListRequest(String name, String firstClassifyId, String secondClassifyId) {
        this.name = name;
        this.firstClassifyId = firstClassifyId;
        this.secondClassifyId = secondClassifyId;
    }

    public String getName() {
        return name;
    }

    public String getFirstClassifyId() {
        return firstClassifyId;
    }

    public String getSecondClassifyId() {
        return secondClassifyId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
