/*
 * Robolectric tests of PhotoUploadActivity through a subclass that logs each hook into calls. Pick
 * and crop results are routed by request code into onPhotoTake, onPhotoSelected and
 * uploadPhotoList. uploadPhotos PUTs new pictures to a local HTTP server that answers like the
 * object store, then ends in submitFormData or onUploadImageFailed. setUp sets the endpoint,
 * bucket and keys as system properties before each test, and tearDown clears them.
 */
package com.fenleno.common.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.fenleno.widget.entity.UploadImage;
import com.fenleno.widget.entity.UploadVideo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadActivityTest {

    /** The smallest photo-upload screen; it records the hooks it gets. */
    public static class Screen extends PhotoUploadActivity {
        /**
         * Strings for a taken photo, a selection and a failure, and the URL list itself for a
         * submit.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        protected void onPhotoTake(UploadImage image) {
            calls.add("take " + image.getLocalPath());
        }

        @Override
        protected void onPhotoSelected(List<UploadImage> photoList) {
            calls.add("selected " + photoList.size());
        }

        /**
         * The video hooks are left empty because these tests exercise only photos.
         */
        @Override
        protected void onVideoTake(UploadVideo video, String thumbnailPath) {
        }

        @Override
        protected void onUploadImageFailed() {
            calls.add("failed");
        }

        @Override
        protected void onUploadVideoFailed() {
        }

        @Override
        protected void submitFormData(List<UploadImage> images, List<String> urls) {
            calls.add(urls);
        }

        @Override
        protected void submitFormDataWithVideo(List<UploadVideo> videos, String thumbnailUrl) {
        }
    }

    private Screen screen;
    private HttpServer oss;
    /**
     * One "METHOD uri" entry per request; it is synchronized because the server thread adds while
     * the test thread reads.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * Status of every reply; the upload test sets 403 to make uploads fail.
     */
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Port 0 lets the system pick a free port, which is read back for the endpoint and the
        // expected URLs.
        oss = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        oss.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.getRequestBody().readAllBytes();
            // Replies carry the ETag and x-oss-request-id headers of an OSS put response; length
            // -1 sends no body.
            exchange.getResponseHeaders().add("ETag", "\"e\"");
            exchange.getResponseHeaders().add("x-oss-request-id", "r");
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        oss.start();
        System.setProperty("fenleno.oss.endpoint", "http://localhost:" + oss.getAddress().getPort());
        System.setProperty("fenleno.oss.bucket", "photos");
        System.setProperty("fenleno.oss.accessKeyId", "id");
        System.setProperty("fenleno.oss.accessKeySecret", "secret");
    }

    @After
    public void tearDown() {
        oss.stop(0);
        for (String name : new String[]{"endpoint", "bucket", "accessKeyId", "accessKeySecret"}) {
            System.clearProperty("fenleno.oss." + name);
        }
    }

    @Test
    public void resultsAreRoutedByRequestCode() throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        File jpeg = jpeg("a.jpg");

        // pickPhoto(null, 1) starts a pick with code 9162. Its result starts a crop with code 6709
        // on the picked Uri, and the crop's "output" Uri reaches onPhotoTake as a file path.
        screen.pickPhoto(null, 1);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(9162, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        assertEquals(Uri.fromFile(jpeg), crop.intent.getData());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("output", Uri.fromFile(jpeg)));
        assertEquals(Collections.singletonList("take " + jpeg.getPath()), screen.calls);

        // A cancelled crop adds nothing, so the list keeps its single photo.
        shadow.receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, screen.uploadPhotoList.size());

        // The no-argument pickPhoto opens the multi-picker with code 1001 and a limit of 9.
        screen.pickPhoto();
        ShadowActivity.IntentForResult many = shadow.getNextStartedActivityForResult();
        assertEquals(1001, many.requestCode);
        assertEquals(9, many.intent.getIntExtra("max", 0));
        UploadImage picked = new UploadImage();
        picked.setLocalPath(jpeg("b.jpg").getPath());
        // The selection returns the existing photo plus one new one. The list then holds the new
        // entry with the picked path as its original path and a different, non-empty file as its
        // local path.
        ArrayList<UploadImage> selection = new ArrayList<>(screen.uploadPhotoList);
        selection.add(picked);
        shadow.receiveResult(many.intent, Activity.RESULT_OK, new Intent().putExtra("photoList", selection));
        assertEquals("selected 2", screen.calls.get(1));
        assertEquals(picked.getLocalPath(), screen.uploadPhotoList.get(1).getOriginalPath());
        assertNotEquals(picked.getLocalPath(), screen.uploadPhotoList.get(1).getLocalPath());
        assertTrue(new File(screen.uploadPhotoList.get(1).getLocalPath()).length() > 0);
    }

    @Test
    public void uploadSendsNewPhotosToTheConfiguredEndpointThenSubmitsTheirUrls() throws Exception {
        UploadImage fresh = new UploadImage();
        fresh.setLocalPath(jpeg("c.jpg").getPath());
        UploadImage uploaded = new UploadImage();
        uploaded.setServerPath("old/d.jpg");
        screen.uploadPhotoList.addAll(Arrays.asList(fresh, uploaded));

        // fresh has only a local path and uploaded only a server path, so only fresh is PUT, as
        // merchant/<digits>_c.jpg. The submit lists endpoint plus server path for both, in list
        // order.
        screen.uploadPhotos();
        awaitCalls(1);
        String base = "http://localhost:" + oss.getAddress().getPort() + "/";
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).matches("PUT /+merchant/\\d+_c\\.jpg"));
        assertEquals(Arrays.asList(base + fresh.getServerPath(), base + "old/d.jpg"), screen.calls.get(0));

        // With 403 the upload fails, the failure hook runs, and fresh keeps no server path.
        status = 403;
        fresh.setServerPath(null);
        screen.uploadPhotos();
        awaitCalls(2);
        assertEquals("failed", screen.calls.get(1));
        assertNull(fresh.getServerPath());
    }

    /**
     * Polls for up to 10 s (200 × 50 ms), idling the main looper so callbacks posted from the
     * upload thread run, then requires exactly count calls.
     */
    private void awaitCalls(int count) throws InterruptedException {
        for (int i = 0; i < 200 && screen.calls.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, screen.calls.size());
    }

    /**
     * Writes a real 40×30 JPEG at quality 90 into the cache directory.
     */
    private File jpeg(String name) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
