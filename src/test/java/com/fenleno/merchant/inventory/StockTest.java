/*
 * These tests cover the stock list and the stock search screen against StandIn, on a tall h2000dp
 * screen so that every row gets bound. They wait with this package's Wait.until, which sleeps 20
 * ms and then advances the main looper clock 50 ms, up to 250 times, until the condition holds.
 * Wait.until(() -> true) therefore just advances the looper by 50 ms once. The search history is
 * checked through AppDatabase's search DAO before the history list is read, so that the list is
 * compared against keywords that are already stored.
 */
package com.fenleno.merchant.inventory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.inventory.activity.StockActivity;
import com.fenleno.merchant.inventory.activity.StockSearchActivity;
import com.fenleno.merchant.inventory.db.AppDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The stock list of the first company, and the stock search with its history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StockTest {

    /**
     * A new StandIn is made for each test method.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void stockOfTheFirstCompanyIsListedPageByPage() throws InterruptedException {
        StockActivity stock = Robolectric.buildActivity(StockActivity.class).setup().get();
        RecyclerView rv = stock.findViewById(R.id.rv);
        // Four products of A001 come in pages of 3, then the end row.
        Wait.until(() -> rv.getAdapter().getItemCount() == 5 && rv.findViewHolderForAdapterPosition(0) != null);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("净水器滤芯", text(first, R.id.name));
        assertEquals("总进货: 50", text(first, R.id.collectNum));
        assertEquals("库存: 32", text(first, R.id.totalNum));
        // The empty view must be hidden while products are listed.
        assertEquals(View.GONE, stock.findViewById(R.id.empty).getVisibility());
        stock.findViewById(R.id.search).performClick();
        // The looper is advanced once in case the click posts its work before starting the search
        // screen.
        Wait.until(() -> true);
        assertEquals(StockSearchActivity.class.getName(),
                shadowOf(stock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchShowsMatchingStockAndKeepsTheKeyword() throws InterruptedException {
        StockSearchActivity screen = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
        search(screen, "净水器");
        RecyclerView results = screen.findViewById(R.id.rv);
        // The second row's holder is awaited too, because its stock figure is read below.
        Wait.until(() -> results.getAdapter().getItemCount() == 3 && results.findViewHolderForAdapterPosition(1) != null);
        assertEquals("净水器滤芯", text(results.findViewHolderForAdapterPosition(0).itemView, R.id.name));
        assertEquals("库存: 7", text(results.findViewHolderForAdapterPosition(1).itemView, R.id.totalNum));

        // The stored keyword count is polled from the database itself, so the history list is only
        // opened after the one keyword has been saved.
        Wait.until(() -> AppDatabase.getInstance(screen).getSearchDao().getCount() == 1);
        // Going back swaps the result list for the history list on the same screen.
        screen.findViewById(R.id.back).performClick();
        RecyclerView history = screen.findViewById(R.id.rv_history);
        Wait.until(() -> history.getAdapter().getItemCount() == 1 && history.findViewHolderForAdapterPosition(0) != null);
        ((EditText) screen.findViewById(R.id.key)).setText("");
        // The field is cleared first, so the test can prove that tapping the history row writes
        // its keyword back into the field and searches again.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("净水器", ((EditText) screen.findViewById(R.id.key)).getText().toString());
        Wait.until(() -> results.isShown());
    }

    @Test
    public void emptyKeywordIsRefusedAndUnknownOneShowsNothingFound() throws InterruptedException {
        StockSearchActivity screen = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
        // With an empty field, a tap on search is refused with a toast, and the history list stays
        // on screen.
        screen.findViewById(R.id.search).performClick();
        Wait.until(() -> true);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rv_history).getVisibility());

        ((EditText) screen.findViewById(R.id.key)).setText("水壶");
        // This calls onEditorAction directly with IME_ACTION_SEARCH and a null event, which takes
        // the keyboard's search-key path instead of the button's.
        screen.onEditorAction(screen.findViewById(R.id.key), EditorInfo.IME_ACTION_SEARCH, null);
        RecyclerView results = screen.findViewById(R.id.rv);
        // The wait asks for an info view inside the first row, because only the not-found row type
        // has one, while a bound holder alone could belong to another row type.
        Wait.until(() -> results.findViewHolderForAdapterPosition(0) != null
                && results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info) != null);
        assertEquals("未找到相关库存", text(results.findViewHolderForAdapterPosition(0).itemView, R.id.info));
    }

    @Test
    public void historyKeepsEachKeywordOnceLatestFirstAndPrunesOldOnes() throws InterruptedException {
        StockSearchActivity screen = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
        // Eight searches are made, with k3 searched a second time last, to exercise both the size
        // cap and the removal of duplicates.
        String[] words = {"k1", "k2", "k3", "k4", "k5", "k6", "k7", "k3"};
        for (int i = 0; i < words.length; i++) {
            Thread.sleep(2); // each search at its own millisecond, as a person's would be
            search(screen, words[i]);
            // The history holds at most six keywords. For example, after the seventh search (i =
            // 6) the count is min(7, 6) = 6, and after the repeated k3 (i = 7) it stays 6 with k3
            // moved to the top.
            int stored = Math.min(i + 1, 6);
            String word = words[i];
            Wait.until(() -> AppDatabase.getInstance(screen).getSearchDao().getCount() == stored
                    && AppDatabase.getInstance(screen).getSearchDao().getAll().get(0).getKeyword().equals(word));
        }
        screen.findViewById(R.id.back).performClick();
        RecyclerView history = screen.findViewById(R.id.rv_history);
        Wait.until(() -> history.getAdapter().getItemCount() == 6 && history.findViewHolderForAdapterPosition(5) != null);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Each history row's item view is itself the TextView, so the whole item view is cast.
            shown.append(((TextView) history.findViewHolderForAdapterPosition(i).itemView).getText()).append(' ');
        }
        // Tracing the searches: k1 is dropped as the oldest when k7 makes seven, and the earlier
        // k3 is replaced by the new one, which leaves k3 first, then k7 down to k4, then k2.
        assertEquals("k3 k7 k6 k5 k4 k2 ", shown.toString());
    }

    /** Types the keyword and taps search. */
    private static void search(StockSearchActivity screen, String keyword) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.key)).setText(keyword);
        // The looper is advanced once after the click; callers then wait for their own results or
        // stored count.
        screen.findViewById(R.id.search).performClick();
        Wait.until(() -> true);
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the id
     * is not in the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
