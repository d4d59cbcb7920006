package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.q1.analytics.AnalyticsInstance;
import com.q1.backend.StandInBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * DoReport, behaviour events to the SDK log, game analytics, and the SDK's own reports: what the stand-in
 * backend's log routes and the analytics stand-in receive. Backend records of this app are told apart by its uuid.
 */
@RunWith(AppRunner.class)
public class ReportJobsTest {

    private static final String START_LOG = "v2/AppStartLog";
    private static final String ACTION_LOG = "v2/ActionLog";
    /**
     * A field fragment without braces, spliced between other fields inside each report's JSON
     * object.
     */
    private static final String ROLE = "\"userId\":\"u1\",\"serverId\":3,\"serverName\":\"S3\",\"roleId\":\"100234\","
            + "\"roleName\":\"Hero\",\"roleVipLevel\":2,\"gameUserId\":55,\"thing_report_userid\":\"\"";

    @Test
    public void roleLoginReachesBackendLogAndAnalyticsAccount() throws Exception {
        GameHost host = GameHost.launch();
        // The uuid tells this launch's records apart from earlier tests' records kept by the
        // backend.
        String uuid = (String) host.call("GetSdkConfig", "uuid");
        String appId = (String) host.call("GetSdkConfig", "appId");
        int analytics = AnalyticsInstance.received().size();

        // reportType 9 is the role login here; isIncludeThinkData asks for analytics events
        // besides the backend log.
        Object ret = host.call("DoReport", "{\"reportType\":9," + ROLE + ",\"roleLevel\":10,\"isIncludeThinkData\":true}");

        assertEquals(0, ret);
        StandInBackend.Request login = GameHost.logged(ACTION_LOG, uuid, "login");
        assertNotNull("role login on the backend log", login);
        assertEquals("100234", login.param("actorid"));
        assertEquals("Hero", login.param("actorname"));
        // Parsing through Double lets both "3" and "3.0" pass.
        assertEquals(3, Double.valueOf(login.param("serverid")).intValue());
        assertEquals(10, Double.valueOf(login.param("actorlevel")).intValue());
        AnalyticsInstance game = game();
        // The account id is appId, "_100_" and the role id, e.g. appId "A" gives "A_100_100234".
        assertEquals(appId + "_100_100234", game.getAccountId());
        JSONObject user = game.getUserProperties();
        assertEquals("Hero", user.getString("latest_role_name"));
        assertEquals(2, user.getInt("latest_vip_level"));
        assertEquals(3, user.getInt("latest_server_id"));
        // The trailing space in the prefix stops a longer event name such as "login_x" from
        // matching.
        assertNotNull(find(since(analytics), "THINKING_GAME track login "));
        // the SDK's link record carries the analytics' ids, the same the game reads back
        StandInBackend.Request push = GameHost.logged(ACTION_LOG, uuid, "sdkConPush");
        assertNotNull(push);
        JSONObject ext = new JSONObject(push.param("ext"));
        assertEquals(appId + "_100_100234", ext.getString("gameThinkingAccountID"));
        // The distinct id must be non-empty and the same in three places: the host's config, the
        // analytics instance and the link record's ext.
        String distinctId = (String) host.call("GetSdkConfig", "thinkDistinctId");
        assertFalse(distinctId.isEmpty());
        assertEquals(game.getDistinctId(), distinctId);
        assertEquals(distinctId, ext.getString("gameThinkingDistinctID"));
    }

    @Test
    public void createRoleAndLevelUpSendLogAndThinkEvents() throws Exception {
        GameHost host = GameHost.launch();
        String uuid = (String) host.call("GetSdkConfig", "uuid");
        int analytics = AnalyticsInstance.received().size();

        // Create role is sent at level 10, then a level-up at 11; the levelup event is expected to
        // pair those two levels.
        host.call("DoReport", "{\"reportType\":8," + ROLE + ",\"roleLevel\":10,\"isIncludeThinkData\":true}");
        host.call("DoReport", "{\"reportType\":11," + ROLE + ",\"roleLevel\":11,\"isIncludeThinkData\":true}");

        StandInBackend.Request create = GameHost.logged(ACTION_LOG, uuid, "create");
        assertNotNull("create role on the backend log", create);
        assertEquals("100234", create.param("actorid"));
        StandInBackend.Request upgrade = GameHost.logged(ACTION_LOG, uuid, "upgrade");
        assertNotNull("level up on the backend log", upgrade);
        assertEquals(11, Double.valueOf(upgrade.param("actorlevel")).intValue());
        List<String> sent = since(analytics);
        assertNotNull(find(sent, "THINKING_GAME track create_role "));
        JSONObject once = props(find(sent, "THINKING_GAME user_setOnce "));
        // Expected as a number although roleId is sent as a string.
        assertEquals(100234L, once.getLong("first_role_id"));
        assertEquals("S3", once.getString("first_server_name"));
        assertEquals(3, once.getInt("first_server_id"));
        JSONObject levelUp = props(find(sent, "THINKING_GAME track levelup "));
        assertEquals(10, levelUp.getInt("old_level"));
        assertEquals(11, levelUp.getInt("current_level"));
        assertEquals(11, game().getUserProperties().getInt("latest_level"));
    }

