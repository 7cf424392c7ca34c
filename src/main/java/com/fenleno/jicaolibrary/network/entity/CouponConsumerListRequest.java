/*
 * Body of getCouponConsumerListByServiceTypeId, naming the work order and its service category and
 * item. It shares the workOderId field with CalculatePriceCouponsRequest.
 */
package com.fenleno.jicaolibrary.network.entity;

/**
 * Asks for the coupons usable on a work order.
 */
public class CouponConsumerListRequest {
    private String workOderId;
    private String serviceCategoryId;
    private String serviceItemId;

    public void setWorkOderId(String workOderId) {
        this.workOderId = workOderId;
    }

    public void setServiceCategoryId(String serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }
}
