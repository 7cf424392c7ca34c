/*
 * Fetches the child categories of parentId through CommonManager and parses them into GoodsType
 * items. It returns them together with parentId, so one view can fill several spinners and tell
 * the replies apart.
 */
package com.fenleno.manager.impl;

import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.GoodsType;
import com.fenleno.manager.manager.CommonManager;
import com.fenleno.manager.presenter.ISpinnerPresenter;
import com.fenleno.manager.view.ISpinnerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Loads goods categories for the category spinners; a failure gives an empty list. */
public class ISpinnerImpl implements ISpinnerPresenter {

    private final ISpinnerView view;

    public ISpinnerImpl(ISpinnerView view) {
        this.view = view;
    }

    @Override
    public void loadClassify(String parentId) {
        CommonManager.getInstance().getType(parentId, new HttpCallBack() {
            @Override
            public void success(Object result) {
                // The TypeToken keeps the List element type for Gson. A JSON null body yields
                // null, which the next line replaces with an empty list.
                List<GoodsType> types = new Gson().fromJson(result.toString(), new TypeToken<List<GoodsType>>() {
                }.getType());
                view.loadClassify(parentId, types == null ? new ArrayList<>() : types);
            }

            @Override
            public void error(String errorMsg) {
                // The error text is dropped; the spinner for this parent simply gets no entries.
                view.loadClassify(parentId, new ArrayList<>());
            }
        });
    }
}
