// Stand-in backend, account routes (guest login, third login, session refresh, bind, delete): one account per device
// id for guests, one per platform type + token for third accounts; every answer is computed from the request and the
// accounts kept here. Refusals are HTTP 400 with {"code","message"}, as the SDK's V2 callback reads them.
package com.q1.backend;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class AccountRoutes {

    private static final class Account {
        final String userId;
        final Set<String> types = new LinkedHashSet<>();
        String session;
        String refreshToken;

        Account(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Accounts, sessions and bindings live only in these static maps in this stub. They vanish
     * when the process ends, and user ids start again at 100001, whereas a real account server
     * keeps accounts across restarts.
     */
    private static final Map<String, Account> USERS = new LinkedHashMap<>();
    private static final Map<String, String> BY_DEVICE = new LinkedHashMap<>();
    private static final Map<String, String> BY_THIRD = new LinkedHashMap<>();
    private static int nextUserId = 100001;

    private AccountRoutes() {
    }

    static void register() {
        StandInBackend.route("api/overseas/sdk/v2/accounts/action/guestlogin", AccountRoutes::guestLogin);
        StandInBackend.route("api/overseas/sdk/v2/accounts/action/thirdlogin", AccountRoutes::thirdLogin);
        StandInBackend.route("api/overseas/sdk/v2/tokens/action/refresh", AccountRoutes::refresh);
        StandInBackend.route("api/overseas/sdk/v2/accounts/action/userbind", AccountRoutes::bind);
        StandInBackend.route("api/overseas/sdk/v2/accounts/action/userdelete", AccountRoutes::delete);
    }

    private static synchronized Object guestLogin(StandInBackend.Request req) throws StandInBackend.Status {
        String uuid = required(req, "uuid");
        String userId = BY_DEVICE.get(uuid);
        boolean isNew = userId == null;
        if (isNew) {
            userId = newAccount().userId;
            BY_DEVICE.put(uuid, userId);
        }
        return loggedIn(USERS.get(userId), isNew, "Login successful");
    }

    private static synchronized Object thirdLogin(StandInBackend.Request req) throws StandInBackend.Status {
        String type = required(req, "type");
        String key = type + ":" + required(req, "token");
        String userId = BY_THIRD.get(key);
        boolean isNew = userId == null;
        if (isNew) {
            Account account = newAccount();
            account.types.add(type);
            userId = account.userId;
            BY_THIRD.put(key, userId);
        }
        return loggedIn(USERS.get(userId), isNew, "Login successful");
    }

    private static synchronized Object refresh(StandInBackend.Request req) throws StandInBackend.Status {
        Account account = USERS.get(req.param("userid"));
        if (account == null || account.refreshToken == null
                || !account.refreshToken.equals(req.param("refreshToken"))) {
            throw refused("40101", "Invalid refresh token, please log in again");
        }
        return loggedIn(account, false, "Login successful");
    }

    private static synchronized Object bind(StandInBackend.Request req) throws StandInBackend.Status {
        Account account = sessionAccount(req);
        String type = required(req, "type");
        String key = type + ":" + required(req, "token");
        String holder = BY_THIRD.get(key);
        if (holder != null && !holder.equals(account.userId)) {
            throw refused("40901", "This account is already bound to another user");
        }
        BY_THIRD.put(key, account.userId);
        account.types.add(type);
        Map<String, Object> answer = answer("0", "Account bound successfully");
        answer.put("userInfo", userInfo(account, false));
        return answer;
    }

    private static synchronized Object delete(StandInBackend.Request req) throws StandInBackend.Status {
        Account account = sessionAccount(req);
        USERS.remove(account.userId);
        BY_DEVICE.values().removeIf(account.userId::equals);
        BY_THIRD.values().removeIf(account.userId::equals);
        return answer("0", "Account deleted");
    }

    private static Account newAccount() {
        Account account = new Account(String.valueOf(nextUserId++));
        USERS.put(account.userId, account);
        return account;
    }

    /** Issues a new session and refresh token and answers with the user. */
    private static Map<String, Object> loggedIn(Account account, boolean isNew, String message) {
        account.session = UUID.randomUUID().toString();
        account.refreshToken = UUID.randomUUID().toString();
        Map<String, Object> answer = answer("0", message);
        answer.put("userInfo", userInfo(account, isNew));
        answer.put("refreshToken", account.refreshToken);
        return answer;
    }

    private static Map<String, Object> userInfo(Account account, boolean isNew) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", account.userId);
        info.put("session", account.session);
        info.put("isNewUser", isNew ? 1 : 0);
        info.put("openInfo", "{\"usertypelist\":\"" + String.join(",", account.types) + "\"}");
        info.put("sid", account.userId);
        return info;
    }

    private static Account sessionAccount(StandInBackend.Request req) throws StandInBackend.Status {
        Account account = USERS.get(req.param("userid"));
        if (account == null || account.session == null || !account.session.equals(req.param("session"))) {
            throw refused("40101", "Session expired, please log in again");
        }
        return account;
    }

    private static String required(StandInBackend.Request req, String name) throws StandInBackend.Status {
        String value = req.param(name);
        if (value == null || value.isEmpty()) {
            throw refused("40001", "Missing parameter " + name);
        }
        return value;
    }

    private static Map<String, Object> answer(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    private static StandInBackend.Status refused(String code, String message) {
        return new StandInBackend.Status(400, "{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}");
    }
}
