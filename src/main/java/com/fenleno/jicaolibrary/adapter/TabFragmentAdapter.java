/*
 * Feeds a pager a fixed list of fragments, one page per entry, and takes each page's tab title
 * from the same index in titles.
 */
package com.fenleno.jicaolibrary.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments, each titled by the text (toString) of the title at its index. */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final Object[] titles;

    /**
     * context is not kept; both lists are held as passed, so later changes to them show through.
     */
    public TabFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, Object[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry, not null, for every fragment index.
        return titles[position].toString();
    }
}
