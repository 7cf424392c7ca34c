/*
 * Builds the "mine" page for subclasses. It inflates the shared layout, binds the title, arrow and
 * menu views, and fills the header from the user that UserInfoManager holds. It then leaves the
 * menu to the subclass's initData. onCreateView fixes the order: root first, then views, then
 * data.
 */
package com.fenleno.common.user;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.jicaolibrary.entity.UserInfo;
import com.fenleno.jicaolibrary.manager.UserInfoManager;
import com.fenleno.jicaolibrary.util.DisplayOptionsUtil;
import com.fenleno.widget.ListMenuView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The "mine" page: a title, a header with the signed-in user's avatar and name, and a menu list
 * that the subclass fills in {@link #initData()}.
 */
public abstract class MineBaseFragment extends BaseFragment {
    /** The arrow at the end of the header. */
    protected TextView tvArrow;
    /** The menu rows under the header. */
    protected ListMenuView lmvMine;
    private TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment's onCreateView calls createRootView below and keeps the result in rootView.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initView(root);
        // initData runs after initView, so a subclass can fill lmvMine and use tvArrow or setTitle
        // knowing they are bound.
        initData();
        return root;
    }

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_base, container, false);
    }

    @Override
    protected void initView(View rootView) {
        tvTitle = rootView.findViewById(R.id.tv_mine_title);
        tvArrow = rootView.findViewById(R.id.tv_mine_arrow);
        lmvMine = rootView.findViewById(R.id.lmv_mine);
        UserInfo user = UserInfoManager.getInstance(getContext()).getUserInfo();
        TextView name = rootView.findViewById(R.id.tv_mine_name);
        // With no user, or a user whose real name is empty, the header shows the fixed placeholder
        // text.
        name.setText(user == null || TextUtils.isEmpty(user.getRealName()) ? "未登录" : user.getRealName());
        // The URL is null when no user is saved; the options round the image and supply the
        // default avatar picture.
        ImageLoader.getInstance().displayImage(user == null ? null : user.getAvatar(),
                (ImageView) rootView.findViewById(R.id.iv_mine_avatar),
                DisplayOptionsUtil.getRoundedOptions(180, R.mipmap.ic_default_avatar));
    }

    /**
     * Works only after initView has set tvTitle, for example from initData; an earlier call throws
     * a NullPointerException.
     */
    protected void setTitle(@StringRes int title) {
        tvTitle.setText(title);
    }
}
