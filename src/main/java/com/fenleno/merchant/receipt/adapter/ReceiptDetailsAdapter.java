package com.fenleno.merchant.receipt.adapter;

import com.fenleno.jicaolibrary.entity.ServiceListDetail;
import com.fenleno.merchant.service.adapter.ServiceListDetailItemAdapter;

import java.util.List;

/**
 * Rows of a receipt's service listing: a property's title and its value (the service listing's rows).
 */
public class ReceiptDetailsAdapter extends ServiceListDetailItemAdapter {

    public ReceiptDetailsAdapter(List<ServiceListDetail.PropertiesViceList> items) {
        super(items);
    }
}
