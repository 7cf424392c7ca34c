/*
 * Contract for order actions on a list row, each given the row position plus an order id or
 * payment data.
 */
package com.fenleno.manager.presenter;

import com.fenleno.manager.entity.Pay;

public interface IOperatePresetner {
    void pay(int position, Pay data);

    void cancelPurchase(int position, String id);

    void receive(int position, String id);

    void deletePurchase(int position, String id);
}
