package com.fenleno.merchant.walet.entity;

import java.util.List;

/** A page of the merchant's bank cards. */
public class Bank {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /** One bank card: name is the bank, openingName the holder, openingBank the branch. */
    public static class RowsBean {
        private long id;
        private String number;
        private String name;
        private String mobile;
        private String idCard;
        private String openingBank;
        private String openingName;

        public long getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public String getOpeningName() {
            return openingName;
        }
    }
}
