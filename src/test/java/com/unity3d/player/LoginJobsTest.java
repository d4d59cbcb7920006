/*
 * Plays the game's login calls through GameHost against StandInBackend and checks both the Unity
 * messages each call produces and the requests the backend received. Each test gets a fresh
 * ANDROID_ID, launches the app and taps the agree button before any login call. Backend request
 * counts are read before a call and compared after, because the backend is shared and keeps
 * earlier tests' requests. login filters the messages of one call down to msgtypes 2, 3 and 14,
 * and one asserts that exactly one arrived.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.q1.backend.StandInBackend;
import com.q1.sdk.login.platform.ThirdLoginStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Login jobs: auto-login, login with a platform, binding, logout and account deletion, with their error paths. */
@RunWith(AppRunner.class)
public class LoginJobsTest {

    /**
     * Backend paths whose received requests the tests count and inspect: guest login, third-party
     * login, token refresh, bind and delete.
     */
    private static final String GUEST = "api/overseas/sdk/v2/accounts/action/guestlogin";
    private static final String THIRD = "api/overseas/sdk/v2/accounts/action/thirdlogin";
    private static final String REFRESH = "api/overseas/sdk/v2/tokens/action/refresh";
    private static final String BIND = "api/overseas/sdk/v2/accounts/action/userbind";
    private static final String DELETE = "api/overseas/sdk/v2/accounts/action/userdelete";

    /**
     * Set by startAndAgree, which every test calls first, so login and the other helpers can use
     * it.
     */
    private GameHost host;

