package com.fenleno.jicaolibrary.entity;

import java.util.List;

/**
 * The service listing (清单) of a work order: its fees and the properties the engineer filled in,
 * text or comma-separated image urls ("img").
 */
public class ServiceListDetail {
    private ServiceFee serviceFee;
    private List<PropertiesViceList> propertiesViceList;

    public ServiceFee getServiceFee() {
        return serviceFee;
    }

    public List<PropertiesViceList> getPropertiesViceList() {
        return propertiesViceList;
    }

    /** The price of the service items and the total to pay. */
    public static class ServiceFee {
        private double servicePriceTotal;
        private double total;

        public double getServicePriceTotal() {
            return servicePriceTotal;
        }

        public double getTotal() {
            return total;
        }
    }

    /** One filled-in property. */
    public static class PropertiesViceList {
        private String title;
        private String dataType;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getDataType() {
            return dataType;
        }

        public String getValue() {
            return value;
        }
    }
}
