package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.q1.common.util.SpUtils;
import com.q1.sdk.window.widgets.dialog.UpdateApkDialog;
import com.q1.sdk.window.widgets.webview.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

/** Privacy consent, in-game web pages, update prompt and user center, played through the app. */
@RunWith(AppRunner.class)
public class WindowJobsTest {

    /** The consent dialog at first start, its links, Agree, and the next start without a dialog. */
    @Test
    public void privacyConsentAtFirstStart() throws Exception {
        int from = UnityPlayer.messages().size();
        GameHost host = GameHost.launch();

        Dialog dialog = GameHost.dialog();
        assertNotNull(dialog);
        assertEquals(Arrays.asList(
                        "-: " + str(R.string.cmp_q1_bc_agreement),
                        "tv_protocol: " + str(R.string.cmp_q1_bc_agree_content),
                        "btn_refuse_bc_pr02: " + str(R.string.cmp_q1_bc_decline),
                        "btn_agree_bc_pr03: " + str(R.string.cmp_q1_bc_agree)),
                GameHost.describe(dialog.getWindow().getDecorView()));
        assertNull(message(from, MsgType.AgreeSdkUserAgreement));
        assertEquals("0", host.call("GetSdkConfig", "sdkUserAgreementFlag"));

        // The links: the stored URL from the settings wins; without it the resource string is used.
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_protocol)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals(str(R.string.cmp_q1_bc_user_agreement), linkText(text, links[0]));
        assertEquals(str(R.string.cmp_q1_bc_privacy_policy), linkText(text, links[1]));
        String stored = SpUtils.getString("protocalUrl", "");
        assertTrue(stored, stored.startsWith("https://www.example.com/agreement/user?gameid="));
        links[0].onClick(dialog.findViewById(R.id.tv_protocol));
        GameHost.settle();
        assertEquals(stored, page());
        app().getSharedPreferences("q1_sdk_config", Context.MODE_PRIVATE).edit()
                .remove("privacyPolicyprotocalUrl").commit();
        links[1].onClick(dialog.findViewById(R.id.tv_protocol));
        GameHost.settle();
        assertEquals(str(R.string.Q1_BC_Q1_PRIVACY_POLICY), page());
        assertTrue(dialog.isShowing());

        GameHost.tap("btn_agree_bc_pr03");
        assertFalse(dialog.isShowing());
        assertAgreement(message(from, MsgType.AgreeSdkUserAgreement));
        assertEquals("1", host.call("GetSdkConfig", "sdkUserAgreementFlag"));

