/*
 * Wires JifenActivity's four view fields and three click handlers to its layout. The constructor
 * looks up each view and attaches debouncing listeners. unbind clears the fields and detaches the
 * listeners, and it throws if called twice.
 */
package com.fenleno.poinsmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.widget.FixSizeStepView;

public class JifenActivity_ViewBinding implements Unbinder {
    private JifenActivity target;
    /**
     * The three clickable views have no activity field of their own, so they are held here only to
     * detach their listeners in unbind.
     */
    private View jifenMallView;
    private View jifenOrderView;
    private View moreView;

    @UiThread
    public JifenActivity_ViewBinding(JifenActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JifenActivity_ViewBinding(final JifenActivity target, View source) {
        this.target = target;
        target.emptyList = Utils.findRequiredViewAsType(source, R.id.ll_empty_list, "field 'emptyList'", LinearLayout.class);
        target.jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'jifen'", TextView.class);
        target.fixSizeStepView = Utils.findRequiredViewAsType(source, R.id.fix_size_step_view, "field 'fixSizeStepView'", FixSizeStepView.class);
        target.cvList = Utils.findRequiredViewAsType(source, R.id.cv_list, "field 'cvList'", CardView.class);
        View view;
        // tv_jifen_mall, tv_jifen_order and tv_more are required; a missing id throws instead of
        // silently skipping the listener.
        view = Utils.findRequiredView(source, R.id.tv_jifen_mall, "method 'onClickJifenMall'");
        jifenMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJifenMall();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jifen_order, "method 'onClickJifenOrder'");
        jifenOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJifenOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClickMore'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JifenActivity target = this.target;
        // target is set to null on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyList = null;
        target.jifen = null;
        target.fixSizeStepView = null;
        target.cvList = null;

        // Removing each listener releases the activity that the anonymous listener captured.
        jifenMallView.setOnClickListener(null);
        jifenMallView = null;
        jifenOrderView.setOnClickListener(null);
        jifenOrderView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
