/*
 * Binds ServiceListActivity's views by id and wires six click handlers through
 * DebouncingOnClickListener, which ignores a click that arrives before the previous one has been
 * handled. Each clickable view is kept in its own field so unbind can remove its listener. unbind
 * first nulls the activity's fields, then detaches and drops each kept view. The constructor is
 * meant for the UI thread with the activity's layout already set, and unbind can run only once.
 */
package com.fenleno.merchant.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ServiceListActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled and later cleared; null after unbind.
	 */
	private ServiceListActivity target;

	/**
	 * The message view, kept only so unbind can remove its click listener.
	 */
	private View view2131297245;

	/**
	 * The phone view, kept for the same listener removal.
	 */
	private View view2131297322;

	/**
	 * The evaluation-service view, kept for listener removal.
	 */
	private View view2131296770;

	/**
	 * The service-detail-list view, kept for listener removal.
	 */
	private View view2131297753;

	/**
	 * The pay view, kept for listener removal.
	 */
	private View view2131298143;

	/**
	 * The more-operation view, which has no field in the activity, so this is its only reference.
	 */
	private View view2131298114;

	@UiThread
	public ServiceListActivity_ViewBinding(ServiceListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ServiceListActivity_ViewBinding(final ServiceListActivity target, View source) {
		this.target = target;

		// A single local that is reused for each clickable view in turn.
		View view;
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
		target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
		// Lookup and cast are separate steps so the raw view can be stored for listener removal
		// while the typed view goes into the activity field.
		view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClickMessage'");
		target.message = Utils.castView(view, R.id.message, "field 'message'", RelativeLayout.class);
		view2131297245 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickMessage();
			}
		});
		view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClickPhone'");
		target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
		view2131297322 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickPhone();
			}
		});
		view = Utils.findRequiredView(source, R.id.evaluation_service, "field 'evaluationService' and method 'onClickEvaluationService'");
		target.evaluationService = Utils.castView(view, R.id.evaluation_service, "field 'evaluationService'", TextView.class);
		view2131296770 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvaluationService();
			}
		});
		view = Utils.findRequiredView(source, R.id.service_detail_list, "field 'serviceDetailList' and method 'onClickDetailList'");
		target.serviceDetailList = Utils.castView(view, R.id.service_detail_list, "field 'serviceDetailList'", TextView.class);
		view2131297753 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickDetailList();
			}
		});
		// shortcutList is bound without a click handler.
		target.shortcutList = Utils.findRequiredViewAsType(source, R.id.shortcut_list, "field 'shortcutList'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_pay, "field 'pay' and method 'onClickPay'");
		target.pay = Utils.castView(view, R.id.tv_pay, "field 'pay'", TextView.class);
		view2131298143 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickPay();
			}
		});
		// Only a click handler is bound here; the activity keeps no field for this view.
		view = Utils.findRequiredView(source, R.id.tv_more_operation, "method 'onClickMoreOperation'");
		view2131298114 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickMoreOperation();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ServiceListActivity target = this.target;
		// A second call throws because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.recyclerView = null;
		target.userAvatar = null;
		target.userName = null;
		target.message = null;
		target.phone = null;
		target.evaluationService = null;
		target.serviceDetailList = null;
		target.shortcutList = null;
		target.pay = null;

		// Each listener holds the activity through the captured target, so clearing the listeners
		// drops those references along with the kept views.
		view2131297245.setOnClickListener(null);
		view2131297245 = null;
		view2131297322.setOnClickListener(null);
		view2131297322 = null;
		view2131296770.setOnClickListener(null);
		view2131296770 = null;
		view2131297753.setOnClickListener(null);
		view2131297753 = null;
		view2131298143.setOnClickListener(null);
		view2131298143 = null;
		view2131298114.setOnClickListener(null);
		view2131298114 = null;
	}
}
