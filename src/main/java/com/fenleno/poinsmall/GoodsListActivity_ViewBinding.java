/*
 * Connects GoodsListActivity's annotated fields and its click handler to the views in its layout.
 * The constructor looks up each view, stores it on the activity and routes the five filter labels
 * to onViewClicked, and unbind reverses this. Lookups fail if a required view is absent or has the
 * wrong type, and unbind may run only once.
 */
package com.fenleno.poinsmall;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.widget.EmptyRecyclerView;

public class GoodsListActivity_ViewBinding implements Unbinder {
    private GoodsListActivity target;
    /**
     * The five filter label views are also kept here, so unbind can remove their click listeners
     * after the activity fields are cleared.
     */
    private View tvAllView;
    private View tvStep1View;
    private View tvStep2View;
    private View tvStep3View;
    private View tvStep4View;

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        // Searches the activity's whole window decor view, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;
        // Each findRequired call throws an exception naming the field if the id is missing from
        // source, instead of leaving the field null.
        target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvMessages'", EmptyRecyclerView.class);
        target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        // Each filter label is assigned to its field and given a debouncing listener that passes
        // the clicked view to onViewClicked. That method tells the labels apart by id.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_step1, "field 'tvStep1' and method 'onViewClicked'");
        target.tvStep1 = Utils.castView(view, R.id.tv_step1, "field 'tvStep1'", TextView.class);
        tvStep1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_step2, "field 'tvStep2' and method 'onViewClicked'");
        target.tvStep2 = Utils.castView(view, R.id.tv_step2, "field 'tvStep2'", TextView.class);
        tvStep2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_step3, "field 'tvStep3' and method 'onViewClicked'");
        target.tvStep3 = Utils.castView(view, R.id.tv_step3, "field 'tvStep3'", TextView.class);
        tvStep3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_step4, "field 'tvStep4' and method 'onViewClicked'");
        target.tvStep4 = Utils.castView(view, R.id.tv_step4, "field 'tvStep4'", TextView.class);
        tvStep4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.llFilterBg = Utils.findRequiredViewAsType(source, R.id.ll_filter_bg, "field 'llFilterBg'", LinearLayout.class);
        // The highlight color is read from the jifen_gold color resource through the source view's
        // context.
        Context context = source.getContext();
        target.jifenGold = ContextCompat.getColor(context, R.color.jifen_gold);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; jifenGold is a plain int and keeps its value.
        target.rvMessages = null;
        target.tvEmptyHint = null;
        target.emptyView = null;
        target.swipeRefreshLayout = null;
        target.tvAll = null;
        target.tvStep1 = null;
        target.tvStep2 = null;
        target.tvStep3 = null;
        target.tvStep4 = null;
        target.llFilter = null;
        target.llFilterBg = null;

        // Detaching the listeners drops the references to the activity that they hold through the
        // captured target.
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvStep1View.setOnClickListener(null);
        tvStep1View = null;
        tvStep2View.setOnClickListener(null);
        tvStep2View = null;
        tvStep3View.setOnClickListener(null);
        tvStep3View = null;
        tvStep4View.setOnClickListener(null);
        tvStep4View = null;
    }
}
