package com.fenleno.merchant.inventory.entity;

/**
 * A supplier the merchant holds stock from, named by its agent id.
 */
public class Company {
    private String agentId;

    public String getAgentId() {
        return agentId;
    }
}
