/*
 * Tests the store's qualification screens under Robolectric. They use the StandIn rule and
 * FakeOss, which records the path of each uploaded object and can be switched to a failing status.
 * Before each test, shop_id 1 is written to the TTE preferences so the screens have a store.
 * upload walks the album path: open the photo choice, pick item 1, return a JPEG written to the
 * cache directory, then crop. Each upload must add one list item, and every uploaded path must
 * contain _cropped_.
 */
package com.fenleno.merchant.sales;

import static com.fenleno.merchant.sales.Screens.await;
import static com.fenleno.merchant.sales.Screens.click;
import static com.fenleno.merchant.sales.Screens.crop;
import static com.fenleno.merchant.sales.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.sales.store.AptitudeActivity;
import com.fenleno.merchant.sales.store.BusinessActivity;
import com.fenleno.merchant.sales.store.OtherAptitudeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The store's qualifications: the menu, the business licence and the other qualifications. */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest {

    @Rule
    public final StandIn server = new StandIn();
    /**
     * FakeOss is started before each test, sets the OSS system properties and serves the uploads
     * on loopback.
     */
    @Rule
    public final FakeOss oss = new FakeOss();

    @Before
    public void storeIsKnown() {
        // commit writes synchronously, so the value is in place before any activity reads it
        // during setup().
        RuntimeEnvironment.getApplication().getSharedPreferences("TTE", Context.MODE_PRIVATE)
                .edit().putString("shop_id", "1").commit();
    }

    @Test
    public void menuOpensTheBusinessLicenceOfTheStore() throws Exception {
        AptitudeActivity menu = Robolectric.buildActivity(AptitudeActivity.class).setup().get();
        click(menu.findViewById(R.id.business));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());

        // The licence screen is built from the intent the menu started, so it gets whatever extras
        // the menu passed.
        BusinessActivity licence = Robolectric.buildActivity(BusinessActivity.class, next).setup().get();
        RecyclerView list = licence.findViewById(R.id.reccleview);
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void deletingRemovesTheQualification() throws Exception {
        OtherAptitudeActivity screen = Robolectric.buildActivity(OtherAptitudeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.other_aptitudeRc);
        // One qualification exists at first, and deleting it must empty the list.
        await(() -> list.getAdapter().getItemCount() == 1);

        click(row(list, 0).findViewById(R.id.img_delete));

        await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void eachPickedPhotoIsUploadedAndAddedOnce() throws Exception {
        OtherAptitudeActivity screen = Robolectric.buildActivity(OtherAptitudeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.other_aptitudeRc);
        await(() -> list.getAdapter().getItemCount() == 1);

        upload(screen);
        // Each upload must add exactly one item, going from 1 to 2 and then from 2 to 3, without
        // repeating earlier ones.
        await(() -> list.getAdapter().getItemCount() == 2);
        upload(screen);
        await(() -> list.getAdapter().getItemCount() == 3);

        // Every recorded PUT path must contain _cropped_, so only cropped images are sent. The
        // message prints the paths on failure.
        assertTrue(oss.puts.toString(), !oss.puts.isEmpty() && oss.puts.stream().allMatch(put -> put.contains("_cropped_")));
        // The other qualifications stay apart from the licence list, which still holds one item.
        BusinessActivity licence = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        RecyclerView business = licence.findViewById(R.id.reccleview);
        await(() -> business.getAdapter().getItemCount() > 0);
        assertEquals(1, business.getAdapter().getItemCount());
    }

    @Test
    public void aFailedUploadIsReported() throws Exception {
        OtherAptitudeActivity screen = Robolectric.buildActivity(OtherAptitudeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.other_aptitudeRc);
        await(() -> list.getAdapter().getItemCount() == 1);
        // From here on, FakeOss answers every upload with 403.
        oss.status = 403;

        upload(screen);

        // The failure shows a toast and adds no item.
        await(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Picks a photo from the album, crops it and so starts its upload. */
    private static void upload(OtherAptitudeActivity screen) throws Exception {
        click(screen.findViewById(R.id.photo));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the choice dialog starts the album picker.
        shadowOf(choice.getListView()).performItemClick(1);
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The picker result carries a file URI of a real JPEG, so the later steps have an image
        // they can decode.
        Uri photo = Uri.fromFile(jpeg(screen));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Screens.crop completes the crop step, which starts the upload.
        crop(screen);
    }

    private static File jpeg(Activity screen) throws Exception {
        File file = new File(screen.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap is compressed as JPEG at quality 90 into licence.jpg, and each
            // later call overwrites the same file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
