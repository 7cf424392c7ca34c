/*
 * Binds the six view fields of ServiceEvaluateActivity by id under a root view and clears them on
 * unbind. The one-argument constructor uses the activity's window decor view as that root.
 */
package com.fenleno.merchant.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

/**
 * 服务评价页面
 */

public class ServiceEvaluateActivity_ViewBinding implements Unbinder {
	/**
	 * Held so that unbind knows which activity's fields to clear; null once unbound.
	 */
	private ServiceEvaluateActivity target;

	@UiThread
	public ServiceEvaluateActivity_ViewBinding(ServiceEvaluateActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ServiceEvaluateActivity_ViewBinding(ServiceEvaluateActivity target, View source) {
		this.target = target;

		// A lookup throws if the id is absent or the view has another type, and the quoted field
		// name is put into that error message.
		target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
		target.ratingBar = Utils.findRequiredViewAsType(source, R.id.smile_rating_bar, "field 'ratingBar'", RatingBar.class);
		target.tvEvaluateHint = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_hint, "field 'tvEvaluateHint'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ServiceEvaluateActivity target = this.target;
		// unbind works once; a second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.avatar = null;
		target.name = null;
		target.ratingBar = null;
		target.tvEvaluateHint = null;
		target.recyclerView = null;
		target.tvContent = null;
	}
}
