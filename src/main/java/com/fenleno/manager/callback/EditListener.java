package com.fenleno.manager.callback;

import android.text.Editable;

import com.fenleno.manager.entity.PurchaseGoods;

/**
 * Callback for edits on a purchase goods row, giving the row and its current text.
 */
public interface EditListener {
    /**
     * @param good Purchase 采购信息
     * @param s    Editable text 文本信息
     */
    void onSelected(PurchaseGoods good, Editable s);

}
