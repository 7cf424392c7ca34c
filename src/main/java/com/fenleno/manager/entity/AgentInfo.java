/*
 * Holds a supplier: the company name is fixed at construction, and the id stays null until
 * setAgentId is called.
 */
package com.fenleno.manager.entity;

import java.io.Serializable;

/** The supplier a purchase is made from. */
public class AgentInfo implements Serializable {

    private String agentId;
    private String company;

    public AgentInfo(String company) {
        this.company = company;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getCompany() {
        return company;
    }
}
