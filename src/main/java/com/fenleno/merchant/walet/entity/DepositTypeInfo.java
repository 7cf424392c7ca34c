package com.fenleno.merchant.walet.entity;

/** A kind of deposit (pledge) that can be paid, with the rule it is paid under. */
public class DepositTypeInfo {
    private String name;
    private String ruleId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    /** What the deposit type list shows. */
    @Override
    public String toString() {
        return name;
    }
}