        // Already agreed: the next start shows no dialog and still tells the game.
        from = UnityPlayer.messages().size();
        host.restart();
        assertNull(GameHost.dialog());
        assertAgreement(message(from, MsgType.AgreeSdkUserAgreement));
    }

    /** Decline shows the tip and ends the process with status 0; the game gets no agreement. */
    @Test
    public void privacyDeclineExits() throws Exception {
        int from = UnityPlayer.messages().size();
        GameHost.launch();
        SecurityManager before = System.getSecurityManager();
        ExitStopper stopper = new ExitStopper();
        System.setSecurityManager(stopper);
        try {
            GameHost.tap("btn_refuse_bc_pr02");
        } catch (ExitStopper.Exit expected) {
            // the process would have ended here
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(Integer.valueOf(0), stopper.status);
        assertEquals(str(R.string.cmp_q1_bc_decline_tip), ShadowToast.getTextOfLatestToast());
        assertNull(message(from, MsgType.AgreeSdkUserAgreement));
    }

    /**
     * The switch off skips the dialog. The stand-in backend always sends isPrivacyPolicy "1" and its answer is stored while
     * the Application starts, before the test runs; so the test waits for that stored value and then writes "0"
     * where the code reads it (SpUtils "isPrivacyPolicy"), before the game's activity starts.
     */
    @Test
    public void privacySwitchOffSkipsTheDialog() throws Exception {
        GameHost.settle();
        assertEquals("1", SpUtils.getString("isPrivacyPolicy", ""));
        SpUtils.putString("isPrivacyPolicy", "0");

        int from = UnityPlayer.messages().size();
        GameHost.launch();
        assertNull(GameHost.dialog());
        assertAgreement(message(from, MsgType.AgreeSdkUserAgreement));
    }

    /** openLink, openH5Link (windowed / full screen) and openH5LinkByWindowType load the page in WebActivity. */
    @Test
    public void webPagesOpenInWebActivity() throws Exception {
        GameHost host = GameHost.launch();
        host.call("DoSdkMethodByType", "{\"methodType\":\"openLink\",\"openUrl\":\"https://a.example/1\"}");
        assertEquals("https://a.example/1", page());
        host.call("DoSdkMethodByType",
                "{\"methodType\":\"openH5Link\",\"openUrl\":\"https://a.example/2\",\"isFullScreen\":0}");
        assertEquals("https://a.example/2", page());
        host.call("DoSdkMethodByType",
                "{\"methodType\":\"openH5Link\",\"openUrl\":\"https://a.example/3\",\"isFullScreen\":1}");
        assertEquals("https://a.example/3 fullscreen", page());
        host.call("DoSdkMethodByType",
                "{\"methodType\":\"openH5LinkByWindowType\",\"openUrl\":\"https://a.example/4\",\"windowType\":1}");
        assertEquals("https://a.example/4", page());
    }

    /** The four update calls, the close icon as asked, and where Update leads. */
    @Test
    public void updatePrompts() throws Exception {
        GameHost host = GameHost.launch();

        host.call("DoSdkMethodByType", "{\"methodType\":\"updateApk\"}");
        Dialog dialog = GameHost.dialog();
        assertTrue(dialog instanceof UpdateApkDialog);
        assertTrue(closeShown());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // No store app and no browser: the app's own store page opens in WebActivity; the dialog stays.
        GameHost.tap("btn_update_apk");
        assertEquals("https://play.google.com/store/apps/details?id=" + app().getPackageName(), page());
        assertTrue(dialog.isShowing());
        GameHost.tap("close_update_apk");
        assertFalse(dialog.isShowing());

        host.call("DoSdkMethodByType", "{\"methodType\":\"updateApkByCloseable\",\"isMandatoryUpdate\":1}");
        assertFalse(closeShown());
        host.call("DoSdkMethodByType", "{\"methodType\":\"updateApkByCloseable\",\"isMandatoryUpdate\":0}");
        assertTrue(closeShown());

        host.call("DoSdkMethodByType", "{\"methodType\":\"updateApkByUrl\",\"url\":\"https://u.example/1\"}");
        assertTrue(closeShown());
        GameHost.tap("btn_update_apk");
        assertEquals("https://u.example/1", page());

        // With the store app installed, Update opens the given URL there.
        String url = "https://play.google.com/store/apps/details?id=x";
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.android.vending"), store);
        host.call("DoSdkMethodByType", "{\"methodType\":\"updateApkByUrlAndCloseable\",\"url\":\"" + url
                + "\",\"versionName\":\"1.2\",\"isMandatoryUpdate\":1}");
        assertFalse(closeShown());
        GameHost.tap("btn_update_apk");
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("com.android.vending", started.getPackage());
        assertEquals(url, started.getDataString());
    }

    /** The user center shows the logged-in account; logging out there tells the game (msgtype 3), as DoLogout does. */
    @Test
    public void userCenterLogoutTellsTheGame() throws Exception {
        GameHost host = GameHost.launch();
        GameHost.tap("btn_agree_bc_pr03");
        int from = UnityPlayer.messages().size();
        host.call("DoLogin", "");
        String userId = message(from, MsgType.LOGIN).getString("userId");
        host.call("DoSdkMethodByType", "{\"methodType\":\"showUserCenter\"}");
        List<String> screen = GameHost.describe(GameHost.dialog().getWindow().getDecorView());
        assertTrue(screen.toString(), screen.contains("tv_user_id: " + app().getString(R.string.q1_sdk_user_id, userId)));
        from = UnityPlayer.messages().size();
        GameHost.tap("btn_logout");
        JSONObject logout = message(from, MsgType.LOGOUT);
        assertNotNull("no logout message reached the game", logout);
        assertEquals(1, logout.getInt("result"));
    }

    // --- helpers ---

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String str(int id) {
        return app().getString(id);
    }

    private static String linkText(Spanned text, ClickableSpan span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    /** The first message of this msgtype sent since the index, or null. */
    private static JSONObject message(int from, int msgtype) throws Exception {
        for (String m : GameHost.messagesFrom(from)) {
            JSONObject json = new JSONObject(m.substring(m.indexOf(' ') + 1));
            if (json.getInt("msgtype") == msgtype) {
                return json;
            }
        }
        return null;
    }

    private static void assertAgreement(JSONObject json) throws Exception {
        assertNotNull("no agreement message", json);
        assertEquals(1, json.getInt("result"));
        assertEquals("同意用户协议", json.getString("msg"));
    }

    /** The page WebActivity loads for the activity started last: its URL, plus " fullscreen" when full screen. */
    private static String page() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(com.q1.sdk.window.R.id.web_view);
        boolean full = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        return shadowOf(web).getLastLoadedUrl() + (full ? " fullscreen" : "");
    }

    private static boolean closeShown() {
        return GameHost.dialog().findViewById(R.id.close_update_apk).getVisibility() == View.VISIBLE;
    }

    /** Stops System.exit and keeps its status; allows everything else. */
    private static final class ExitStopper extends SecurityManager {
        static final class Exit extends SecurityException {
        }

        volatile Integer status;

        @Override
        public void checkExit(int status) {
            if (this.status == null) {
                this.status = status;
            }
            throw new Exit();
        }

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }
}
