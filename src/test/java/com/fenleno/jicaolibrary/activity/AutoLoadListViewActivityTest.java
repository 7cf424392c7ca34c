/*
 * Drives AutoLoadListViewActivity through a subclass whose loadData only records the requested
 * page numbers, so the paging rules can be checked without a network. The subclass builds its
 * views in onBindLayout and creates its service and adapter after super.onCreate. Because loadData
 * asserts that the service exists, a load started before the subclass's onCreate has finished
 * fails the test. The tests feed pages through loadDataCompleted(list, total) and check the
 * requested pages, the list size, the empty view's visibility and the refresh spinner.
 */
package com.fenleno.jicaolibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenleno.widget.EmptyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoLoadListViewActivityTest {

    /** A list screen shaped like the app's: its service is made after super.onCreate. */
    public static class PagedActivity extends AutoLoadListViewActivity<RecyclerView.Adapter, String> {
        /**
         * Page numbers passed to loadData, in call order; right after setup this is expected to be
         * [1].
         */
        final List<Integer> requestedPages = new ArrayList<>();
        Object service;
        SwipeRefreshLayout refresh;
        EmptyRecyclerView recycler;
        View empty;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set only after super.onCreate, so the assertion in loadData catches any load the
            // base class starts too early.
            service = new Object();
            adapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    // list is the base class's item list, filled by loadDataCompleted, so the
                    // recycler's count follows it.
                    return list.size();
                }
            };
            // recycler is used right after super.onCreate, so the base class must have called
            // onBindLayout within its own onCreate.
            recycler.setAdapter(adapter);
            // With no items the empty view shows; the first test expects it VISIBLE before any
            // page arrives.
            recycler.setEmptyView(empty);
        }

        @Override
        protected void onBindLayout() {
            LinearLayout root = new LinearLayout(this);
            refresh = new SwipeRefreshLayout(this);
            recycler = new EmptyRecyclerView(this);
            refresh.addView(recycler);
            empty = new View(this);
            root.addView(refresh);
            root.addView(empty);
            setContentView(root);
        }

        @Override
        protected SwipeRefreshLayout getRefreshLayout() {
            return refresh;
        }

        @Override
        protected View getEmptyView() {
            return empty;
        }

        @Override
        protected EmptyRecyclerView getRecyclerView() {
            return recycler;
        }

        @Override
        protected TextView getEmptyHintTextView() {
            return null;
        }

        @Override
        protected void loadData(int pageSize, int pageNo) {
            // Runs on every load, so it guards the first load and each later page too.
            assertNotNull("loaded before the subclass's onCreate finished", service);
            requestedPages.add(pageNo);
        }
    }

    /**
     * A page of size identical items, held in an ArrayList so it can be changed.
     */
    private static List<String> page(int size) {
        return new ArrayList<>(Collections.nCopies(size, "item"));
    }

    @Test
    public void loadsPagesUntilTotalThenReloadsFromTheFirst() {
        // setup runs create, start and resume; the load of page 1 is expected during it.
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        assertEquals(Arrays.asList(1), activity.requestedPages);
        assertEquals(View.VISIBLE, activity.empty.getVisibility());

        // Page 1 brings 10 of a total of 15, so the list is no longer empty and the empty view is
        // hidden.
        activity.loadDataCompleted(page(10), 15);
        assertEquals(View.GONE, activity.empty.getVisibility());
        activity.loadData();
        // Page 2 brings 5 more: 10 + 5 = 15 reaches the total.
        activity.loadDataCompleted(page(5), 15);
        assertEquals(15, activity.list.size());
        // With 15 of 15 loaded, this call must not ask for page 3, so the recorded pages stay [1,
        // 2].
        activity.loadData();
        assertEquals("no page past the total", Arrays.asList(1, 2), activity.requestedPages);

        // initData restarts from page 1, and the first page replaces the 15 items instead of being
        // appended, leaving 3.
        activity.initData();
        activity.loadDataCompleted(page(3), 3);
        assertEquals(Arrays.asList(1, 2, 1), activity.requestedPages);
        assertEquals("the first page replaces the list", 3, activity.list.size());
    }

    @Test
    public void aLoadStopsThePullSpinnerEvenWhenItFails() {
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        // The spinner is started by hand, and loadData here never answers, so no page completes.
        activity.refresh.setRefreshing(true);
        activity.initData();
        // initData alone is expected to stop the spinner, even though no data arrives.
        assertFalse(activity.refresh.isRefreshing());
    }
}
