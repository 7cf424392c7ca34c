package com.fenleno.manager.view;

import com.fenleno.manager.entity.PurchaseResult;
import com.fenleno.manager.entity.SellResponse;

import java.util.List;

/** A picker of the sales or purchase order to return goods from. */
public interface ISelectOrderiew {

    void loadSellOrderData(List<SellResponse> data);

    void loadPurchaseData(List<PurchaseResult> data);

    void error(String msg);
}
