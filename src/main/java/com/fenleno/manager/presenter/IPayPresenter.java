package com.fenleno.manager.presenter;

import com.fenleno.manager.entity.Pay;

/** Collects a receivable or pays a payable. */
public interface IPayPresenter {

    void receipt(int pos, String id);

    void pay(int pos, Pay pay);
}
