/*
 * Binds an OtherAptitudeActivity's RecyclerView and LinearLayout fields to views found by id under
 * a source view, and sets them back to null on unbind; each instance serves one target and unbinds
 * once.
 */
package com.fenleno.merchant.sales.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class OtherAptitudeActivity_ViewBinding implements Unbinder {
    private OtherAptitudeActivity target;

    @UiThread
    public OtherAptitudeActivity_ViewBinding(OtherAptitudeActivity target) {
        // With no source view given, lookups search the whole window starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherAptitudeActivity_ViewBinding(OtherAptitudeActivity target, View source) {
        // The target is kept so that unbind can clear the same activity's fields later.
        this.target = target;

        target.otherAptitudeRc = Utils.findRequiredViewAsType(source, R.id.other_aptitudeRc, "field 'otherAptitudeRc'", RecyclerView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherAptitudeActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.otherAptitudeRc = null;
        target.photo = null;
    }
}
