/*
 * Drives the statement screens in Robolectric against the StandIn rule's replies: the list, a date
 * filter, one statement's details, and the confirm and send-back actions. Each test builds its
 * activity with setup(). It then waits on the main looper through Screens.await until the replies
 * have filled the views. After that it clicks, and checks either the next started intent or the
 * changed views. open and text keep the details tests short, and pickDate works the filter
 * dialog's date wheels.
 */
package com.fenleno.merchant.sales;

import static com.fenleno.merchant.sales.Screens.await;
import static com.fenleno.merchant.sales.Screens.click;
import static com.fenleno.merchant.sales.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenleno.common.photo.PictureBrowsingActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.sales.finance.MyStatementActivity;
import com.fenleno.merchant.sales.finance.StatementDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The statements: the list, one statement, confirming it and sending it back. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own StandIn
     * rule.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void listOpensTheTappedStatement() throws Exception {
        MyStatementActivity screen = Robolectric.buildActivity(MyStatementActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.statementlist);
        // The list starts empty and fills when the reply arrives, so two statements must be listed
        // before any row can be tapped.
        await(() -> list.getAdapter().getItemCount() == 2);

        // row lays the list out so its view holders exist; tapping the second row should open the
        // details for id "2".
        click(row(list, 1));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StatementDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void aDateRangeFiltersTheListAndMustNotEndBeforeItStarts() throws Exception {
        MyStatementActivity screen = Robolectric.buildActivity(MyStatementActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.statementlist);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The header's right button opens the filter dialog; ll_root2 holds its date labels, the
        // wheels and the finish button.
        click(screen.findViewById(R.id.btn_header_right));
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.ll_root2);

        pickDate(picker, R.id.tv_start_time_label, 2025, 12, 1);
        // An end date a month before the start is refused with a toast; the end is then picked
        // again with a valid day.
        pickDate(picker, R.id.tv_end_time_label, 2025, 11, 1);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        pickDate(picker, R.id.tv_end_time_label, 2025, 12, 31);

        // With the range narrowed to that single month only statement "1" is left, so tapping the
        // first row must open it.
        await(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void confirmingShowsTheConfirmedState() throws Exception {
        StatementDetailsActivity screen = open("1");
        // The confirm bar ("but") shows while the statement awaits an answer and is hidden once it
        // is confirmed or sent back.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.but).getVisibility());
        assertEquals("1200.00元", text(screen, R.id.money));
        assertEquals("3500.50", text(screen, R.id.all_blance));

        click(screen.findViewById(R.id.confirm));

        await(() -> screen.findViewById(R.id.lin_state).getVisibility() == View.VISIBLE);
        assertEquals("已主动确认", text(screen, R.id.state));
        // Only the date part of the confirm time is compared, so the time of day in the reply does
        // not matter.
        assertEquals("2025-12-17", text(screen, R.id.confirtime).substring(0, 10));
        assertEquals(View.GONE, screen.findViewById(R.id.but).getVisibility());
    }

    @Test
    public void aBillOpensInThePictureBrowser() throws Exception {
        StatementDetailsActivity screen = open("1");
        RecyclerView lines = screen.findViewById(R.id.detaillist);

        // Tapping the first bill line should hand its one picture URL to the picture browser under
        // the "images" extra.
        click(row(lines, 0));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureBrowsingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("http://127.0.0.1/bills/bill-1.jpg"), next.getStringArrayListExtra("images"));
    }

    @Test
    public void sendingBackShowsTheReason() throws Exception {
        StatementDetailsActivity screen = open("1");
        click(screen.findViewById(R.id.back_statement));
        // The send-back button shows an AlertDialog whose reasonforreturn field takes the reason.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.reasonforreturn)).setText("数量不符");

        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // After the positive button is pressed, lin_return shows the typed reason and the confirm
        // bar goes away.
        await(() -> screen.findViewById(R.id.lin_return).getVisibility() == View.VISIBLE);
        assertEquals("数量不符", text(screen, R.id.reasonreturn));
        assertEquals(View.GONE, screen.findViewById(R.id.but).getVisibility());
    }

    /** Chooses which date to set by its label, turns the wheels to the day and confirms it. */
    private static void pickDate(View picker, int label, int year, int month, int day) {
        // Tapping a label chooses whether the wheels set the start or the end date.
        click(picker.findViewById(label));
        // The wheels sit two levels into the timepicker view: its first child's second child holds
        // the year, month and day NumberPickers, in that order.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.timepicker)).getChildAt(0)).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day);
        // click idles the looper, so the finish handling has run before the caller asserts.
        click(picker.findViewById(R.id.tv_finish));
    }

    private static StatementDetailsActivity open(String id) throws InterruptedException {
        Intent intent = new Intent().putExtra("id", id);
        StatementDetailsActivity screen = Robolectric.buildActivity(StatementDetailsActivity.class, intent).setup().get();
        // An empty enterprise field means the details reply has not arrived yet; the tests read
        // the other fields only after this.
        await(() -> !text(screen, R.id.enterprise).isEmpty());
        return screen;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
