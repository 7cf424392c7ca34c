package com.fenleno.merchant;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.home.HomeFragment;
import com.fenleno.merchant.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

/** The home screen: a bottom tab bar over the page of the chosen tab. */
public class MainActivity extends BaseActivity {
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoHeadLayout(R.layout.activity_main);
        Fragment home = getSupportFragmentManager().findFragmentByTag("page0");
        pages.add(home != null ? home : new HomeFragment());
        Fragment mine = getSupportFragmentManager().findFragmentByTag("page1");
        pages.add(mine != null ? mine : new MineFragment());
        TabLayout tabs = findViewById(R.id.main_tabs);
        tabs.addTab(tabs.newTab().setText("首页"));
        tabs.addTab(tabs.newTab().setText("我的"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showPage(0);
    }

    /**
     * Shows the page and hides the others. Pages are added once and kept, not replaced: the home
     * page's replies arrive after a tab switch, and a replaced page's views would be gone.
     */
    private void showPage(int index) {
        if (index >= pages.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            if (page != pages.get(index) && page.isAdded()) {
                transaction.hide(page);
            }
        }
        Fragment page = pages.get(index);
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.main_container, page, "page" + index);
        }
        transaction.commit();
    }
}
