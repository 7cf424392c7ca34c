/*
 * Runs a stock search screen with a keyword box above a two-page pager, where page 0 shows search
 * history and page 1 shows results. A search starts from the search button, from the keyboard's
 * search action, or from a keyword picked on the history page. All three paths go through
 * toSearch, which switches to the results page, hands the keyword to the results fragment and has
 * the presenter store it as a history label. The back button returns from results to history
 * before it leaves the screen.
 */
package com.fenleno.merchant.inventory.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.im.utils.LogUtil;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.library.util.StringUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.adapter.MyFragmentAdapter;
import com.fenleno.merchant.inventory.db.Search;
import com.fenleno.merchant.inventory.fragment.HistoryFragment;
import com.fenleno.merchant.inventory.fragment.SearchFragment;
import com.fenleno.merchant.inventory.presenter.IStockSearchImpl;
import com.fenleno.merchant.inventory.presenter.IStockSearchPresenter;
import com.fenleno.merchant.inventory.view.IStockSearchView;
import com.fenleno.merchant.inventory.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class StockSearchActivity extends BaseActivity implements TextView
        .OnEditorActionListener, IStockSearchView {

    @BindView(R.id.key)
    EditText key;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    private HistoryFragment historyFragment;
    private SearchFragment searchFragment;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Page order matters: index 0 is history and index 1 is results, and the page checks in
     * onViewClicked and toSearch rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private IStockSearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_inventory_search);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses key and vp.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        historyFragment = new HistoryFragment();
        fragments.add(historyFragment);
        // A picked history keyword is written into the box with the cursor moved to its end, then
        // searched as if it had been typed.
        historyFragment.setCallBack(keyword -> {
            key.setText(keyword);
            key.setSelection(key.getText().length());
            toSearch(keyword);
        });
        searchFragment = new SearchFragment();
        fragments.add(searchFragment);
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(myFragmentAdapter);
        key.setOnEditorActionListener(this);
        presenter = new IStockSearchImpl(this);
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // On the results page, back returns to history without animation; the screen is
                // left only when back is pressed from history.
                if (vp.getCurrentItem() != 0) {
                    vp.setCurrentItem(0, false);
                } else {
                    onBackPressed();
                }
                break;
            //搜索
            case R.id.search:
                String search = key.getText().toString();
                // Input that StringUtil.isEmpty rejects shows a toast and leaves the page
                // unchanged.
                if (StringUtil.isEmpty(search)) {
                    Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                } else {
                    toSearch(search);
                }
                break;
        }
    }

    private void toSearch(String search) {
        if (vp.getCurrentItem() != 1)
            vp.setCurrentItem(1, false);
        searchFragment.setSearch(search, this);
        // Each search, repeats included, is passed on to be saved as a history label.
        presenter.saveSeachLabel(getContext(), new Search(search));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled, and it is consumed by returning true; any
        // other action returns false so its default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = key.getText().toString();
            if (StringUtil.isEmpty(search))
                showToast("请输入搜索关键字");
            else {
                toSearch(search);
            }
            return true;
        }
        return false;

    }

    @Override
    public void showLoadingState() {
        // This only logs; the other view callbacks below leave the screen unchanged.
        LogUtil.d("BREAK展示加载进度");
    }

    @Override
    public void hideLoadingState() {

    }

    @Override
    public void initData(int stausCode, Object object) {

    }

    @Override
    public void initDataError(int statusCode, String errorMsg) {

    }

    @Override
    public void getCompany(List labels) {

    }
}
