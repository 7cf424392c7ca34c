package com.fenleno.merchant;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.fenleno.jicaolibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The home screen: a bottom tab bar over the page of the chosen tab. */
public class MainActivity extends BaseActivity {
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoHeadLayout(R.layout.activity_main);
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

    private void showPage(int index) {
        if (index < pages.size()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, pages.get(index)).commit();
        }
    }
}
