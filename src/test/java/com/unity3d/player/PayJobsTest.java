package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.q1.backend.StandInBackend;
import com.q1.sdk.pay.platform.google.GooglePaySDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Pay, the product query, the re-check on resume, and the order rules they rest on. */
@RunWith(AppRunner.class)
public class PayJobsTest {

    /**
     * The invalid-order test removes orderSign by replacing the exact text "\"orderSign\":\"s\",",
     * so that substring must stay as written here.
     */
    private static final String ORDER = "{\"serverId\":3,\"googleProductId\":\"gem_100\",\"productName\":\"100 Gems\","
            + "\"productDesc\":\"\",\"roleId\":\"100234\",\"userId\":\"u1\",\"orderId\":\"G001\",\"money\":\"0.99\","
            + "\"orderItemEncode\":\"1*100 Gems*gem_100\",\"orderSign\":\"s\",\"extData\":\"x\","
            + "\"currencyType\":\"USD\",\"googlePayGuide\":false}";
    private static final String ADD = "MOrderAdd";
    private static final String CONFIRM = "GooglePlay/PayOrderConfirmV2";

    /**
     * Index into UnityPlayer.messages() where this test's window starts; tests that call DoPay
     * twice move it forward so onlyPayMessage sees only the second pay.
     */
    private GameHost host;
    private int firstMessage;
    /**
     * Request counts on the order and confirm routes before the test runs, used as the start index
     * for newRequests.
     */
    private int orders;
    private int confirms;

    @Before
    public void startAndAgree() {
        GooglePaySDK.reset();
        host = GameHost.launch();
        GameHost.tap("btn_agree_bc_pr03");
        // Baselines are taken after the tap, so anything the launch or the tap sends falls outside
        // each test's window.
        firstMessage = UnityPlayer.messages().size();
        orders = StandInBackend.received(ADD).size();
        confirms = StandInBackend.received(CONFIRM).size();
    }

    @Test
    public void payCreatesOrderAndReportsUnpaidStore() throws Exception {
        host.call("DoPay", ORDER);

        JSONObject pay = onlyPayMessage();
        List<StandInBackend.Request> added = newRequests(ADD, orders);
        assertEquals(1, added.size());
        assertEquals("u1", added.get(0).param("userid"));
        assertEquals("G001", added.get(0).param("OrderNO"));
        // The last RECEIVED entry is the store call; the pattern requires "1001" plus exactly 12
        // digits, e.g. "pay gem_100 sdkOrderID=1001000000000042" passes while an 11-digit tail
        // fails.
        String store = GooglePaySDK.RECEIVED.get(GooglePaySDK.RECEIVED.size() - 1);
        assertTrue(store, store.matches("pay gem_100 sdkOrderID=1001\\d{12}"));
        assertEquals(0, pay.getInt("result"));
        assertEquals("2002", pay.getString("reason"));
        assertEquals("3", pay.getString("devCode"));
        assertTrue(pay.getString("msg").length() > 0);
    }

    @Test
    public void purchaseReportedAtOnceIsConfirmed() throws Exception {
        // With true the queued purchase leads, within the same DoPay, to one confirm request and a
        // success message.
        GooglePaySDK.completeNextPurchase(true);
        host.call("DoPay", ORDER);

        JSONObject pay = onlyPayMessage();
        assertEquals(1, newRequests(ADD, orders).size());
        assertEquals(1, newRequests(CONFIRM, confirms).size());
        assertEquals(1, pay.getInt("result"));
        assertEquals("", pay.getString("reason"));
        assertTrue(pay.getString("msg").length() > 0);
    }

