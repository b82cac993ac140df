/*
 * Registers HTTP handlers on StubServer that answer coupon, order, service-evaluation and QR-scan
 * requests from in-memory JSON collections. Several handlers first resolve the caller from the
 * token header against users and answer 401 when that fails, and list endpoints page their results
 * with page 1 and count 15 as defaults. The order endpoints share rows(), which rebuilds the list
 * rows on each request: some rows wrap the stored objects and others wrap fresh copies, so edits
 * made through subOrder, such as a cancel, persist only for the former, apart from the extra
 * status write to maintenanceOrders.
 */
package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import hxqc.mall.stub.StubServer;

/**
 * Coupons (CouponApi, H5UrlBuilder.getCouponList), orders (H5UrlBuilder.getOrderList, com.ixroro.order.api.OrderApi),
 * service evaluation (EvaluationApi) and scanned QR codes (com.ixroro.mall.qr.scanner.ScanApi).
 * The user is the one whose token is in the "token" header (collection users).
 * Collections: coupons ({userID, couponID, couponGroupID, couponType, category (the type group a list asks for, e.g. 50),
 * statusCode, myAutoID, ...CashVolumeCoupon}),
 * unboundCoupons ({userID, couponID, couponGroupID, ...}; bound ones move to coupons),
 * orders ({userID, orderType (10 买车, 20 修车, 30 车服务, 70 维保查询, 60 积分商城), one sub-order field of OrderListBean
 * e.g. maintenance4SShop / repair / shopSeckillAuto holding orderID, orderStatus, refundStatus, refundAmount...});
 * the order list also holds the orders the other parts create (see rows): shop_orders of special cars and promotions, maintenanceOrders,
 * maintainPackageOrders, obdOrders, ew_warranties, scoreOrders (with scoreGoods and payOrders), maintenanceQueryOrders.
 * serviceEvaluations ({userID, orderID, status (10 待评价, 20 已评价), score, ...ServiceDetailModel; answer and orderScore
 * are stored on submit}), qrCodes ({content, valueType (10 线下工单支付, 20 隔空互传), offlineWorkOrder, value}).
 */
public class OrdersHandlers implements StubServer.Module {

