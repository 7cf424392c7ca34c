/*
 * Tests three widgets in a plain Activity, with no StandIn rule: a menu list whose rows start
 * activities, the image upload grid and the bottom dialog. The upload grid test shares the
 * caller's list with the adapter and lays the grid out so a delete button can be clicked. The
 * dialog test sets content on each side of create() and checks that both reach the content view.
 */
package com.fenleno.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenleno.jicaolibrary.R;
import com.fenleno.merchant.MainActivity;
import com.fenleno.widget.adapter.UploadImgAdapter;
import com.fenleno.widget.entity.MenuItem;
import com.fenleno.widget.entity.UploadImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own activity,
     * whose shadow records the started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void menuRowOpensItsClassClassNameOrIntent() {
        // Each MenuItem form targets an activity differently: a Class, a class name string, or a
        // ready Intent with action x.y.OPEN, and clicking each row starts what its item holds.
        ListMenuView menu = new ListMenuView(activity, null);
        menu.addMenu(new MenuItem("类", MainActivity.class, 0, 0, true));
        menu.addMenu(new MenuItem("类名", MainActivity.class.getName(), 0, 0));
        menu.addMenu(new MenuItem("意图", new Intent("x.y.OPEN"), 0, 0, false));
        assertEquals("类名", ((TextView) menu.getChildAt(1).findViewById(R.id.tv_name)).getText());

        menu.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(2).performClick();
        assertEquals("x.y.OPEN", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void uploadGridDeletesFromTheCallersListAndAddsOnlyBelowMax() {
        List<UploadImage> photos = new ArrayList<>();
        photos.add(new UploadImage());
        photos.add(new UploadImage());
        // The adapter gets the caller's list and a maximum of 2, so with two photos there is no
        // add cell even after an add listener is set.
        UploadImgAdapter adapter = new UploadImgAdapter(activity, photos, 2);
        int[] deleted = {-1};
        adapter.setOnDeleteListener((a, position) -> deleted[0] = position);
        assertEquals(2, adapter.getItemCount());
        adapter.setOnAddItemClickLitener(a -> { });
        assertEquals("full: no add cell", 2, adapter.getItemCount());

        // The grid is hosted in the activity and measured with exact sizes so its cells exist;
        // four columns fit both items in one row.
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Deleting cell 1 removes from the caller's own list, leaving one photo, and reports
        // position 1 to the listener; the add cell returns, so the count is 1 + 1 = 2.
        grid.getChildAt(1).findViewById(R.id.iv_upload_delete).performClick();
        assertEquals(1, photos.size());
        assertEquals(1, deleted[0]);
        assertEquals("the add cell is back", 2, adapter.getItemCount());
    }

    @Test
    public void bottomDialogShowsContentSetBeforeOrAfterCreate() {
        // before gets its content ahead of create(), after only once shown, and both content views
        // must end up holding their text.
        BottomDialogView before = sheet();
        before.setContent("确定要删除该卡？");
        before.create();
        before.show();
        BottomDialogView after = sheet();
        after.create();
        after.show();
        after.setContent("您还没有银行卡，是否立即去添加？");
        assertEquals("确定要删除该卡？", ((TextView) before.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals("您还没有银行卡，是否立即去添加？", ((TextView) after.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertTrue(after.isShowing());
    }

    private BottomDialogView sheet() {
        // Anonymous subclass whose confirm does nothing and whose cancel dismisses, which is
        // enough to build and show the dialog.
        return new BottomDialogView(activity) {
            @Override
            public void onClickConfirm(View view) {
            }

            @Override
            public void onClickCancel(View view) {
                dismiss();
            }
        };
    }
}
