/*
 * Binds the tab layout, view pager and two text buttons of ServiceOrderDetailActivity by id,
 * searching under the window decor view unless a root is given, and nulls those fields on unbind.
 */
package com.fenleno.merchant.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

/**
 * 服务订单详情
 */
public class ServiceOrderDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound; set to null by unbind.
	 */
	private ServiceOrderDetailActivity target;

	@UiThread
	public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target, View source) {
		this.target = target;

		// Each required lookup throws when the layout lacks the id or the view has a different
		// type.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
		target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
		target.appopntment = Utils.findRequiredViewAsType(source, R.id.appopntment, "field 'appopntment'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ServiceOrderDetailActivity target = this.target;
		// unbind can run once; a second call finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabLayout = null;
		target.viewpager = null;
		target.contact = null;
		target.appopntment = null;
	}
}