    @Override
    public void register(final StubServer server) {
        // ---- 优惠券 ----
        server.on("GET", "/Coupon/couponList", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject coupon : server.where("coupons", "userID", userID)) {
                if (!matches(coupon, "statusCode", req.param("status"), "0")) continue;
                if (!ofType(coupon, req.param("couponType"))) continue;
                if (!matches(coupon, "myAutoID", req.param("groupID"), "")) continue;
                result.add(coupon);
            }
            return StubServer.json(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 15)));
        });
        server.on("GET", "/Coupon/count", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            String myAutoID = req.param("");
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject coupon : server.where("coupons", "userID", userID)) {
                if (matches(coupon, "myAutoID", myAutoID, "")) coupons.add(coupon);
            }
            JsonObject count = counts(coupons, req.param("couponType"));
            count.add("deductible", counts(coupons, "10"));
            count.add("maintenanceItem", counts(coupons, "20"));
            count.add("groupMaintenance", counts(coupons, "30"));
            count.add("buyCar", counts(coupons, "50"));
            return StubServer.json(count);
        });
        server.on("GET", "/Coupon/detail", req -> {
            JsonObject coupon = first(server.where("coupons", "couponID", req.param("couponID")));
            if (coupon == null) coupon = first(server.where("unboundCoupons", "couponID", req.param("couponID")));
            return coupon == null ? StubServer.error(400, "优惠券不存在") : StubServer.json(coupon);
        });
        server.on("GET", "/Coupon/unbinding", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            return StubServer.json(StubServer.page(server.where("unboundCoupons", "userID", userID),
                    req.intParam("page", 1), req.intParam("count", 15)));
        });
        // couponID binds one coupon, couponGroupID every coupon of the group; the car's myAutoID comes under the name ""
        server.on("POST", "/Coupon/bindingToAuto", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            String myAutoID = req.param("");
            if (myAutoID == null || myAutoID.isEmpty()) return StubServer.error(400, "请选择要绑定的车辆");
            List<JsonObject> bound = new ArrayList<>();
            for (JsonObject coupon : server.where("unboundCoupons", "userID", userID)) {
                if (matches(coupon, "couponID", req.param("couponID"), "") && matches(coupon, "couponGroupID", req.param("couponGroupID"), "")) {
                    bound.add(coupon);
                }
            }
            if (bound.isEmpty()) return StubServer.error(400, "优惠券不存在或已绑定");
            for (JsonObject coupon : bound) {
                server.list("unboundCoupons").remove(coupon);
                coupon.addProperty("myAutoID", myAutoID);
                server.list("coupons").add(coupon);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", bound.size());
            return StubServer.json(answer);
        });

        // ---- 订单 ----
        server.on("GET", "/Order/orderList", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject order : rows(server)) {
                if (userID.equals(str(order, "userID")) && ofFilter(order, req.param("status"))) result.add(order);
            }
            return StubServer.json(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 15)));
        });
        server.on("GET", "/Order/orderDetail", req -> {
            JsonObject order = subOrder(server, req.param("orderID"));
            return order == null ? StubServer.error(400, "订单不存在") : StubServer.json(order);
        });
        server.on("POST", "/Order/cancelOrder", req -> {
            JsonObject order = subOrder(server, req.param("orderID"));
            if (order == null) return StubServer.error(400, "订单不存在");
            String reason = req.param("reason");
            if (reason == null || reason.isEmpty()) return StubServer.error(400, "请选择取消原因");
            // 特价车订单: orderStatus 为文字, orderStatusCode 为状态码
            String codeField = order.has("orderStatusCode") ? "orderStatusCode" : "orderStatus";
            String textField = order.has("orderStatusCode") ? "orderStatus" : "orderStatusText";
            if (!"0".equals(str(order, codeField))) return StubServer.error(400, "订单当前状态不可取消");
            order.addProperty(codeField, "-10");
            order.addProperty(textField, "已取消");
            order.addProperty("cancelReason", reason);
            // 保养订单的列表行由 maintenanceOrders 读出：取消记在那里
            for (JsonObject own : server.where("maintenanceOrders", "orderID", req.param("orderID"))) {
                own.addProperty("status", "-10");
                own.addProperty("statusText", "已取消");
            }
            return StubServer.json(order);
        });
        server.on("GET", "/Order/refundInfo", req -> {
            JsonObject order = subOrder(server, req.param("orderID"));
            if (order == null) return StubServer.error(400, "订单不存在");
            String refundStatus = str(order, "refundStatus");
            if (refundStatus.isEmpty() || "10".equals(refundStatus)) return StubServer.error(400, "该订单没有退款信息");
            JsonObject info = new JsonObject();
            for (String field : new String[]{"orderID", "refundStatus", "refundStatusText", "refundAmount", "refundReason", "refundTime", "paymentIDText"}) {
                if (order.has(field)) info.add(field, order.get(field));
            }
            return StubServer.json(info);
        });

        // ---- 服务评价 ----
        server.on("GET", "/serviceScore/orderList", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            return StubServer.json(StubServer.page(evaluations(server, userID, req.param("status")),
                    req.intParam("page", 1), req.intParam("count", 15)));
        });
        server.on("GET", "/serviceScore/orderListCount", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonObject count = new JsonObject();
            count.addProperty("status", req.param("status"));
            count.addProperty("count", String.valueOf(evaluations(server, userID, req.param("status")).size()));
            return StubServer.json(count);
        });
        server.on("GET", "/serviceScore/orderDetail", req -> {
            JsonObject evaluation = first(server.where("serviceEvaluations", "orderID", req.param("orderID")));
            return evaluation == null ? StubServer.error(400, "工单不存在") : StubServer.json(evaluation);
        });
        server.on("POST", "/serviceScore/orderAnswer", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonObject evaluation = first(server.where("serviceEvaluations", "orderID", req.param("orderID")));
            if (evaluation == null || !userID.equals(str(evaluation, "userID"))) return StubServer.error(400, "工单不存在");
            if (!"10".equals(str(evaluation, "status"))) return StubServer.error(400, "该工单已评价");
            int score = req.intParam("orderScore", 0);
            if (score < 1 || score > 5) return StubServer.error(400, "请为本次服务打分");
            JsonArray answer;
            try {
                answer = new JsonParser().parse(req.param("answer") == null ? "[]" : req.param("answer")).getAsJsonArray();
            } catch (RuntimeException e) {
                return StubServer.error(400, "评价内容有误");
            }
            evaluation.add("answer", answer);
            evaluation.addProperty("orderScore", String.valueOf(score));
            evaluation.addProperty("status", "20");
            int available = 0;
            for (JsonObject rated : evaluations(server, userID, "20")) {
                available += intOf(rated, "score");
            }
            JsonObject result = new JsonObject();
            result.addProperty("orderID", str(evaluation, "orderID"));
            result.addProperty("myAutoID", str(evaluation, "myAutoID"));
            result.addProperty("score", str(evaluation, "score"));
            result.addProperty("availableScore", String.valueOf(available));
            result.addProperty("status", "20");
            return StubServer.json(result);
        });

        // ---- 扫码 ----
        server.on("GET", "/QRCode/scan", req -> {
            JsonObject code = first(server.where("qrCodes", "content", req.param("content")));
            if (code == null) return StubServer.error(400, "无法识别的二维码");
            JsonObject answer = code.deepCopy();
            answer.remove("content");
            return StubServer.json(answer);
        });
    }

    private static String userID(StubServer server, StubServer.Request req) {
        String token = req.headers.get("token");
        if (token == null) return null;
        JsonObject user = first(server.where("users", "token", token));
        return user == null ? null : str(user, "userID");
    }

    /** An empty or "any" filter matches everything; otherwise the field must equal it. */
    private static boolean matches(JsonObject item, String field, String filter, String any) {
        return filter == null || filter.isEmpty() || filter.equals(any) || filter.equals(str(item, field));
    }

    /** A coupon type filter names the type itself or its category (e.g. 50 购车券 holds types 1000-1003). */
    private static boolean ofType(JsonObject coupon, String couponType) {
        return matches(coupon, "couponType", couponType, "0") || matches(coupon, "category", couponType, "0");
    }

    private static JsonObject counts(List<JsonObject> coupons, String couponType) {
        int unused = 0, used = 0, overdue = 0;
        for (JsonObject coupon : coupons) {
            if (!ofType(coupon, couponType)) continue;
            String status = str(coupon, "statusCode");
            if ("10".equals(status)) unused++;
            else if ("30".equals(status)) used++;
            else if ("20".equals(status)) overdue++;
        }
        JsonObject count = new JsonObject();
        count.addProperty("unusedCount", unused);
        count.addProperty("usedCount", used);
        count.addProperty("overdueCount", overdue);
        return count;
    }

    /**
     * The order list's rows: the orders collection and the orders the other parts create, each as {userID, orderType,
     * the OrderListBean field: the order in the fields its row reads}. Orders stored in that shape are the row's own
     * (so a cancel changes them); the others are read into a new row on each request.
     */
    private static List<JsonObject> rows(StubServer server) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("orders")) rows.add(e.getAsJsonObject());
        for (JsonObject o : all(server, "shop_orders")) {
            if (o.has("itemName")) rows.add(row(o, "10", "shopSeckillAuto", o));
            else rows.add(row(o, "10", "shopPormotion", o));
        }
        for (JsonObject o : all(server, "maintenanceOrders")) {
            JsonObject order = copy(o, "orderID", "shopID", "amount");
            order.add("shopName", o.get("shopTitle"));
            order.add("amountPayable", o.get("amount"));
            order.addProperty("orderStatus", "10".equals(str(o, "status")) ? "0" : str(o, "status"));
            order.add("orderStatusText", o.get("statusText"));
            JsonArray items = new JsonArray();
            for (JsonElement name : o.getAsJsonArray("items")) {
                JsonObject item = new JsonObject();
                item.add("name", name);
                item.add("goods", new JsonArray());
                items.add(item);
            }
            order.add("maintenanceItem", items);
            rows.add(row(o, "20", "maintenance4SShop", order));
        }
        for (JsonObject o : all(server, "maintainPackageOrders")) {
            JsonObject order = copy(o, "orderID", "shopID", "orderStatus", "orderStatusText");
            JsonObject goods = o.getAsJsonObject("goodsInfo");
            order.add("name", goods.get("name"));
            order.add("groupGoodsID", goods.get("groupGoodsID"));
            order.addProperty("price", num(str(goods, "price")));
            order.addProperty("preferentialPrice", num(str(o, "orderAmount")));
            if (o.has("shopPoint")) order.add("shopTitle", o.getAsJsonObject("shopPoint").get("name"));
            rows.add(row(o, "20", "groupMaintenance", order));
        }
        for (JsonObject o : all(server, "obdOrders")) {
            // 订单详情的 orderStatus 为文字、orderStatusCode 为状态码；列表行读 orderStatus 为状态码
            JsonObject order = o.deepCopy();
            order.add("orderStatus", o.get("orderStatusCode"));
            order.add("orderStatusText", o.get("orderStatus"));
            rows.add(row(o, "30", "buyOBD", order));
        }
        for (JsonObject o : all(server, "ew_warranties")) rows.add(row(o, "30", "qualityInsurance", o));
        for (JsonObject o : all(server, "scoreOrders")) {
            JsonObject order = copy(o, "orderID", "sGoodsID", "paymentStatus");
            JsonObject goods = first(server.where("scoreGoods", "sGoodsID", str(o, "sGoodsID")));
            if (goods != null) {
                for (String field : new String[]{"name", "thumbnails", "priceText", "shopID"}) order.add(field, goods.get(field));
                order.add("shopTitle", goods.get("shopName"));
            }
            JsonObject payOrder = first(server.where("payOrders", "orderID", str(o, "orderID")));
            boolean waiting = payOrder != null && !"paid".equals(str(payOrder, "status"));
            order.addProperty("orderStatus", waiting ? "0" : "20");
            order.addProperty("orderStatusText", waiting ? "待付款" : "已完成");
            rows.add(row(o, "60", "scoreGoods", order));
        }
        for (JsonObject o : all(server, "maintenanceQueryOrders")) rows.add(row(o, "70", "maintenanceRecord", o));
        return rows;
    }

    /**
     * The list's filter: an order type (the type menu: 10 买车, 20 修车 ...) or a state (the Me tab's order buttons:
     * 待付款, 已付款, 待发货, 待收货, 待评价, 退款, 售后), read from the sub-order's status text or its refund status.
     */
    private static boolean ofFilter(JsonObject row, String status) {
        if (status == null || status.isEmpty()) return true;
        if (status.matches("\\d+")) return status.equals(str(row, "orderType"));
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            if (!field.getValue().isJsonObject()) continue;
            JsonObject order = field.getValue().getAsJsonObject();
            if ("退款".equals(status)) return !str(order, "refundStatus").isEmpty() && !"10".equals(str(order, "refundStatus"));
            // 特价车、OBD 订单的 orderStatus 即状态文字
            String text = str(order, "orderStatusText") + " " + str(order, "orderStatus");
            String words = "待付款".equals(status) ? "待付款|待支付" : "已付款".equals(status) ? "已付款|已支付" : "待收货".equals(status) ? "待收货|已发货" : status;
            for (String word : words.split("\\|")) {
                if (text.contains(word)) return true;
            }
        }
        return false;
    }

    private static JsonObject row(JsonObject created, String orderType, String field, JsonObject order) {
        JsonObject row = new JsonObject();
        row.add("userID", created.get("userID"));
        row.addProperty("orderType", orderType);
        row.add(field, order);
        return row;
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) to.add(field, from.get(field));
        }
        return to;
    }

    private static List<JsonObject> all(StubServer server, String collection) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : server.list(collection)) items.add(e.getAsJsonObject());
        return items;
    }

    private static double num(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The sub-order (the object-valued field of an order list row) whose orderID matches. */
    private static JsonObject subOrder(StubServer server, String orderID) {
        for (JsonObject row : rows(server)) {
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                if (field.getValue().isJsonObject() && orderID != null && orderID.equals(str(field.getValue().getAsJsonObject(), "orderID"))) {
                    return field.getValue().getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static List<JsonObject> evaluations(StubServer server, String userID, String status) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject evaluation : server.where("serviceEvaluations", "userID", userID)) {
            if (matches(evaluation, "status", status, "")) result.add(evaluation);
        }
        return result;
    }

    private static JsonObject first(List<JsonObject> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    private static String str(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }

    private static int intOf(JsonObject item, String field) {
        try {
            return Integer.parseInt(str(item, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
