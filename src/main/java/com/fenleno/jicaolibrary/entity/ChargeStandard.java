package com.fenleno.jicaolibrary.entity;

import java.util.List;

/**
 * The charge standard of a service item: its price rules.
 */
public class ChargeStandard {
    private List<Rule> ruleList;

    public List<Rule> getRuleList() {
        return ruleList;
    }

    /**
     * One price rule: money per amount of a unit, e.g. 50 元 / 1 台.
     */
    public static class Rule {
        private double money;
        private int amount;
        private String unit;

        public double getMoney() {
            return money;
        }

        public int getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }
    }
}