    /** A device of its own for each test, so that its Google and Facebook accounts are new to the backend. */
    @Before
    public void newDevice() {
        // Done before the test launches the app, so the app reads this new id when it starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }

    /** The first DoLogin logs in as a guest; after a restart DoLogin resumes that user through the refresh token. */
    @Test
    public void doLoginLogsInAsGuestThenResumesTheSession() throws Exception {
        startAndAgree();
        // Taken as baselines because the backend still holds requests from earlier tests.
        int guests = StandInBackend.received(GUEST).size();
        int refreshes = StandInBackend.received(REFRESH).size();

        // one fails unless exactly one login, logout or bind message arrived; loginType 3 is
        // guest, as loginWithTypeUsesTheChosenPlatform shows.
        JSONObject first = one(login("DoLogin", ""));
        assertLoggedIn(first, 3);
        assertEquals(guests + 1, StandInBackend.received(GUEST).size());
        // the SDK log hears the platform the login began with and the user it ended with
        String uuid = host.activity.GetSdkConfig("uuid");
        StandInBackend.Request begin = GameHost.logged("v2/ActionLog", uuid, "loginBegin");
        StandInBackend.Request success = GameHost.logged("v2/ActionLog", uuid, "loginSuc");
        assertNotNull(begin);
        assertNotNull(success);
        assertEquals("guest", new JSONObject(begin.param("ext")).getString("platform"));
        assertEquals(first.getString("userId"), success.param("userid"));
        assertEquals(first.getString("userId"), new JSONObject(success.param("ext")).getString("userId"));

        // restart destroys the activity but keeps the device's stored data, so the second DoLogin
        // finds the saved session.
        host.restart();
        JSONObject again = one(login("DoLogin", ""));
        assertLoggedIn(again, 3);
        assertEquals(first.getString("userId"), again.getString("userId"));
        // Same user, new token, no new guest request and exactly one refresh: the session was
        // resumed through the refresh token.
        assertNotEquals(first.getString("token"), again.getString("token"));
        assertEquals(guests + 1, StandInBackend.received(GUEST).size());
        assertEquals(refreshes + 1, StandInBackend.received(REFRESH).size());
        assertEquals(first.getString("userId"), last(REFRESH).param("userid"));
    }

    /** A refused refresh falls back to a login with the last platform; the game sees no error. */
    @Test
    public void refusedRefreshFallsBackToTheLastPlatform() throws Exception {
        startAndAgree();
        String googleUser = login("DoSdkMethodByType", "{\"methodType\":\"loginWithType\",\"loginType\":1}")
                .get(0).getString("userId");
        // Overwrites the saved refresh token in "q1_sdk_local"; commit writes synchronously, so
        // the next call already reads "expired".
        RuntimeEnvironment.getApplication().getSharedPreferences("q1_sdk_local", Context.MODE_PRIVATE)
                .edit().putString("refreshToken", "expired").commit();
        int thirds = StandInBackend.received(THIRD).size();

        List<JSONObject> got = login("DoLogin", "");
        assertEquals("expired", last(REFRESH).param("refreshToken"));
        // After the refused refresh exactly one third-party login follows, using loginType 1 from
        // the earlier Google login.
        assertEquals(thirds + 1, StandInBackend.received(THIRD).size());
        assertLoggedIn(got.get(0), 1);
        assertEquals(googleUser, got.get(0).getString("userId"));
        // Every message of this call must have result 1, so no failure from the refused refresh
        // reaches the game.
        for (JSONObject m : got) {
            assertEquals(1, m.getInt("result"));
        }
    }

    /** loginWithType 1/2/3 logs in with Google, Facebook and guest; the platform code is the loginType. */
    @Test
    public void loginWithTypeUsesTheChosenPlatform() throws Exception {
        startAndAgree();
        int thirds = StandInBackend.received(THIRD).size();
        int guests = StandInBackend.received(GUEST).size();
        // Read before the logins; its size marks where this test's entries begin.
        List<String> signIns = ThirdLoginStandIn.received();

        assertLoggedIn(login("DoSdkMethodByType", "{\"methodType\":\"loginWithType\",\"loginType\":1}").get(0), 1);
        assertLoggedIn(login("DoSdkMethodByType", "{\"methodType\":\"loginWithType\",\"loginType\":2}").get(0), 2);
        assertEquals(thirds + 2, StandInBackend.received(THIRD).size());
        // subList from the earlier size keeps only this test's two sign-ins, in call order: Google
        // first, then Facebook.
        List<String> newSignIns = ThirdLoginStandIn.received().subList(signIns.size(), ThirdLoginStandIn.received().size());
        assertTrue(newSignIns.toString(), newSignIns.get(0).startsWith("GOOGLE login "));
        assertTrue(newSignIns.toString(), newSignIns.get(1).startsWith("Facebook login "));

        // Guest login goes to its own route rather than the third-party one, so only GUEST grows
        // by one.
        assertLoggedIn(one(login("DoSdkMethodByType", "{\"methodType\":\"loginWithType\",\"loginType\":3}")), 3);
        assertEquals(guests + 1, StandInBackend.received(GUEST).size());
    }

    /**
     * Binding a free Facebook account to the guest succeeds and is listed at the next login (one msgtype 14 per
     * bound platform); binding the Google account another user holds is refused with the binding error fields.
     */
    @Test
    public void bindLoginWithTypeBindsOrReportsTheHolder() throws Exception {
        startAndAgree();
        // The Google login makes this device's Google account belong to that user; the guest login
        // after it is a different user, so binding Google to the guest is refused.
        login("DoSdkMethodByType", "{\"methodType\":\"loginWithType\",\"loginType\":1}");
        String guest = one(login("DoSdkMethodByType", "{\"methodType\":\"loginWithType\",\"loginType\":3}"))
                .getString("userId");

        JSONObject refused = one(login("DoSdkMethodByType", "{\"methodType\":\"bindLoginWithType\",\"loginType\":1}"));
        // A refused bind still arrives as msgtype 14, with result 0, reason "2003", the HTTP
        // status "400" as devCode and the backend's code 40901 inside devMessage.
        assertEquals(14, refused.getInt("msgtype"));
        assertEquals(0, refused.getInt("result"));
        assertEquals("2003", refused.getString("reason"));
        assertEquals("400", refused.getString("devCode"));
        assertTrue(refused.getString("devMessage"), refused.getString("devMessage").contains("40901"));

        JSONObject bound = one(login("DoSdkMethodByType", "{\"methodType\":\"bindLoginWithType\",\"loginType\":2}"));
        assertEquals(14, bound.getInt("msgtype"));
        assertEquals(1, bound.getInt("result"));
        assertEquals(2, bound.getInt("loginType"));
        assertEquals("bindSucess", bound.getString("msg"));
        // The bind request carries the guest's user id, so the bind targeted the current session's
        // user.
        assertEquals(guest, last(BIND).param("userid"));

        List<JSONObject> next = login("DoLogin", "");
        // Two messages: the guest login, then one msgtype 14 for the single bound platform,
        // Facebook (loginType 2).
        assertEquals(next.toString(), 2, next.size());
        assertLoggedIn(next.get(0), 3);
        assertEquals(guest, next.get(0).getString("userId"));
        assertEquals(14, next.get(1).getInt("msgtype"));
        assertEquals(1, next.get(1).getInt("result"));
        assertEquals(2, next.get(1).getInt("loginType"));
    }

    /** logoutWithType signs the platform out; DoLogout tells the game and clears the session, so the next DoLogin is a guest login. */
    @Test
    public void logoutSignsOutAndTheNextLoginIsAGuestLogin() throws Exception {
        startAndAgree();
        login("DoSdkMethodByType", "{\"methodType\":\"loginWithType\",\"loginType\":1}");
        int signIns = ThirdLoginStandIn.received().size();

        // Logging out of a platform sends no login, logout or bind message to the game; only
        // ThirdLoginStandIn records the sign-out.
        assertTrue(login("DoSdkMethodByType", "{\"methodType\":\"logoutWithType\",\"loginType\":1}").isEmpty());
        // The entry at the earlier size is the first one after the Google login, so it must be the
        // logout.
        assertTrue(ThirdLoginStandIn.received().toString(),
                ThirdLoginStandIn.received().get(signIns).startsWith("GOOGLE logout "));

        JSONObject out = one(login("DoLogout", ""));
        assertEquals(3, out.getInt("msgtype"));
        assertEquals(1, out.getInt("result"));
        assertEquals("主动退出登录", out.getString("msg"));

        int guests = StandInBackend.received(GUEST).size();
        int refreshes = StandInBackend.received(REFRESH).size();
        assertLoggedIn(one(login("DoLogin", "")), 3);
        assertEquals(guests + 1, StandInBackend.received(GUEST).size());
        // An unchanged refresh count shows DoLogout left no session for DoLogin to resume.
        assertEquals(refreshes, StandInBackend.received(REFRESH).size());
    }

    /** LogOffAccount deletes the user on the backend and logs out; the next DoLogin gets a new user. */
    @Test
    public void logOffAccountDeletesTheUser() throws Exception {
        startAndAgree();
        JSONObject user = one(login("DoLogin", ""));

        JSONObject out = one(login("DoSdkMethodByType", "{\"methodType\":\"LogOffAccount\"}"));
        assertEquals(3, out.getInt("msgtype"));
        assertEquals(1, out.getInt("result"));
        // The delete request carries the user id, and the login token as "session".
        assertEquals(user.getString("userId"), last(DELETE).param("userid"));
        assertEquals(user.getString("token"), last(DELETE).param("session"));

        JSONObject next = one(login("DoLogin", ""));
        assertLoggedIn(next, 3);
        // A different user id shows the deleted user was not resumed.
        assertNotEquals(user.getString("userId"), next.getString("userId"));
    }

    /** Error paths: empty Q1_APPKEY → 1005 before any request; a backend refusal → msgtype 2 result 0 with its codes. */
    @Test
    public void loginErrorsReachTheGame() throws Exception {
        startAndAgree();
        Application app = RuntimeEnvironment.getApplication();
        // This is the meta-data Bundle the app reads at run time, so editing it changes what the
        // next call sees without a restart.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        String appKey = meta.getString("Q1_APPKEY");
        int guests = StandInBackend.received(GUEST).size();
        // With an empty key DoLogin fails with reason and devCode "1005" and sends no guest
        // request.
        meta.putString("Q1_APPKEY", "");
        try {
            JSONObject noKey = one(login("DoLogin", ""));
            assertEquals(2, noKey.getInt("msgtype"));
            assertEquals(0, noKey.getInt("result"));
            assertEquals("1005", noKey.getString("reason"));
            assertEquals("1005", noKey.getString("devCode"));
            assertEquals(guests, StandInBackend.received(GUEST).size());
        } finally {
            // Restored in finally so a failed assertion does not leave the empty key for later
            // calls or tests in the shared sandbox.
            meta.putString("Q1_APPKEY", appKey);
        }

        // Not logged in: the backend refuses the deletion for want of a session.
        JSONObject refused = one(login("DoSdkMethodByType", "{\"methodType\":\"LogOffAccount\"}"));
        // This refusal comes back as msgtype 2, result 0, reason "1003", devCode "400" and the
        // backend's 40101 inside devMessage.
        assertEquals(2, refused.getInt("msgtype"));
        assertEquals(0, refused.getInt("result"));
        assertEquals("1003", refused.getString("reason"));
        assertEquals("400", refused.getString("devCode"));
        assertTrue(refused.getString("devMessage"), refused.getString("devMessage").contains("40101"));
    }

    private void startAndAgree() {
        host = GameHost.launch();
        // Presses the agree button of the dialog shown at launch; tap throws if no such view is on
        // screen, failing the test early.
        GameHost.tap("btn_agree_bc_pr03");
    }

    /** Makes the game's call and returns the login, logout and bind messages (msgtype 2, 3, 14) it brought. */
    private List<JSONObject> login(String method, String arg) throws Exception {
        // The message count before the call marks where this call's messages begin.
        int from = UnityPlayer.messages().size();
        host.call(method, arg);
        List<JSONObject> out = new ArrayList<>();
        for (String m : GameHost.messagesFrom(from)) {
            // Each Unity message holds text up to its first space and then JSON, so parsing starts
            // after that space.
            JSONObject json = new JSONObject(m.substring(m.indexOf(' ') + 1));
            int type = json.getInt("msgtype");
            // Other msgtypes are dropped, so a call that sends only other messages yields an empty
            // list.
            if (type == 2 || type == 3 || type == 14) {
                out.add(json);
            }
        }
        return out;
    }

    private static JSONObject one(List<JSONObject> messages) {
        // The list goes into the failure text so a wrong count shows what did arrive.
        assertEquals(messages.toString(), 1, messages.size());
        return messages.get(0);
    }

    /**
     * A successful login message: msgtype 2, result 1, the expected loginType, and a non-empty
     * userId and token.
     */
    private static void assertLoggedIn(JSONObject m, int loginType) throws Exception {
        assertEquals(m.toString(), 2, m.getInt("msgtype"));
        assertEquals(m.toString(), 1, m.getInt("result"));
        assertEquals(m.toString(), loginType, m.getInt("loginType"));
        assertFalse(m.toString(), m.getString("userId").isEmpty());
        assertFalse(m.toString(), m.getString("token").isEmpty());
    }

    private static StandInBackend.Request last(String path) {
        List<StandInBackend.Request> got = StandInBackend.received(path);
        // Fails with "<path> not called" when the backend has no request there, instead of an
        // index error below.
        assertFalse(path + " not called", got.isEmpty());
        return got.get(got.size() - 1);
    }
}
