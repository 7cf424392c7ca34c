/*
 * Checks that a MineBaseFragment subclass, hosted in a plain FragmentActivity, shows the page
 * title, the saved user's real name and one menu row, and that clicking the row holding the name
 * starts AboutActivity. The user is saved through UserInfoManager before the fragment is added, so
 * the page can show it once the fragment is committed. The started intent is then built into a
 * real AboutActivity to check the title of the screen it opens.
 */
package com.fenleno.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.common.misc.AboutActivity;
import com.fenleno.jicaolibrary.entity.UserInfo;
import com.fenleno.jicaolibrary.manager.UserInfoManager;
import com.fenleno.merchant.AppRunner;
import com.fenleno.widget.entity.MenuItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** A "mine" page as the app's MineFragment builds it. */
    public static class Mine extends MineBaseFragment {
        @Override
        public void initData() {
            setTitle(R.string.mine);
            tvArrow.setVisibility(View.GONE);
            // The single menu row targets AboutActivity by class name, and its label is the last
            // line of the expected page text.
            lmvMine.addMenu(new MenuItem("关于", AboutActivity.class.getName(), 0, 0, false));
        }
    }

    @Test
    public void theMinePageShowsTheUserAndOpensItsMenuRows() throws Exception {
        UserInfoManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(
                new Gson().fromJson("{\"realName\":\"王五\"}", UserInfo.class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // calls that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Mine()).commitNow();
        String page = AppRunner.texts(host.findViewById(android.R.id.content));
        // Title, saved real name and menu label, each ending in a newline, in the order
        // AppRunner.texts walks the content view.
        assertEquals("我的\n王五\n关于\n", page);

        ((View) host.findViewById(R.id.tv_name).getParent()).performClick();
        Intent about = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        // The captured intent is replayed into a real AboutActivity, since the shadow only records
        // starts and launches nothing.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.base_title)).getText().toString().startsWith("关于纷乐诺"));
    }
}
