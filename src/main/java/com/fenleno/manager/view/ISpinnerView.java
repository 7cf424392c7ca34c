package com.fenleno.manager.view;

import com.fenleno.manager.entity.GoodsType;

import java.util.List;

/** A screen filtering by goods category; gets the categories under a parent ("" for the first level). */
public interface ISpinnerView {

    void loadClassify(String parentId, List<GoodsType> types);
}
