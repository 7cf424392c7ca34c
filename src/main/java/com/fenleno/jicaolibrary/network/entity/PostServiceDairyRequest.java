/*
 * Body that insertWorkServiceDiary posts. It ties the comment text to a work order id and to a
 * service record id.
 */
package com.fenleno.jicaolibrary.network.entity;

/**
 * A comment in a work order's service diary.
 */
public class PostServiceDairyRequest {
    private String workOrderId;
    private String content;
    private String serviceRecordId;

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setServiceRecordId(String serviceRecordId) {
        this.serviceRecordId = serviceRecordId;
    }
}
