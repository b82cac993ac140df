/*
 * Registers HTTP handlers on the StubServer for route updates, version checks, payment creation
 * and a few HTML pages, and answers each one from the server's named in-memory JSON collections.
 * The route and version endpoints first check an MD5 signature built from the path, appKey,
 * timestamp and the app's secret, using appSecret. The router answer is then 3DES-CBC encrypted,
 * with that secret as key and its first 8 characters as IV, and Base64 encoded. createPayment
 * appends to the payments collection, which h5pay later searches by paymentNo.
 */
package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import hxqc.mall.stub.StubServer;

/**
 * Conf (routes, version), pay and web page endpoints (com.ixroro.conf RouteApiClient/UpdateApiClient,
 * com.ixroro.mall.payment.api.PaymentApi, HXWebActivity/ChatWebActivity pages). Collections:
 * confApps ({appKey,appSecret}), routeModules ({module,instruction,url,android_router,android_params,updateTime}),
 * appReleases ({appKey,os,versionNum,versionCode,url,description,minVersion,forcedUpdate}),
 * payOrders ({orderID,amount,status}), paymentMethods ({paymentID,title,payChannelCode}), payments (created),
 * webPages ({id,title,body}); the lucky draw page reads myAutos ({userID,myAutoID}) and scoreBills ({myAutoID,number}).
 */
public class CoreHandlers implements StubServer.Module {