    @Test
    public void userAndStartEventsReachBackendLogWithExtras() throws Exception {
        GameHost host = GameHost.launch();
        String uuid = (String) host.call("GetSdkConfig", "uuid");

        host.call("DoSdkMethodByType", "{\"methodType\":\"trackUserEvent\",\"action\":\"open_shop\",\"serverId\":3,"
                + "\"userId\":\"u1\",\"roleId\":\"100234\",\"roleName\":\"Hero\",\"extraJson\":\"{\\\"tab\\\":2}\",\"convert\":\"1\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"trackStartUserEvent\",\"action\":\"enter_lobby\",\"serverId\":3,"
                + "\"userId\":\"u1\",\"roleId\":\"100234\",\"roleName\":\"Hero\",\"extraJson\":\"{\\\"from\\\":\\\"push\\\"}\"}");

        StandInBackend.Request user = GameHost.logged(ACTION_LOG, uuid, "open_shop");
        assertNotNull("user event on the action log", user);
        assertEquals(2, new JSONObject(user.param("ext")).getInt("tab"));
        StandInBackend.Request start = GameHost.logged(START_LOG, uuid, "enter_lobby");
        assertNotNull("start event on the start log", start);
        assertEquals("push", new JSONObject(start.param("ext")).getString("from"));
        assertNull("a user event is not a start event", GameHost.logged(START_LOG, uuid, "open_shop"));
    }

    @Test
    public void thinkDataSetSuperPropertiesAndPresetReachAnalytics() throws Exception {
        GameHost host = GameHost.launch();
        // A prefix unique to this run keeps the property names apart from earlier runs on the
        // shared instance, which matters because setOnce keeps a value once set.
        String p = "rjt" + System.nanoTime() + "_";
        // Clears super properties first so ones registered earlier do not change the exact event
        // text compared below.
        host.call("DoSdkMethodByType", "{\"methodType\":\"clearSuperProperties\"}");
        int analytics = AnalyticsInstance.received().size();

        // Worked through for name: set to "a", then "b"; the later setOnce to "z" does not
        // overwrite it, leaving "b". For first: setOnce "x" holds, and the later "y" is ignored.
        think("{\"reportType\":1,\"eventName\":\"battle_end\",\"properties\":\"{\\\"win\\\":true}\"}", host);
        think("{\"reportType\":3,\"dataType\":\"string\",\"propertyName\":\"" + p + "name\",\"propertyValue\":\"a\"}", host);
        think("{\"reportType\":2,\"properties\":\"{\\\"" + p + "name\\\":\\\"b\\\",\\\"" + p + "rank\\\":1}\"}", host);
        think("{\"reportType\":3,\"dataType\":\"long\",\"propertyName\":\"" + p + "rank\",\"propertyValue\":\"7\"}", host);
        think("{\"reportType\":4,\"properties\":\"{\\\"" + p + "name\\\":\\\"z\\\",\\\"" + p + "first\\\":\\\"x\\\"}\"}", host);
        think("{\"reportType\":5,\"dataType\":\"string\",\"propertyName\":\"" + p + "first\",\"propertyValue\":\"y\"}", host);
        think("{\"reportType\":5,\"dataType\":\"long\",\"propertyName\":\"" + p + "born\",\"propertyValue\":\"3\"}", host);
        think("{\"reportType\":6,\"propertyName\":\"" + p + "gold\",\"propertyValue\":\"5\"}", host);

        assertTrue(since(analytics).contains("THINKING_GAME track battle_end {\"win\":true}"));
        JSONObject user = game().getUserProperties();
        assertEquals("set overwrites, setOnce does not", "b", user.getString(p + "name"));
        assertEquals(7L, user.getLong(p + "rank"));
        assertEquals("setOnce keeps the first", "x", user.getString(p + "first"));
        assertEquals(3L, user.getLong(p + "born"));
        assertEquals(5L, user.getLong(p + "gold"));

        // quest_done is tracked while channel is registered and should carry it; quest_left comes
        // after clearing and should be exactly "{}".
        host.call("DoSdkMethodByType", "{\"methodType\":\"registerSuperProperties\",\"properties\":\"{\\\"channel\\\":\\\"c1\\\"}\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"trackUserThinkEvent\",\"action\":\"quest_done\",\"extraJson\":\"{\\\"q\\\":5}\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"clearSuperProperties\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"trackUserThinkEvent\",\"action\":\"quest_left\",\"extraJson\":\"{}\"}");

        List<String> sent = since(analytics);
        JSONObject quest = props(find(sent, "THINKING_GAME track quest_done "));
        assertEquals(5, quest.getInt("q"));
        assertEquals("c1", quest.getString("channel"));
        assertTrue("cleared super properties", sent.contains("THINKING_GAME track quest_left {}"));
        assertEquals(0, game().getSuperProperties().length());

        // The preset properties must report the analytics instance's device id and the app's
        // package name.
        JSONObject preset = new JSONObject((String) host.call("GetSdkConfig", "thinkPresetProperties"));
        assertEquals(game().getDeviceId(), preset.getString("device_id"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), preset.getString("bundle_id"));
    }

