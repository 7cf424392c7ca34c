package com.fenleno.merchant.inventory.presenter;

/**
 * Refreshes the first company's stock or loads more of it.
 */
public interface IStockPresenter {

    /**
     * 刷新库存或加载更多库存
     * @param isShow true页面显示加载动画
     * @param pageSize 当前页
     */
    void loadData(boolean isShow, int pageSize);
}
