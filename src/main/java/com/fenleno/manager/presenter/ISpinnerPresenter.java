package com.fenleno.manager.presenter;

/** Loads the goods categories under a parent ("" for the first level). */
public interface ISpinnerPresenter {

    void loadClassify(String parentId);
}
