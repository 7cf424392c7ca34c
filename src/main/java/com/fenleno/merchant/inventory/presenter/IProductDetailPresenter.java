package com.fenleno.merchant.inventory.presenter;

/**
 * Presenter for a single shipment's detail page, keyed by shipment id.
 */
public interface IProductDetailPresenter {
    /**
     * 订单详情
     * @param shipmentId String
     */
    void loadData(String shipmentId);
}