    @Test
    public void resumeConfirmsOutstandingPurchase() throws Exception {
        // With false the store still records a pay, but no confirm and no pay message follow until
        // the activity resumes.
        GooglePaySDK.completeNextPurchase(false);
        host.call("DoPay", ORDER);
        assertTrue(GooglePaySDK.RECEIVED.toString(), storeWasPaid());
        assertEquals(0, newRequests(CONFIRM, confirms).size());
        assertEquals(0, payMessages().size());

        // Pausing then resuming the activity controller triggers the re-check; settle lets the
        // confirm request and its answer finish before the message is read.
        host.controller.pause().resume();
        GameHost.settle();

        JSONObject pay = onlyPayMessage();
        assertEquals(1, pay.getInt("result"));
        assertEquals(1, newRequests(CONFIRM, confirms).size());
        assertTrue(pay.getString("msg").length() > 0);
    }

    @Test
    public void queryProductDetailsFromStoreThenCache() throws Exception {
        // The keys and the type strings compared below are matched exactly as the host spells
        // them, so they must not be respelled in the test alone.
        String query = "{\"methodType\":\"queryProductDetails\",\"prductIds\":\"gem_100|gem_500\",\"payType\":1}";
        host.call("DoSdkMethodByType", query);
        // Nothing is stocked yet, so the first query yields the failure record.
        JSONObject failed = lastMisc();
        assertEquals("QueryProductDetailsFailed", failed.getString("type"));
        assertEquals("SERVICE_UNAVAILABLE: the store is not available", failed.getString("msg1"));
        assertEquals("2004", failed.getString("msg2"));

        GooglePaySDK.stockProduct("gem_100", "100 Gems", "a few gems", "0.99", "USD");
        GooglePaySDK.stockProduct("gem_500", "500 Gems", "many gems", "3.99", "USD");
        host.call("DoSdkMethodByType", query);
        JSONObject found = lastMisc();
        assertEquals("QueryProductDetailsSucess", found.getString("type"));
        assertEquals("2", found.getString("msg1"));
        JSONArray products = new JSONArray(found.getString("msg2"));
        assertEquals("gem_100", products.getJSONObject(0).getString("productId"));
        assertEquals("3.99", products.getJSONObject(1).getString("amount"));
        assertEquals("USD", products.getJSONObject(1).getString("currencyCode"));

        // The store log size after the successful query; an unchanged size after the third call
        // shows the answer came from the cache and not from the store.
        int asked = GooglePaySDK.RECEIVED.size();
        host.call("DoSdkMethodByType", query);
        JSONObject cached = lastMisc();
        assertEquals("QueryProductCahedDetailsSucess", cached.getString("type"));
        assertEquals("2", cached.getString("msg1"));
        assertEquals(found.getString("msg2"), cached.getString("msg2"));
        assertEquals(asked, GooglePaySDK.RECEIVED.size());
    }

    /** A missing field is refused before any order; a pay within 2000 ms of an accepted one is refused with 1002. */
    @Test
    public void invalidOrderAndRepeatedPayAreRefused() throws Exception {
        // Drops orderSign so the pay is refused before any order request is made.
        host.call("DoPay", ORDER.replace("\"orderSign\":\"s\",", ""));
        JSONObject invalid = onlyPayMessage();
        assertEquals(0, invalid.getInt("result"));
        assertEquals("1006", invalid.getString("reason"));
        assertEquals("orderSign不能为空", invalid.getString("devMessage"));

        // Moves the window past the refusal so the next onlyPayMessage sees only the second pay.
        firstMessage = UnityPlayer.messages().size();
        host.call("DoPay", ORDER);
        JSONObject repeated = onlyPayMessage();
        assertEquals(0, repeated.getInt("result"));
        assertEquals("1002", repeated.getString("reason"));
        // Neither call reached the order route: the first failed validation, and the second, made
        // straight after it, was refused with 1002.
        assertEquals(0, newRequests(ADD, orders).size());
    }

