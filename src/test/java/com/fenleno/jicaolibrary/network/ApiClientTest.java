/*
 * Sends requests through ApiClient's CommonApiService to the local server run by the StandIn rule,
 * and checks what reaches an HttpDisposable after DefaultTransformer. run subscribes and then
 * idles the main looper until one callback has fired, so answers delivered on the main thread are
 * seen. Successes come back as "success " plus the data as JSON text, and errors as "error " plus
 * the message. The tests cover plain data, a posted body whose record shows up in a later list, a
 * non-200 code and a server that cannot be reached.
 */
package com.fenleno.jicaolibrary.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenleno.jicaolibrary.network.entity.AddBankRequest;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.merchant.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

/** Requests through ApiClient, DefaultTransformer and HttpDisposable against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * The rule serves the API for each test from its own data, such as the balance of 320 and the
     * single bank card already stored.
     */
    @Rule
    public final StandIn server = new StandIn();

    private CommonApiService api() {
        return ApiClient.getInstance(CommonApiService.class);
    }

    /** Subscribes as the app does and returns what reached the HttpDisposable. */
    private static String run(Observable<Response<Result<String>>> call) throws InterruptedException {
        // Collects every callback; exactly one is expected.
        List<String> got = new ArrayList<>();
        call.compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String data) {
                got.add("success " + data);
            }

            @Override
            public void error(String msg) {
                got.add("error " + msg);
            }
        });
        // Up to 250 rounds of 20 ms, about 5 seconds, each running the tasks pending on the main
        // looper so posted callbacks can run.
        for (int i = 0; i < 250 && got.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Also fails on a timeout, where the list is still empty.
        assertEquals(1, got.size());
        return got.get(0);
    }

    @Test
    public void dataReachesSuccessAsJsonText() throws Exception {
        assertEquals("success {\"balance\":320}", run(api().getIntegralDetailBalance()));

        Map<String, Object> params = new HashMap<>();
        params.put("page", 2);
        params.put("size", 1);
        // Page 2 with a size of 1 gives the second of two rows, id 2; the substring strips the
        // "success " prefix before parsing.
        JSONObject page = new JSONObject(run(api().getdetailsList(params)).substring("success ".length()));
        assertEquals(2, page.getInt("total"));
        JSONArray rows = page.getJSONArray("rows");
        assertEquals(1, rows.length());
        assertEquals(2, rows.getJSONObject(0).getInt("id"));
    }

    @Test
    public void requestBodyReachesServerAndItsRecordComesBack() throws Exception {
        AddBankRequest card = new AddBankRequest();
        card.setName("工商银行");
        card.setNumber("6222000000005678");
        // execute() calls synchronously, without the transformer, so the raw Result and its code
        // are read directly.
        Result<?> added = api().addbank(card).execute().body();
        assertEquals(200, added.getCode());

        JSONArray cards = new JSONObject(run(api().getbankListall()).substring("success ".length())).getJSONArray("rows");
        // One card existed before, so the new card is the second row and gets id 2.
        assertEquals(2, cards.length());
        assertEquals("6222000000005678", cards.getJSONObject(1).getString("number"));
        assertEquals(2, cards.getJSONObject(1).getInt("id"));
    }

    @Test
    public void codeOtherThan200ReachesErrorWithServerMessage() throws Exception {
        // The unknown order makes the server answer with a non-200 code, and its message reaches
        // error unchanged.
        assertEquals("error 记录不存在", run(api().getWorkOrderDetail("W404")));
    }

    @Test
    public void serverDownReachesError() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the request fails to connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Set before the service is fetched, so the request goes to the closed port.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        String reply = run(api().getIntegralDetailBalance());
        // Any error text that is not empty passes; the reply is also the assertion message, so a
        // failure shows what arrived.
        assertTrue(reply, reply.startsWith("error ") && reply.length() > "error ".length());
    }
}
