/*
 * Runs two Robolectric checks on order screens. The first builds an OrderListAdapter over two
 * MenuItem rows in a bare activity, lays the RecyclerView out by hand, and checks the row texts,
 * the divider visibility and the position passed to the child-click listener. The second opens
 * SnapUpOrderListActivity, waits for its list to fill, and checks the single row's texts and the
 * screen title.
 */
package com.fenleno.merchant.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenleno.common.snap.up.activity.SnapUpOrderListActivity;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.order.adapter.OrderListAdapter;
import com.fenleno.merchant.walet.Await;
import com.fenleno.widget.entity.MenuItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order menu's rows and the snap-up orders it opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderMenuTest {

    /**
     * JUnit applies this rule around each test method.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void menuRowsReportTheirRootAndOnlyTheLastLosesItsDivider() {
        // setup() drives the activity through create, start and resume so it can take a content
        // view.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<MenuItem> items = new ArrayList<>(Arrays.asList(
                new MenuItem("采购订单", SnapUpOrderListActivity.class, R.drawable.ic_order_list, 0, false),
                new MenuItem("库存盘点", SnapUpOrderListActivity.class, R.drawable.ic_store, 0, false)));
        OrderListAdapter adapter = new OrderListAdapter(items);
        List<Integer> clicked = new ArrayList<>();
        // The listener only records positions, so the final assertion can tell which row a tap
        // reached.
        adapter.setOnItemChildClickListener((a, view, position) -> clicked.add(position));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // A RecyclerView creates no child views until it is measured and laid out. The 1080 by
        // 1920 bounds leave room for both rows, so getChildAt(0) and getChildAt(1) exist below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("采购订单\n库存盘点\n", AppRunner.texts(list));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.divide).getVisibility());
        // The first row keeps its divider and the last does not; assertNotEquals accepts either
        // GONE or INVISIBLE for the last.
        assertNotEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.divide).getVisibility());
        // A tap on the second row's root view must reach the child-click listener with position 1.
        Await.tap(list.getChildAt(1).findViewById(R.id.root));
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void snapUpOrdersAreListed() throws Exception {
        SnapUpOrderListActivity screen = Robolectric.buildActivity(SnapUpOrderListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_snap_up_orders);
        // The list fills asynchronously, so the test polls until exactly one item is present
        // before laying it out.
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("净水器 A1 限时抢购\n￥1299.0\n", AppRunner.texts(list));
        assertEquals("抢购订单", screen.getTitle().toString());
    }
}
