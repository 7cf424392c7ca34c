/*
 * Hosts three ReceiptFragment pages in a ViewPager with tabs, each page given one status filter.
 * initView creates the fragments with their "filter" argument, attaches them through
 * MyViewPagerAdapter and labels the tabs. It then narrows the tab indicators through setTabLine. A
 * page listener records the most recently selected page in selectItem.
 */
package com.fenleno.merchant.receipt;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.common.adapter.MyViewPagerAdapter;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.widget.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReceiptManagementActivity extends BaseActivity {
  @BindView(R.id.tab_layout) TabLayout tabLayout;
  @BindView(R.id.view_pager) ViewPager viewPager;
  /**
   * Entry i is the filter for tab i; the empty first entry makes its ReceiptFragment send no
   * status.
   */
  private String[] filters = new String[] {"", "UNPAID", "RECEIVED"};
  private List<Fragment> fragmentList = new ArrayList<>();
  private int selectItem = 0;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBlackStandardLayout(R.layout.activity_receipt_management);
    ButterKnife.bind(this);
    initView();
  }

  private void initView () {
    setTitle("收款单管理");
    for (String filter : filters) {
      ReceiptFragment receiptFragment = new ReceiptFragment();
      Bundle bundle = new Bundle();
      bundle.putString("filter", filter);
      receiptFragment.setArguments(bundle);
      fragmentList.add(receiptFragment);
    }
    viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), this, fragmentList));
    // ViewPager raises a limit below 1 to 1, so the neighbouring pages are still kept.
    viewPager.setOffscreenPageLimit(0);
    tabLayout.addTab(tabLayout.newTab());
    tabLayout.addTab(tabLayout.newTab());
    tabLayout.addTab(tabLayout.newTab());
    // setupWithViewPager rebuilds the tabs from the adapter, so the labels are set after it and
    // rely on the adapter having three pages.
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.getTabAt(0).setText("全部");
    tabLayout.getTabAt(1).setText("未收款");
    tabLayout.getTabAt(2).setText("已收款");
    viewPager.setCurrentItem(0);
    setTabLine(tabLayout, 30, 30);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
          selectItem = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    viewPager.setCurrentItem(selectItem);
  }

  /**
   * Reads TabLayout's private mTabStrip field by reflection and gives every tab view equal weight,
   * with start and end margins given in dp. If the field is missing or inaccessible, the stack
   * trace is printed and the tabs keep their layout.
   */
  public void setTabLine(TabLayout tabLayout, int leftDip, int rightDip) {
    Class<?> tabLayoutClass = tabLayout.getClass();
    Field tabStrip = null;
    try {
      tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
      tabStrip.setAccessible(true);
      LinearLayout llTab = (LinearLayout) tabStrip.get(tabLayout);
      for (int i = 0; i < llTab.getChildCount(); i++) {
        View child = llTab.getChildAt(i);
        child.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // setMarginStart and setMarginEnd exist from API 17; below that the tabs still get equal
        // widths but no margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          params.setMarginStart(DensityUtil.dpToPx(this, leftDip));
          params.setMarginEnd(DensityUtil.dpToPx(this, rightDip));
        }
        child.setLayoutParams(params);
        child.invalidate();
      }
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }
}
