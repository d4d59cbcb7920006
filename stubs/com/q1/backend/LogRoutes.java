// Stand-in backend, the SDK's own log routes (start events, user action events): each event the SDK posts is kept by
// StandInBackend.received(path); an event without an action is refused with HTTP 400 {"code","message"}, as the SDK's
// V2 callback reads it.
package com.q1.backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class LogRoutes {
    private LogRoutes() {
    }

    static void register() {
        StandInBackend.route("v2/AppStartLog", LogRoutes::log);
        StandInBackend.route("v2/ActionLog", LogRoutes::log);
    }

    private static Object log(StandInBackend.Request req) throws StandInBackend.Status {
        String action = req.param("action");
        if (action == null || action.isEmpty()) {
            throw new StandInBackend.Status(400, "{\"code\":\"40001\",\"message\":\"Missing parameter action\"}");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "0");
        answer.put("message", "Logged " + action);
        return answer;
    }
}