    /** Requests signed with keys the backend does not hold: the order, then the confirmation, is refused. */
    @Test
    public void wrongKeysAreRefusedAsOrderError() throws Exception {
        // The application meta-data bundle is edited in place and read by the host at pay time;
        // finally restores both keys so later tests sign correctly.
        Bundle meta = metaData();
        String appKey = meta.getString("Q1_APPKEY");
        String payKey = meta.getString("Q1_PAY_KEY");
        try {
            meta.putString("Q1_APPKEY", "wrongappkey");
            host.call("DoPay", ORDER);
            // Time of the first pay, used below to clear the 2000 ms repeat window.
            long paid = System.currentTimeMillis();
            JSONObject order = onlyPayMessage();
            assertEquals(1, newRequests(ADD, orders).size());
            assertEquals(0, order.getInt("result"));
            assertEquals("2001", order.getString("reason"));
            assertTrue(order.getString("devMessage"), order.getString("devMessage").contains("sign error"));
            // The refusal comes at the order step, so the store is never asked to pay.
            assertTrue(GooglePaySDK.RECEIVED.toString(), !storeWasPaid());

            meta.putString("Q1_APPKEY", appKey);
            // The app key is restored so the order passes, while the wrong pay key makes the
            // confirm step fail instead.
            meta.putString("Q1_PAY_KEY", "wrongpaykey");
            GooglePaySDK.completeNextPurchase(true);
            firstMessage = UnityPlayer.messages().size();
            // Sleeps until 2001 ms have passed since the first pay, e.g. 300 ms elapsed gives a
            // 1701 ms sleep; max keeps the value from going negative when more time has already
            // passed.
            Thread.sleep(Math.max(0, 2001 - (System.currentTimeMillis() - paid)));
            host.call("DoPay", ORDER);
            JSONObject confirm = onlyPayMessage();
            assertEquals(1, newRequests(CONFIRM, confirms).size());
            assertEquals(0, confirm.getInt("result"));
            assertEquals("2001", confirm.getString("reason"));
            assertTrue(confirm.getString("devMessage"), confirm.getString("devMessage").contains("sign error"));
        } finally {
            meta.putString("Q1_APPKEY", appKey);
            meta.putString("Q1_PAY_KEY", payKey);
        }
    }

    /**
     * The shadow package manager's mutable package info holds the same metaData the app reads, so
     * edits here reach the host.
     */
    private static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    private static boolean storeWasPaid() {
        // Holds the list's monitor for the whole scan; any entry starting with "pay " counts.
        synchronized (GooglePaySDK.RECEIVED) {
            return GooglePaySDK.RECEIVED.stream().anyMatch(r -> r.startsWith("pay "));
        }
    }

    /**
     * Returns a view from the saved baseline to the end, e.g. from 4 with 5 recorded gives one
     * request; a baseline larger than the list throws.
     */
    private static List<StandInBackend.Request> newRequests(String path, int from) {
        List<StandInBackend.Request> all = StandInBackend.received(path);
        return all.subList(from, all.size());
    }

    private List<JSONObject> payMessages() throws Exception {
        List<JSONObject> pays = new ArrayList<>();
        for (String m : GameHost.messagesFrom(firstMessage)) {
            // Each message is a prefix, a space and JSON; with no space, indexOf gives -1 and the
            // whole string is parsed.
            JSONObject json = new JSONObject(m.substring(m.indexOf(' ') + 1));
            if (json.getInt("msgtype") == MsgType.PAY) {
                pays.add(json);
            }
        }
        return pays;
    }

    /** The one pay message the game got once the backend's answers have arrived. */
    private JSONObject onlyPayMessage() throws Exception {
        // Settles first so backend answers that arrive asynchronously have produced their pay
        // messages.
        GameHost.settle();
        List<JSONObject> pays = payMessages();
        assertEquals(pays.toString(), 1, pays.size());
        return pays.get(0);
    }

    /**
     * Unlike payMessages, parses the newest message whole and requires it to be a Misc message
     * with result OK.
     */
    private static JSONObject lastMisc() throws Exception {
        JSONObject json = new JSONObject(GameHost.lastMessage());
        assertEquals(MsgType.Misc, json.getInt("msgtype"));
        assertEquals(ResultType.OK, json.getInt("result"));
        return json;
    }
}
