// Stand-in for the SDK backend's app settings: Router.Cmd APP_SETTING and APPSETTING_DEVELOPER, answered for the
// app (gameid, pid) the request names, with the fields ConfigEntity / DeveloperConfigEntity carry. The privacy
// switch is on.
package com.q1.backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers both routes from the request alone, with no stored state: a missing or empty gameid
 * gives HTTP 400 before anything is built, and the gameid/pid item list goes into the answer as a
 * JSON string (extKeys, customParams), not as nested objects.
 */
final class SettingsRoutes {
    private static final Gson GSON = new Gson();

    private SettingsRoutes() {
    }

    static void register() {
        StandInBackend.route("api/overseas/sdk/v2/appsetting/v2", SettingsRoutes::appSetting);
        StandInBackend.route("api/overseas/sdk/v2/appsetting/developer", SettingsRoutes::developerSetting);
    }

    private static Object appSetting(StandInBackend.Request req) throws StandInBackend.Status {
        String gameId = gameId(req);
        Map<String, Object> extConfig = new LinkedHashMap<>();
        extConfig.put("extConfig", items(req));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("extKeys", GSON.toJson(extConfig));
        result.put("isPrivacyPolicy", "1");
        result.put("protocalUrl", "https://www.example.com/agreement/user?gameid=" + gameId);
        result.put("privacyPolicyprotocalUrl", "https://www.example.com/agreement/privacy?gameid=" + gameId);
        // 1: this app has no internal-test list
        result.put("internalTest", 1);
        return answer(result);
    }

    private static Object developerSetting(StandInBackend.Request req) throws StandInBackend.Status {
        gameId(req);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("customParams", GSON.toJson(items(req)));
        return answer(result);
    }

    private static String gameId(StandInBackend.Request req) throws StandInBackend.Status {
        String gameId = req.param("gameid");
        if (gameId == null || gameId.isEmpty()) {
            throw new StandInBackend.Status(400, "{\"code\":\"1001\",\"message\":\"gameid is required\"}");
        }
        return gameId;
    }

    /** The app's own key/value list: the game id and pid it asked with. */
    private static List<Map<String, String>> items(StandInBackend.Request req) {
        List<Map<String, String>> items = new ArrayList<>();
        items.add(item("gameid", req.param("gameid")));
        items.add(item("pid", req.param("pid")));
        return items;
    }

    private static Map<String, String> item(String key, String value) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("value", value);
        return item;
    }

    private static Map<String, Object> answer(Map<String, Object> result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "0");
        body.put("message", "success");
        body.put("result", result);
        return body;
    }
}
