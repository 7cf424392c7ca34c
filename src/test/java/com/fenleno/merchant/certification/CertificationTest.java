/*
 * Covers the real-name verification screens against the StandIn server. A card recorded through
 * the API shows up on the summary, record and detail screens; an expired card offers a fresh
 * verification; with no record, the upload screen will not go on without the face side; and the
 * confirm screen shows the recognised fields, submits them and leaves the server holding the card
 * as waiting for audit. Screens are built one at a time from the intent the previous screen
 * started, so each step checks both the intent and what the next screen does with its extras.
 */
package com.fenleno.merchant.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.entity.AddIdCard;
import com.fenleno.jicaolibrary.network.entity.IDCardInfo;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.walet.Await;
import com.fenleno.widget.entity.UploadImage;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/** The real-name verification: status, record, recognition of the photos and submission. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Rule
    public final StandIn server = new StandIn();

    /**
     * Casts the view to TextView, so an id that names another kind of view fails with a
     * ClassCastException instead of returning text.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void recordedCardShowsItsStatusAndDetails() throws Exception {
        // Records a card through the API before any screen opens, so that the summary's first load
        // finds it; blockingFirst holds the test until the reply arrives.
        AddIdCard card = new AddIdCard();
        card.setName("张三");
        card.setSex("MALE");
        card.setType("ID_CARD");
        card.setArea("中国大陆");
        card.setIdNumber("330100199001010011");
        // The expiry is sent as epoch milliseconds at local midnight, which is why the detail
        // screen later shows it with a time of 00:00.
        card.setExpiryDate(new SimpleDateFormat("yyyy-MM-dd").parse("2035-12-31").getTime());
        ApiClient.getInstance(CommonApiService.class).addidCard(card).blockingFirst();

        CertificationActivity summary = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // The status is filled in from a reply, so it is polled instead of read once.
        Await.until(() -> text(summary, R.id.state).equals("待审核"));
        Await.tap(summary.findViewById(R.id.re));
        // The record screen is built from the exact intent the summary started, so it gets
        // whatever extras the summary put there.
        IdCertificationActivity record = Robolectric.buildActivity(IdCertificationActivity.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
        Await.until(() -> record.findViewById(R.id.user_info).getVisibility() == View.VISIBLE);
        assertEquals("张三", text(record, R.id.tv_name));
        assertEquals("待审核", text(record, R.id.tv_status));

        Await.tap(record.findViewById(R.id.user_info));
        NotarizeInfoActivity info = Robolectric.buildActivity(NotarizeInfoActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        // Opening the detail screen finishes the record screen.
        assertTrue(record.isFinishing());
        assertEquals("330100199001010011", text(info, R.id.id_num));
        assertEquals("男", text(info, R.id.gender));
        assertEquals("二代身份证", text(info, R.id.type));
        assertEquals("2035-12-31 00:00", text(info, R.id.indate));
        // For a card still waiting for review, neither the submit action nor the retry action is
        // shown.
        assertEquals(View.GONE, info.findViewById(R.id.post).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.again).getVisibility());
    }

    @Test
    public void expiredCardOffersToVerifyAgain() {
        // The card is parsed straight from JSON and passed to the detail screen in its intent
        // extra, so no server call is involved; expiryDate 0 and status EXPIRE make it expired.
        IDCardInfo expired = new Gson().fromJson("{\"status\":\"EXPIRE\",\"name\":\"张三\",\"sex\":\"FEMALE\","
                + "\"type\":\"TEMPORARY_ID_CARD\",\"expiryDate\":\"0\"}", IDCardInfo.class);
        NotarizeInfoActivity info = Robolectric.buildActivity(NotarizeInfoActivity.class,
                new Intent().putExtra(NotarizeInfoActivity.IDCARD_DETAIL, expired)).setup().get();
        // FEMALE and TEMPORARY_ID_CARD come out as their display labels, and the warning is shown
        // because the status is EXPIRE.
        assertEquals("女", text(info, R.id.gender));
        assertEquals("临时身份证", text(info, R.id.type));
        assertEquals(View.VISIBLE, info.findViewById(R.id.warn).getVisibility());
        // The retry action leads to the upload screen, IdCertififcation2Activity.
        Await.tap(info.findViewById(R.id.again));
        assertEquals(IdCertififcation2Activity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutARecordThePhotoRowLeadsToTheUploadWhichNeedsBothSides() throws Exception {
        // Each test starts a new server from the data file, so the card that the first test adds
        // does not exist here.
        IdCertificationActivity record = Robolectric.buildActivity(IdCertificationActivity.class).setup().get();
        // Waits until the latest dialog is no longer showing before the row is checked;
        // getLatestDialog must not be null here, or the condition throws.
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, record.findViewById(R.id.user_info).getVisibility());
        Await.tap(record.findViewById(R.id.photo));
        IdCertififcation2Activity upload = Robolectric.buildActivity(IdCertififcation2Activity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        // Tapping next with no photo picked shows a dialog asking for the portrait side; its text
        // is read from the dialog's whole view tree.
        Await.tap(upload.findViewById(R.id.next_but));
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请上传身份证人像页"));
    }

    /**
     * Builds the upload entry for one side: a three-byte temp file, deleted when the JVM exits, as
     * the local path, a server path under idcard/, and the side name as the original path.
     */
    private static UploadImage photo(String side) throws Exception {
        File file = File.createTempFile(side, ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        file.deleteOnExit();
        UploadImage image = new UploadImage();
        image.setLocalPath(file.getPath());
        image.setServerPath("idcard/" + side + ".jpg");
        image.setOriginalPath(side);
        return image;
    }

    @Test
    public void recognisedCardIsShownAndSubmitted() throws Exception {
        ArrayList<UploadImage> photos = new ArrayList<>();
        photos.add(photo("face"));
        photos.add(photo("back"));
        // A false temporary flag means a regular card, so both sides are passed, face first and
        // back second.
        Intent intent = new Intent().putExtra(NotarizeInfob1Activity.POST_IDCARD_IMAGES, photos)
                .putExtra(NotarizeInfob1Activity.POST_IDCARD_TEMP, false);
        NotarizeInfob1Activity confirm = Robolectric.buildActivity(NotarizeInfob1Activity.class, intent).setup().get();
        // The recognised fields arrive by reply, so the name is polled before the other fields are
        // read.
        Await.until(() -> text(confirm, R.id.name).equals("张三"));
        // The confirm screen formats the expiry with dots, as yyyy.MM.dd.
        assertEquals("2035.12.31", text(confirm, R.id.indate));
        assertEquals("二代身份证", text(confirm, R.id.type));

        Await.tap(confirm.findViewById(R.id.post));
        // Submitting finishes the confirm screen and starts the record screen.
        Await.until(confirm::isFinishing);
        assertEquals(IdCertificationActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // Reads the stored card back from the server; getData carries it as a JSON string, which
        // is why it is parsed here.
        JSONObject stored = new JSONObject(ApiClient.getInstance(CommonApiService.class).getidinfo().execute().body().getData());
        assertEquals("WAIT_AUDIT", stored.getString("status"));
        assertEquals("MALE", stored.getString("sex"));
        assertEquals("ID_CARD", stored.getString("type"));
        assertEquals("330100199001010011", stored.getString("idNumber"));
        // The stored expiry must equal local midnight of the date shown, so the dotted text is
        // parsed back with the same pattern and compared in milliseconds.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").parse("2035.12.31").getTime(), stored.getLong("expiryDate"));
    }

    @Test
    public void temporaryCardNeedsOnlyItsFaceSide() throws Exception {
        ArrayList<UploadImage> photos = new ArrayList<>();
        photos.add(photo("face"));
        Intent intent = new Intent().putExtra(NotarizeInfob1Activity.POST_IDCARD_IMAGES, photos)
                .putExtra(NotarizeInfob1Activity.POST_IDCARD_TEMP, true);
        NotarizeInfob1Activity confirm = Robolectric.buildActivity(NotarizeInfob1Activity.class, intent).setup().get();
        Await.until(() -> text(confirm, R.id.name).equals("张三"));
        assertEquals("临时身份证", text(confirm, R.id.type));
        assertEquals(View.GONE, confirm.findViewById(R.id.reverse).getVisibility());
    }
}
