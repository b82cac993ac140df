package hxqc.mall.stub.handlers;

import com.google.gson.JsonObject;

import java.util.List;

import hxqc.mall.stub.StubServer;

/**
 * Account endpoints of com.ixroro.mall.core.account.AccountManager. Collections: users
 * ({userID, phoneNumber, password, token, fullname, nickName, gender, avatar, province, city, district,
 * detailedAddress}), smsCodes ({phone, code}).
 */
public class AccountHandlers implements StubServer.Module {

    @Override
    public void register(final StubServer server) {
        // identifyWhere 1: password login, 2: SMS code login. Answers the user (with its token).
        server.on("POST", "/User/login", req -> {
            List<JsonObject> users = server.where("users", "phoneNumber", req.param("phone"));
            if (users.isEmpty()) return StubServer.error(400, "该手机号未注册");
            JsonObject user = users.get(0);
            boolean ok;
            if ("2".equals(req.param("identifyWhere"))) {
                ok = false;
                for (JsonObject code : server.where("smsCodes", "phone", req.param("phone"))) {
                    ok |= code.get("code").getAsString().equals(req.param("password"));
                }
            } else {
                ok = user.has("password") && user.get("password").getAsString().equals(req.param("password"));
            }
            if (!ok) return StubServer.error(400, "2".equals(req.param("identifyWhere")) ? "验证码错误" : "密码错误");
            return StubServer.json(withoutPassword(user));
        });

        // The user the "token" header belongs to; no or unknown token: 401.
        server.on("GET", "/User/userInfo", req -> {
            String token = req.headers.get("token");
            List<JsonObject> users = token == null ? null : server.where("users", "token", token);
            if (users == null || users.isEmpty()) return StubServer.error(401, "登录已失效，请重新登录");
            return StubServer.json(withoutPassword(users.get(0)));
        });
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