    @Override
    public void register(final StubServer server) {
        // 路由更新：lastTime 之后更新的模块，3DES(应用 secret, 向量 secret 前8位) 加密后 Base64
        server.on("GET", "/apis/router", req -> {
            String secret = appSecret(server, req);
            if (secret == null) return StubServer.error(400, "签名错误");
            long lastTime = parseLong(req.param("lastTime"));
            long newest = lastTime;
            JsonArray data = new JsonArray();
            for (JsonElement element : server.list("routeModules")) {
                long updateTime = parseLong(element.getAsJsonObject().get("updateTime").getAsString());
                if (updateTime > lastTime) {
                    data.add(element);
                    newest = Math.max(newest, updateTime);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("lastTime", String.valueOf(newest));
            answer.add("data", data);
            return StubServer.json(encrypt(secret, answer.toString()));
        });

        // 版本检查：该应用该系统最新的发布
        server.on("GET", "/apis/release/version", req -> {
            if (appSecret(server, req) == null) return StubServer.error(400, "签名错误");
            JsonObject latest = null;
            for (JsonObject release : server.where("appReleases", "appKey", req.param("appKey"))) {
                if (release.get("os").getAsString().equalsIgnoreCase(req.param("os"))
                        && (latest == null || release.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) {
                    latest = release;
                }
            }
            return latest == null ? StubServer.error(400, "暂无版本信息") : StubServer.json(latest);
        });

        server.on("GET", "/Payment/paymentList", req -> {
            if (order(server, req) == null) return StubServer.error(400, "订单不存在");
            return StubServer.json(server.list("paymentMethods"));
        });
        server.on("POST", "/Payment/pay", req -> createPayment(server, req, null));
        server.on("POST", "/Payment/payWithType", req -> createPayment(server, req, req.param("payType")));

        // 微信H5支付页：跳转 weixin:// 支付
        server.on("GET", "/Payment/h5pay", req -> {
            List<JsonObject> payments = server.where("payments", "paymentNo", req.param("paymentNo"));
            if (payments.isEmpty()) return page(400, "支付", "支付单不存在");
            return page(200, "微信支付", "<a href=\"weixin://wap/pay?prepayid=" + req.param("paymentNo") + "\">支付 "
                    + payments.get(0).get("amount").getAsString() + " 元</a>");
        });

        // H5 页面
        server.on("GET", "/h5/page", req -> {
            List<JsonObject> pages = server.where("webPages", "id", req.param("id"));
            if (pages.isEmpty()) return page(400, "页面不存在", "页面不存在");
            JsonObject found = pages.get(0);
            return page(200, found.get("title").getAsString(), found.get("body").getAsString());
        });

        // 积分抽奖页（ApiUrls.luckDrawUrl）：当前用户各车积分（scoreBills 之和）
        server.on("GET", "/wuhan/Integralmall/Luckdraw/index.html", req -> {
            JsonObject user = MainHandlers.user(server, req);
            if (user == null) return page(200, "积分抽奖", "<p>登录后参与积分抽奖</p>");
            int points = 0;
            for (JsonObject auto : server.where("myAutos", "userID", user.get("userID").getAsString())) {
                for (JsonObject bill : server.where("scoreBills", "myAutoID", auto.get("myAutoID").getAsString())) {
                    points += (int) Double.parseDouble(bill.get("number").getAsString());
                }
            }
            return page(200, "积分抽奖", "<p>我的积分：" + points + "</p>");
        });

        // 在线客服页（ChatConfig.BASE_URL）：按 cookie HXKF_PARAM 中的用户问候
        server.on("GET", "/", req -> {
            String cookie = req.headers.get("cookie");
            String name = "游客";
            if (cookie != null && cookie.contains("HXKF_PARAM=")) {
                String param = cookie.substring(cookie.indexOf("HXKF_PARAM=") + 11).split(";")[0];
                JsonObject chat = StubServer.GSON.fromJson(param, JsonObject.class);
                if (chat != null && chat.has("uname") && !"0".equals(chat.get("uname").getAsString())) {
                    name = chat.get("uname").getAsString();
                }
            }
            return page(200, "在线客服", "您好，" + name);
        });
    }

    private static StubServer.Response createPayment(StubServer server, StubServer.Request req, String payType) {
        JsonObject order = order(server, req);
        if (order == null) return StubServer.error(400, "订单不存在");
        if ("paid".equals(order.get("status").getAsString())) return StubServer.error(400, "订单已支付");
        List<JsonObject> methods = server.where("paymentMethods", "paymentID", req.param("paymentID"));
        if (methods.isEmpty()) return StubServer.error(400, "请选择支付方式");
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentNo", "P" + (server.list("payments").size() + 1));
        payment.addProperty("orderID", req.param("orderID"));
        payment.addProperty("paymentID", req.param("paymentID"));
        payment.addProperty("payChannelCode", payType != null ? payType : methods.get(0).get("payChannelCode").getAsString());
        payment.addProperty("amount", order.get("amount").getAsString());
        payment.addProperty("status", "unpaid");
        server.list("payments").add(payment);
        JsonObject answer = new JsonObject();
        answer.addProperty("paymentNo", payment.get("paymentNo").getAsString());
        answer.addProperty("orderInfo", "out_trade_no=" + payment.get("paymentNo").getAsString() + "&total_amount="
                + payment.get("amount").getAsString() + "&channel=" + payment.get("payChannelCode").getAsString());
        return StubServer.json(answer);
    }

    private static JsonObject order(StubServer server, StubServer.Request req) {
        List<JsonObject> orders = server.where("payOrders", "orderID", req.param("orderID"));
        return orders.isEmpty() ? null : orders.get(0);
    }

    /** 应用 secret，签名 md5(路径 + appKey + timestamp + secret) 不符时为 null */
    private static String appSecret(StubServer server, StubServer.Request req) {
        List<JsonObject> apps = server.where("confApps", "appKey", req.param("appKey"));
        if (apps.isEmpty()) return null;
        String secret = apps.get(0).get("appSecret").getAsString();
        String sign = md5(req.path + req.param("appKey") + req.param("timestamp") + secret);
        return sign.equals(req.param("sign")) ? secret : null;
    }

    private static String encrypt(String secret, String text) {
        try {
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(secret.getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec(secret.substring(0, 8).getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static StubServer.Response page(int status, String title, String body) {
        return new StubServer.Response(status, "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>");
    }
}
