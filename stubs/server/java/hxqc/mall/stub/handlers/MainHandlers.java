/*
 * Registers account, captcha, home, message, feedback, member-activity and refund handlers over
 * the server's in-memory JSON collections. Most user endpoints find the caller through user(),
 * which matches the token header, or else the token parameter, against the users collection; login
 * writes a fresh token onto the user record. /Captcha/send stores captchas per phone and type,
 * replacing any earlier one of that type. Login, register and resetPassword remove a captcha once
 * they use it, while /Captcha/check leaves it in place. User data in answers goes through
 * publicUser, which removes password and idCard from a deep copy.
 */
package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import hxqc.mall.stub.StubServer;

/**
 * Account, home, me, messages, complaints and member activity endpoints (com.ixroro.mall.core.account.AccountManager,
 * com.ixroro.mall.launch.api.CaptchaApi, LaunchApi, HomeApi, H5UrlBuilder messages/feedback, MessageApi, VipApi).
 * Collections: users ({userID,phoneNumber,password,nickName,fullname,avatar,token,realName,idCard}),
 * captchas ({phone,type,code}, created), launchAds (LaunchAd fields), slideshows ({key,type,slide,url,routerUrl}),
 * homeModules ({userID,modules[]}, created), messages ({messageID,userID,typeCode,title,content,date,isRead,url}),
 * unboundCoupons ({userID,...}), feedbackOptions ({adviceID,adviceTitle}), complaints (created),
 * memberActivities ({activityID,title,introduce,tag,originalPrice,priceText,banner,detailUrl,status,isEnd}),
 * payOrders ({orderID,amount,status}, shared with the pay endpoints), refunds (created).
 */
