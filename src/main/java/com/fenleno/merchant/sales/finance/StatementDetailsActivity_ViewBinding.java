/*
 * Connects the annotated fields of StatementDetailsActivity to views in its layout. It also routes
 * clicks on back_statement, confirm and btn_back to setViewOnClick. The one-argument constructor
 * searches the window's decor view, so it works only after setContentView. The two-argument
 * constructor does the lookups and click wiring under a given root. unbind releases the activity's
 * view references and detaches the listeners, and it may run only once.
 */
package com.fenleno.merchant.sales.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class StatementDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; null marks the bindings as already released.
     */
    private StatementDetailsActivity target;

    /**
     * Kept so unbind can remove the listeners set on these views, including btn_back, which has no
     * field in the activity.
     */
    private View backStatementView;
    private View confirmView;
    private View btnBackView;

    @UiThread
    public StatementDetailsActivity_ViewBinding(StatementDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatementDetailsActivity_ViewBinding(final StatementDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.enterprise = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterprise'", TextView.class);
        target.timeRange = Utils.findRequiredViewAsType(source, R.id.time_range, "field 'timeRange'", TextView.class);
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
        target.allBlance = Utils.findRequiredViewAsType(source, R.id.all_blance, "field 'allBlance'", TextView.class);
        target.confirtime =Utils.findRequiredViewAsType(source,R.id.confirtime,"field 'confirtime'", TextView.class);
        target.State =Utils.findRequiredViewAsType(source,R.id.state,"field 'State'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.detaillist = Utils.findRequiredViewAsType(source, R.id.detaillist, "field 'detaillist'", RecyclerView.class);
        target.but = Utils.findRequiredViewAsType(source, R.id.but, "field 'but'", LinearLayout.class);
        target.linstate = Utils.findRequiredViewAsType(source, R.id.lin_state, "field 'linstate'", LinearLayout.class);
        target.linconfirtime = Utils.findRequiredViewAsType(source, R.id.lin_confirtime, "field 'linconfirtime'", LinearLayout.class);
        target.linreturn = Utils.findRequiredViewAsType(source, R.id.lin_return, "field 'linreturn'", LinearLayout.class);

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.reasonreturn = Utils.findRequiredViewAsType(source, R.id.reasonreturn, "field 'reasonreturn'", TextView.class);
        // Each clickable view is looked up once, cast to its field type where a field exists, and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.back_statement, "field 'backStatement' and method 'setViewOnClick'");

        target.backStatement = Utils.castView(view, R.id.back_statement, "field 'backStatement'", TextView.class);
        backStatementView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables
        // clicking, so a rapid double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'setViewOnClick'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewOnClick(p0);
            }
        });
        // btn_back has only a method binding, so no activity field is assigned for it.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'setViewOnClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewOnClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        StatementDetailsActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.enterprise = null;
        target.timeRange = null;
        target.allMoney = null;
        target.allBlance = null;
        target.confirtime = null;
        target.State = null;
        target.num = null;
        target.money = null;
        target.detaillist = null;
        target.but = null;
        target.linstate = null;
        target.linconfirtime = null;
        target.linreturn = null;

        target.tvHeaderTitle = null;
        target.reasonreturn = null;
        target.backStatement = null;
        target.confirm = null;

        // Removing the listeners stops these views from holding references that lead back to the
        // activity.
        backStatementView.setOnClickListener(null);
        backStatementView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;

    }
}
