/*
 * Serves the points-mall, score-bill and phone-recharge endpoints from the stub server's in-memory
 * collections. A car's points are recomputed on each call as the sum of its scoreBills numbers.
 * Exchanging goods appends a negative bill, lowers effectiveScore in myAutos and adds a
 * scoreOrders entry. When the goods also cost cash, or when a phone recharge is ordered, an unpaid
 * payOrders entry is added, and the order detail and pay endpoints read that entry.
 */
package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import hxqc.mall.stub.StubServer;

/**
 * Points mall (com.ixroro.mall.pointstore.api.PointStoreApi), score bills (BillController) and phone
 * recharge (RechargeController). Collections:
 * scoreGoods ({sGoodsID, name, siteID, shopID, shopName, priceText, score, cash, goodsType, thumbnails, brand, series, project,
 * effective, supportShopType, description, introduce, goodsPic, shopInfo}),
 * scoreGoodsFilters (the filter groups: [{filterLabel, filterItem: [{filterKey, filterValue, label}]}]),
 * scoreBills ({myAutoID, billID, payTime "yyyy-MM-dd HH:mm:ss", description, number}: a car's points are the
 * sum of its numbers; an exchange also lowers effectiveScore in myAutos), scoreOrders (created, with the userID; in the
 * order list, OrdersHandlers), payOrders (created,
 * read by the pay endpoints),
 * rechargeAmountConfig ({max, list, scoreRate}), prepaidHistory ({userID, phoneNumber, name}),
 * rechargeOrders (created), users (MainHandlers).
 */
public class PointsHandlers implements StubServer.Module {