public class MainHandlers implements StubServer.Module {
    private static final int MESSAGE_PAGE_SIZE = 15;
    private static final int ACTIVITY_PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    @Override
    public void register(final StubServer server) {
        // ---- 账户 ----
        server.on("POST", "/User/login", req -> {
            JsonObject user = byPhone(server, req.param("phone"));
            if (user == null && "2".equals(req.param("identifyWhere"))) {
                // 未注册的手机号用注册验证码登录时自动完成注册
                if (!checkCaptcha(server, req.param("phone"), 2, req.param("password"), true)) return StubServer.error(400, "验证码错误");
                user = newUser(server, req.param("phone"));
            } else if (user == null) {
                return StubServer.error(404, "该手机号尚未注册");
            } else if ("2".equals(req.param("identifyWhere"))) {
                if (!checkCaptcha(server, req.param("phone"), 1, req.param("password"), true)) return StubServer.error(400, "验证码错误");
            } else if (!str(user, "password").equals(req.param("password"))) {
                return StubServer.error(400, "密码错误");
            }
            user.addProperty("token", "T" + str(user, "userID") + "-" + (server.requests().size()));
            return StubServer.json(publicUser(user));
        });
        server.on("GET", "/User/userInfo", req -> {
            JsonObject user = user(server, req);
            return user == null ? StubServer.error(401, "登录已过期，请重新登录") : StubServer.json(publicUser(user));
        });
        server.on("POST", "/Captcha/send", req -> {
            String phone = req.param("phone");
            int type = req.intParam("type", 1);
            boolean registered = byPhone(server, phone) != null;
            if (type == 2 && registered) return StubServer.error(400, "该手机号已注册");
            if ((type == 1 || type == 4) && !registered) return StubServer.error(404, "该手机号尚未注册");
            for (JsonObject old : server.where("captchas", "phone", phone)) {
                if (old.get("type").getAsInt() == type) server.list("captchas").remove(old);
            }
            JsonObject captcha = new JsonObject();
            captcha.addProperty("phone", phone);
            captcha.addProperty("type", type);
            captcha.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            captcha.addProperty("voice", "1".equals(req.param("voice")));
            server.list("captchas").add(captcha);
            return StubServer.json(message(req.intParam("voice", 0) == 1 ? "语音验证码已发送" : "验证码已发送"));
        });
        server.on("POST", "/Captcha/check", req -> checkCaptcha(server, req.param("phone"), req.intParam("type", 1), req.param("code"), false)
                ? StubServer.json(message("验证通过")) : StubServer.error(400, "验证码错误"));
        server.on("POST", "/User/register", req -> {
            String phone = req.param("phone");
            if (byPhone(server, phone) != null) return StubServer.error(400, "该手机号已注册");
            if (!checkCaptcha(server, phone, 2, req.param("code"), true)) return StubServer.error(400, "验证码错误");
            JsonObject user = newUser(server, phone);
            user.addProperty("password", req.param("password"));
            user.addProperty("entrance", req.param("entrance"));
            return StubServer.json(publicUser(user));
        });
        server.on("POST", "/User/resetPassword", req -> {
            JsonObject user = byPhone(server, req.param("phone"));
            if (user == null) return StubServer.error(400, "该手机号尚未注册");
            if (!checkCaptcha(server, req.param("phone"), 4, req.param("code"), true)) return StubServer.error(400, "验证码错误");
            user.addProperty("password", req.param("password"));
            user.remove("token");
            return StubServer.json(message("密码设置成功"));
        });
        server.on("POST", "/User/realNameAuth", req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "登录已过期，请重新登录");
            String idCard = req.param("idCard");
            if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) return StubServer.error(400, "身份证号格式不正确");
            user.addProperty("realName", req.param("realName"));
            user.addProperty("idCard", idCard);
            return StubServer.json(realNameInfo(user));
        });
        server.on("GET", "/User/realNameInfo", req -> {
            JsonObject user = user(server, req);
            return user == null ? StubServer.error(401, "登录已过期，请重新登录") : StubServer.json(realNameInfo(user));
        });
        server.on("GET", "/User/subjoinInfo", req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "登录已过期，请重新登录");
            int unread = 0;
            for (JsonObject m : server.where("messages", "userID", str(user, "userID"))) {
                if (m.get("isRead").getAsInt() == 0) unread++;
            }
            JsonObject info = new JsonObject();
            info.addProperty("messageCount", unread);
            info.addProperty("unbindingCouponCount", server.where("unboundCoupons", "userID", str(user, "userID")).size());
            return StubServer.json(info);
        });

        // ---- 启动广告、首页 ----
        server.on("GET", "/Home/Launch", req -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : server.list("launchAds")) {
                JsonArray city = e.getAsJsonObject().getAsJsonArray("city");
                if (city == null || city.size() == 0 || city.toString().contains("\"中国\"")
                        || (req.param("city") != null && city.toString().contains("\"" + req.param("city") + "\""))) {
                    ads.add(e);
                }
            }
            return StubServer.json(ads);
        });
        server.on("GET", "/Home/slideshow", req -> {
            List<JsonObject> slides = server.where("slideshows", "key", req.param("key"));
            return StubServer.json(StubServer.GSON.toJsonTree(slides));
        });
        server.on("GET", "/moduleConfig/moduleList", req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "登录已过期，请重新登录");
            List<JsonObject> saved = server.where("homeModules", "userID", str(user, "userID"));
            return StubServer.json(saved.isEmpty() ? new JsonArray() : saved.get(0).get("modules"));
        });
        server.on("POST", "/moduleConfig/save", req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "登录已过期，请重新登录");
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, String> p : req.params.entrySet()) {
                if (p.getKey().startsWith("moduleList")) names.add(p.getValue());
            }
            if (names.size() > 11) return StubServer.error(400, "最多选择11个常用应用");
            for (JsonObject old : server.where("homeModules", "userID", str(user, "userID"))) {
                server.list("homeModules").remove(old);
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("userID", str(user, "userID"));
            saved.add("modules", StubServer.GSON.toJsonTree(names));
            server.list("homeModules").add(saved);
            return StubServer.json(saved.get("modules"));
        });

        // ---- 消息 ----
        server.on("GET", "/Message/newest", req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "登录已过期，请重新登录");
            JsonArray result = new JsonArray();
            for (int type : new int[]{0, 1, 20}) {
                List<JsonObject> list = messages(server, user, String.valueOf(type));
                if (list.isEmpty()) continue;
                int unread = 0;
                for (JsonObject m : list) {
                    if (m.get("isRead").getAsInt() == 0) unread++;
                }
                JsonObject newest = new JsonObject();
                newest.addProperty("messageType", type);
                newest.addProperty("title", str(list.get(0), "title"));
                newest.addProperty("date", str(list.get(0), "date"));
                newest.addProperty("hasUnread", unread > 0 ? 1 : 0);
                newest.addProperty("unreadCount", unread);
                result.add(newest);
            }
            return StubServer.json(result);
        });
        StubServer.Handler messageList = req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "登录已过期，请重新登录");
            return StubServer.json(StubServer.page(messages(server, user, req.param("typeCode")), req.intParam("page", 1), MESSAGE_PAGE_SIZE));
        };
        server.on("GET", "/Message/messageList", messageList);
        server.on("GET", "/Message/useCarNotifyList", messageList);
        server.on("POST", "/Message/setRead", req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "登录已过期，请重新登录");
            for (JsonObject m : server.where("messages", "messageID", req.param("messageID"))) {
                if (str(m, "userID").equals(str(user, "userID"))) {
                    m.addProperty("isRead", req.intParam("status", 1));
                    return StubServer.json(m);
                }
            }
            return StubServer.error(400, "消息不存在");
        });

        // ---- 投诉建议 ----
        server.on("GET", "/Feedback/options", req -> StubServer.json(server.list("feedbackOptions")));
        server.on("POST", "/Feedback/complaint", req -> {
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return StubServer.error(400, "请填写投诉内容");
            JsonObject user = user(server, req);
            JsonObject complaint = new JsonObject();
            complaint.addProperty("complaintID", "C" + (server.list("complaints").size() + 1));
            complaint.addProperty("userID", user == null ? "" : str(user, "userID"));
            for (String key : new String[]{"adviceID", "siteID", "shopID", "content"}) {
                complaint.addProperty(key, req.param(key));
            }
            server.list("complaints").add(complaint);
            return StubServer.json(complaint);
        });

        // ---- 会员活动 ----
        server.on("GET", "/memberActivities/tags", req -> {
            List<String> tags = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();
            for (JsonElement e : server.list("memberActivities")) {
                String tag = str(e.getAsJsonObject(), "tag");
                if (tag.isEmpty()) continue;
                int i = tags.indexOf(tag);
                if (i < 0) {
                    tags.add(tag);
                    counts.add(1);
                } else {
                    counts.set(i, counts.get(i) + 1);
                }
            }
            JsonArray result = new JsonArray();
            for (int i = 0; i < tags.size(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("text", tags.get(i));
                item.addProperty("count", String.valueOf(counts.get(i)));
                result.add(item);
            }
            return StubServer.json(result);
        });
        server.on("GET", "/memberActivities/activitiesList", req -> {
            String tag = req.param("tag") == null ? "" : req.param("tag");
            String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.list("memberActivities")) {
                JsonObject a = e.getAsJsonObject();
                if ((tag.isEmpty() || tag.equals(str(a, "tag")))
                        && (keyword.isEmpty() || str(a, "title").contains(keyword) || str(a, "introduce").contains(keyword))) {
                    found.add(a);
                }
            }
            return StubServer.json(StubServer.page(found, req.intParam("page", 1), ACTIVITY_PAGE_SIZE));
        });
        server.on("POST", "/Payment/applyForRefund", req -> {
            List<JsonObject> orders = server.where("payOrders", "orderID", req.param("orderID"));
            if (orders.isEmpty()) return StubServer.error(400, "订单不存在");
            JsonObject order = orders.get(0);
            if (!"paid".equals(str(order, "status"))) return StubServer.error(400, "订单未支付，不能退款");
            String reason = req.param("reason");
            if (reason == null || reason.trim().isEmpty()) return StubServer.error(400, "请选择退款原因");
            order.addProperty("status", "refunding");
            JsonObject refund = new JsonObject();
            refund.addProperty("orderID", req.param("orderID"));
            refund.addProperty("reason", reason);
            server.list("refunds").add(refund);
            return StubServer.json(refund);
        });
    }

    /** 当前用户：请求头 token（或参数 token）对应的用户，未登录为 null */
    public static JsonObject user(StubServer server, StubServer.Request req) {
        String token = req.headers.get("token");
        if (token == null || token.isEmpty()) token = req.param("token");
        if (token == null || token.isEmpty()) return null;
        List<JsonObject> users = server.where("users", "token", token);
        return users.isEmpty() ? null : users.get(0);
    }

    private static JsonObject byPhone(StubServer server, String phone) {
        List<JsonObject> users = server.where("users", "phoneNumber", phone);
        return users.isEmpty() ? null : users.get(0);
    }

    private static JsonObject newUser(StubServer server, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("userID", "U" + (server.list("users").size() + 1));
        user.addProperty("phoneNumber", phone);
        user.addProperty("nickName", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        server.list("users").add(user);
        return user;
    }

    /** 验证码是否正确；consume 时用掉它 */
    private static boolean checkCaptcha(StubServer server, String phone, int type, String code, boolean consume) {
        for (JsonObject captcha : server.where("captchas", "phone", phone)) {
            if (captcha.get("type").getAsInt() == type && str(captcha, "code").equals(code)) {
                if (consume) server.list("captchas").remove(captcha);
                return true;
            }
        }
        return false;
    }

    /** 该用户某类消息，最新的在前 */
    private static List<JsonObject> messages(StubServer server, JsonObject user, String typeCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : server.where("messages", "userID", str(user, "userID"))) {
            if (str(m, "typeCode").equals(typeCode)) list.add(m);
        }
        Collections.sort(list, (a, b) -> str(b, "date").compareTo(str(a, "date")));
        return list;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("idCard");
        return copy;
    }

    private static JsonObject realNameInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        boolean authenticated = user.has("idCard");
        info.addProperty("authenticated", authenticated);
        info.addProperty("realName", authenticated ? str(user, "realName") : "");
        String idCard = str(user, "idCard");
        info.addProperty("idCard", authenticated ? idCard.substring(0, 4) + "**********" + idCard.substring(14) : "");
        return info;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