    @Test
    public void doReportRules() throws Exception {
        GameHost host = GameHost.launch();
        String uuid = (String) host.call("GetSdkConfig", "uuid");
        int analytics = AnalyticsInstance.received().size();

        // empty input and a type with no event send nothing
        assertEquals(0, host.call("DoReport", ""));
        assertEquals(0, host.call("DoReport", "{\"reportType\":3," + ROLE
                + ",\"roleLevel\":10,\"message\":\"m\",\"isIncludeThinkData\":true}"));
        assertEquals(new ArrayList<String>(), since(analytics));

        // without think data only the SDK event is sent, also when the flag and the role id are left out
        host.call("DoReport", "{\"reportType\":11,\"userId\":\"u1\",\"serverId\":3,\"roleName\":\"Hero\",\"roleLevel\":12}");
        assertNotNull(GameHost.logged(ACTION_LOG, uuid, "upgrade"));
        assertNull(find(since(analytics), "THINKING_GAME "));

        // the extra text is split into fields, or kept whole under "extra"
        host.call("DoReport", "{\"reportType\":6," + ROLE + ",\"roleLevel\":10,\"message\":\"code=3;message=timeout\"}");
        // reportType 1 with no message is logged as updateBegin on the start log, with
        // "StartUpdate" under extra.
        host.call("DoReport", "{\"reportType\":1}");
        JSONObject error = new JSONObject(GameHost.logged(ACTION_LOG, uuid, "userLoginError").param("ext"));
        assertEquals("3", error.getString("code"));
        assertEquals("timeout", error.getString("message"));
        assertEquals("StartUpdate", new JSONObject(GameHost.logged(START_LOG, uuid, "updateBegin").param("ext")).getString("extra"));
    }

    @Test
    public void trackUserEventRules() throws Exception {
        GameHost host = GameHost.launch();
        String uuid = (String) host.call("GetSdkConfig", "uuid");

        // extras that do not parse are dropped, the event is still sent
        host.call("DoSdkMethodByType", "{\"methodType\":\"trackUserEvent\",\"action\":\"bad_extra\",\"serverId\":3,"
                + "\"userId\":\"u1\",\"roleId\":\"1\",\"roleName\":\"Hero\",\"extraJson\":\"{tab:\",\"convert\":\"1\"}");
        StandInBackend.Request bad = GameHost.logged(ACTION_LOG, uuid, "bad_extra");
        assertNotNull("event with bad extras still sent", bad);
        assertEquals(0, new JSONObject(bad.param("ext")).length());
    }

    private static void think(String fields, GameHost host) throws Exception {
        // Drops the leading "{" of fields and puts methodType in front, so callers pass a complete
        // JSON object.
        host.call("DoSdkMethodByType", "{\"methodType\":\"thinkDataSet\"," + fields.substring(1));
    }

    private static AnalyticsInstance game() {
        // Returns the analytics instance named THINKING_GAME for this application, whose account
        // id, user properties and super properties the tests read.
        return AnalyticsInstance.sharedInstance(RuntimeEnvironment.getApplication(), "THINKING_GAME");
    }

    /** The JSON of an analytics record line ("appId call json"). */
    private static JSONObject props(String line) throws Exception {
        assertNotNull(line);
        // Takes the text from the first "{", e.g. "THINKING_GAME track levelup {...}" yields the
        // JSON object.
        return new JSONObject(line.substring(line.indexOf('{')));
    }

    private static List<String> since(int index) {
        List<String> all = AnalyticsInstance.received();
        // Copies the tail so lines appended later cannot change, or invalidate, the returned list.
        return new ArrayList<>(all.subList(index, all.size()));
    }

    /**
     * Returns the first line in order that starts with the prefix, or null if none does.
     */
    private static String find(List<String> lines, String prefix) {
        for (String line : lines) {
            if (line.startsWith(prefix)) {
                return line;
            }
        }
        return null;
    }
}