    @Override
    public void register(final StubServer server) {
        // 商品筛选：关键字、品牌、项目、商品类型、车系、积分区间（score=最小-最大）、可用积分内（myAutoID）、分页
        server.on("GET", "/ScoreGoods/filter", req -> {
            int carScore = req.param("myAutoID") == null || req.param("myAutoID").isEmpty() ? -1 : score(server, req.param("myAutoID"));
            List<JsonElement> result = new ArrayList<>();
            for (JsonElement element : server.list("scoreGoods")) {
                JsonObject goods = element.getAsJsonObject();
                if (!matches(goods, "name", req.param("keyword"), true) || !matches(goods, "brand", req.param("brand"), false)
                        || !matches(goods, "project", req.param("project"), false) || !matches(goods, "goodsType", req.param("goodsType"), false)
                        || !matches(goods, "series", req.param("series"), false)) continue;
                int goodsScore = intOf(goods, "score");
                String range = req.param("score");
                if (range != null && range.contains("-")) {
                    String[] bounds = range.split("-", -1);
                    if (!bounds[0].isEmpty() && goodsScore < Integer.parseInt(bounds[0])) continue;
                    if (bounds.length > 1 && !bounds[1].isEmpty() && goodsScore > Integer.parseInt(bounds[1])) continue;
                }
                if (carScore >= 0 && goodsScore > carScore) continue;
                result.add(goods);
            }
            return StubServer.json(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 20)));
        });

        // 推荐商品：该车系的商品，未指定车系时全部
        server.on("GET", "/ScoreGoods/recommend", req -> {
            JsonArray result = new JsonArray();
            for (JsonElement element : server.list("scoreGoods")) {
                if (matches(element.getAsJsonObject(), "series", req.param("series"), false)) result.add(element);
            }
            return StubServer.json(result);
        });

        // 筛选参数：各组只留该站点商品里有的选项；项目按所选品牌收窄，其后各组按所选品牌和项目收窄；积分区间不变
        server.on("GET", "/ScoreGoods/filterArgument", req -> {
            JsonArray result = new JsonArray();
            for (JsonElement element : server.list("scoreGoodsFilters")) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement item : group.getAsJsonArray("filterItem")) {
                    String key = item.getAsJsonObject().get("filterKey").getAsString();
                    if ("score".equals(key) || offered(server, req, key, item.getAsJsonObject().get("filterValue").getAsString())) items.add(item);
                }
                group.add("filterItem", items);
                result.add(group);
            }
            return StubServer.json(result);
        });

        server.on("GET", "/ScoreGoods/detail", req -> {
            JsonObject goods = goods(server, req.param("sGoodsID"));
            return goods == null ? StubServer.error(400, "商品不存在") : StubServer.json(goods);
        });

        // 订单预览：车辆可用积分，积分不足时不可兑换
        server.on("GET", "/ScoreGoods/orderPrepare", req -> {
            JsonObject goods = goods(server, req.param("sGoodsID"));
            if (goods == null) return StubServer.error(400, "商品不存在");
            int available = score(server, req.param("myAutoID"));
            JsonObject answer = new JsonObject();
            answer.addProperty("myAutoID", req.param("myAutoID"));
            answer.addProperty("effectiveScore", String.valueOf(available));
            answer.addProperty("score", goods.get("score").getAsString());
            boolean enough = available >= intOf(goods, "score");
            answer.addProperty("buyAble", enough ? "1" : "0");
            JsonArray conditions = new JsonArray();
            if (!enough) conditions.add("积分不足");
            answer.add("specialCondition", conditions);
            return StubServer.json(answer);
        });

        // 提交订单：扣除车辆积分（记一条消费流水）；需付现金的订单待支付，并建支付单
        server.on("POST", "/ScoreGoods/orderSubmit", req -> {
            JsonObject goods = goods(server, req.param("sGoodsID"));
            if (goods == null) return StubServer.error(400, "商品不存在");
            String myAutoID = req.param("myAutoID");
            if (myAutoID == null || myAutoID.isEmpty()) return StubServer.error(400, "请选择兑换车辆");
            int price = intOf(goods, "score");
            if (score(server, myAutoID) < price) return StubServer.error(400, "积分不足，无法兑换");
            String now = now();
            String orderID = "SO" + System.nanoTime();
            JsonObject bill = new JsonObject();
            bill.addProperty("myAutoID", myAutoID);
            bill.addProperty("billID", orderID);
            bill.addProperty("payTime", now);
            bill.addProperty("description", "兑换" + goods.get("name").getAsString());
            bill.addProperty("number", -price);
            server.list("scoreBills").add(bill);
            // 车辆资料（MaintenanceHandlers 的 myAutos）里的可用积分同样扣除
            for (JsonObject car : server.where("myAutos", "myAutoID", myAutoID)) {
                if (car.has("effectiveScore")) car.addProperty("effectiveScore", String.valueOf(intOf(car, "effectiveScore") - price));
            }
            double cash = goods.has("cash") ? Double.parseDouble(goods.get("cash").getAsString()) : 0;
            JsonObject order = new JsonObject();
            order.addProperty("orderID", orderID);
            JsonObject user = user(server, req);
            if (user != null) order.add("userID", user.get("userID"));
            order.addProperty("myAutoID", myAutoID);
            order.addProperty("sGoodsID", goods.get("sGoodsID").getAsString());
            order.addProperty("orderCreateTime", now);
            order.addProperty("paymentStatus", cash > 0 ? "0" : "10");
            order.addProperty("paidScore", String.valueOf(price));
            order.addProperty("paidCash", String.valueOf(cash));
            server.list("scoreOrders").add(order);
            if (cash > 0) {
                JsonObject payOrder = new JsonObject();
                payOrder.addProperty("orderID", orderID);
                payOrder.addProperty("amount", String.valueOf(cash));
                payOrder.addProperty("status", "unpaid");
                server.list("payOrders").add(payOrder);
            }
            return StubServer.json(order);
        });

        // 订单详情：待支付（10）直到支付单已付，之后已完成（20）
        server.on("GET", "/ScoreGoods/orderDetail", req -> {
            List<JsonObject> orders = server.where("scoreOrders", "orderID", req.param("orderID"));
            if (orders.isEmpty()) return StubServer.error(400, "订单不存在");
            JsonObject order = orders.get(0).deepCopy();
            JsonObject goods = goods(server, order.get("sGoodsID").getAsString());
            List<JsonObject> payOrders = server.where("payOrders", "orderID", order.get("orderID").getAsString());
            boolean waiting = !payOrders.isEmpty() && !"paid".equals(payOrders.get(0).get("status").getAsString());
            order.addProperty("orderStatus", waiting ? "10" : "20");
            order.addProperty("orderStatusText", waiting ? "待支付" : "已完成");
            if (goods != null) {
                order.add("goodsInfo", goods);
                order.add("goodsType", goods.get("goodsType"));
            }
            return StubServer.json(order);
        });

        server.on("GET", "/ScoreGoods/freeLotteryCount", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("count", server.list("lotteryChances").size());
            return StubServer.json(answer);
        });

        // 积分账单：车辆（userID 为 myAutoID）的流水按月分组，scoreType 0 全部 10 获得 20 消费；
        // 调用方把页码放在 month、每页条数放在 currentDate（ScoreManagerFragment2）
        server.on("GET", "/Bill/scoreBillSummary", req -> {
            String myAutoID = req.param("userID");
            String type = req.param("scoreType");
            int obtain = 0, expend = 0;
            List<JsonObject> matters = new ArrayList<>();
            for (JsonObject bill : server.where("scoreBills", "myAutoID", myAutoID)) {
                int number = intOf(bill, "number");
                if (number > 0) obtain += number; else expend -= number;
                if ("10".equals(type) && number <= 0 || "20".equals(type) && number >= 0) continue;
                matters.add(bill);
            }
            matters.sort((a, b) -> b.get("payTime").getAsString().compareTo(a.get("payTime").getAsString()));
            int page = parse(req.param("month"), 1), size = parse(req.param("currentDate"), 15);
            JsonArray pageItems = StubServer.page(matters, page, size);
            Map<String, JsonObject> months = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonElement element : pageItems) {
                JsonObject matter = element.getAsJsonObject();
                String month = matter.get("payTime").getAsString().substring(0, 7);
                JsonObject group = months.get(month);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("month", month);
                    group.addProperty("obtainMonth", 0);
                    group.addProperty("expendMonth", 0);
                    group.add("matter", new JsonArray());
                    months.put(month, group);
                }
                int number = intOf(matter, "number");
                String key = number > 0 ? "obtainMonth" : "expendMonth";
                group.addProperty(key, group.get(key).getAsInt() + Math.abs(number));
                group.getAsJsonArray("matter").add(matter);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("billCount", pageItems.size());
            answer.addProperty("curPage", String.valueOf(page));
            answer.addProperty("obtain", String.valueOf(obtain));
            answer.addProperty("expendamount", String.valueOf(expend));
            answer.addProperty("balance", String.valueOf(obtain - expend));
            JsonArray billList = new JsonArray();
            for (JsonObject group : months.values()) billList.add(group);
            answer.add("billList", billList);
            return StubServer.json(answer);
        });

        // 充值
        server.on("GET", "/Recharge/amountConfig", req -> StubServer.json(server.object("rechargeAmountConfig")));

        server.on("GET", "/Recharge/history", req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "登录已失效，请重新登录");
            return StubServer.json(server.where("prepaidHistory", "userID", user.get("userID").getAsString()));
        });

        // 充值金额赠送的积分：金额 × scoreRate
        server.on("GET", "/Score/score", req -> {
            double amount = Double.parseDouble(req.param("amount"));
            JsonObject config = server.object("rechargeAmountConfig");
            double rate = config.has("scoreRate") ? config.get("scoreRate").getAsDouble() : 0;
            JsonObject answer = new JsonObject();
            answer.addProperty("score", (int) (amount * rate));
            return StubServer.json(answer);
        });

        // 下单：手机号须为 1 开头的 11 位数字，金额为配置中的金额或不超过上限；建待支付的支付单
        server.on("POST", "/Recharge/createOrder", req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "登录已失效，请重新登录");
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return StubServer.error(400, "请输入正确的手机号码");
            double amount;
            try {
                amount = Double.parseDouble(req.param("amount"));
            } catch (RuntimeException e) {
                return StubServer.error(400, "请选择充值金额");
            }
            JsonObject config = server.object("rechargeAmountConfig");
            int max = config.has("max") ? config.get("max").getAsInt() : 0;
            if (amount <= 0 || amount > max) return StubServer.error(400, "充值金额超出范围");
            String orderID = "RC" + System.nanoTime();
            String name = "";
            boolean known = false;
            for (JsonObject history : server.where("prepaidHistory", "userID", user.get("userID").getAsString())) {
                if (phone.equals(history.get("phoneNumber").getAsString())) {
                    known = true;
                    name = history.has("name") ? history.get("name").getAsString() : "";
                }
            }
            if (!known) {
                JsonObject history = new JsonObject();
                history.addProperty("userID", user.get("userID").getAsString());
                history.addProperty("phoneNumber", phone);
                history.addProperty("name", name);
                server.list("prepaidHistory").add(history);
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderID", orderID);
            order.addProperty("phoneNumber", phone);
            order.addProperty("name", name);
            order.addProperty("money", amount);
            double rate = config.has("scoreRate") ? config.get("scoreRate").getAsDouble() : 0;
            order.addProperty("score", (int) (amount * rate));
            server.list("rechargeOrders").add(order);
            JsonObject payOrder = new JsonObject();
            payOrder.addProperty("orderID", orderID);
            payOrder.addProperty("amount", String.valueOf(amount));
            payOrder.addProperty("status", "unpaid");
            server.list("payOrders").add(payOrder);
            JsonObject answer = new JsonObject();
            answer.addProperty("orderID", orderID);
            return StubServer.json(answer);
        });

        // 充值结果：backData 为订单号
        server.on("GET", "/Recharge/result", req -> {
            List<JsonObject> orders = server.where("rechargeOrders", "orderID", req.param("backData"));
            return orders.isEmpty() ? StubServer.error(400, "订单不存在") : StubServer.json(orders.get(0));
        });
    }

    private static JsonObject goods(StubServer server, String id) {
        List<JsonObject> goods = server.where("scoreGoods", "sGoodsID", id);
        return goods.isEmpty() ? null : goods.get(0);
    }

    /** 车辆可用积分：流水之和 */
    private static int score(StubServer server, String myAutoID) {
        int sum = 0;
        for (JsonObject bill : server.where("scoreBills", "myAutoID", myAutoID)) sum += intOf(bill, "number");
        return sum;
    }

    private static JsonObject user(StubServer server, StubServer.Request req) {
        String token = req.headers.get("token");
        List<JsonObject> users = token == null ? new ArrayList<JsonObject>() : server.where("users", "token", token);
        return users.isEmpty() ? null : users.get(0);
    }

    /** 空条件匹配全部，没有该字段的商品适用全部；contains 为真时按包含匹配 */
    /** Whether a goods of the request's site (and of its brand, and project, for the groups after them) has this value. */
    private static boolean offered(StubServer server, StubServer.Request req, String key, String value) {
        for (JsonElement element : server.list("scoreGoods")) {
            JsonObject goods = element.getAsJsonObject();
            if (!matches(goods, "siteID", req.param("siteID"), false)) continue;
            if (!"brand".equals(key) && !matches(goods, "brand", req.param("brand"), false)) continue;
            if (!"brand".equals(key) && !"project".equals(key) && !matches(goods, "project", req.param("project"), false)) continue;
            if (goods.has(key) && value.equals(goods.get(key).getAsString())) return true;
        }
        return false;
    }

    private static boolean matches(JsonObject item, String field, String value, boolean contains) {
        if (value == null || value.isEmpty()) return true;
        if (!item.has(field) || item.get(field).isJsonNull()) return true;
        String actual = item.get(field).getAsString();
        return contains ? actual.contains(value) : actual.equals(value);
    }

    private static int intOf(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? (int) Double.parseDouble(item.get(field).getAsString()) : 0;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
