/*
 * Registers HTTP routes on the stub server that answer car, shop, reservation, maintenance-order,
 * rescue, maintenance-package and after-sales booking requests from in-memory JSON collections,
 * finding the caller by looking up the "token" header in users. Handlers filter collections with
 * where and list, and create records whose IDs are a letter plus the collection size plus one.
 * Orders from createOrder and submitOrder are also added to payOrders as unpaid, and
 * /Maintenance/pay never marks an order paid: it only switches the order to in-shop payment or
 * returns an empty orderInfo.
 */
package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hxqc.mall.stub.StubServer;

/**
 * Maintenance, repair reservations, maintenance packages, my cars and after-sales booking
 * (MyAutoApi, MaintenanceApi, AreaApi maintenance-package methods, afterbooking BookingApi).
 * The user is the one whose token is in the "token" header (collection users).
 * Collections:
 * myAutos ({userID, myAutoID, ...MyAuto}; answered with scoreDetail from scoreBills, PointsHandlers), autoBrands ([BrandGroup]), autoSeries ({brandID, ...SeriesGroup}),
 * autoModels ({seriesID, year, autoModel: [AutoModel]}), repairRecords ({myAutoID, type (maintenance|repair), ...Record}),
 * maintenanceShops ({shopID, shopTitle, city, kind (maintenance|repair|all), ...MaintenanceShop; brand for booking}),
 * shopQuotes ({shopID, groupTag, items: [{itemGroupID, name, price, prices: {autoModelID: price}}]}),
 * maintenanceItems ({autoModelID (optional), itemGroupID, name, price}),
 * serviceTypes ({shopID (optional), serviceType, kindTitle, items}), serviceAdvisers / mechanics ({shopID, ...}),
 * reservationTimes ({shopID, time "yyyy-MM-dd HH:mm", enable, bookableCount}),
 * reservations / bookings / maintenanceOrders / rescues (created here, with userID),
 * coupons (OrdersHandlers; those with effective 1 and no or a matching shopID are offered for an order),
 * maintainPackageShops ({shopID, siteID, manageBrand, ...MaintenancePackage and ShopInfo}), maintainPackages ({shopID, ...GoodsInfo}),
 * maintainPackageOrders (created here); both kinds of order also go into payOrders ({orderID, amount, status}) for the
 * pay endpoints and show in the order list (OrdersHandlers).
 */
public class MaintenanceHandlers implements StubServer.Module {

    @Override
    public void register(final StubServer server) {
        // ---- 我的车辆 ----
        server.on("GET", "/MyAuto/autoList", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            List<JsonObject> autos = new ArrayList<>();
            for (JsonObject auto : server.where("myAutos", "userID", userID)) autos.add(withScore(server, auto));
            return StubServer.json(StubServer.page(autos, req.intParam("page", 1), req.intParam("count", 10)));
        });
        server.on("GET", "/MyAuto/autoDetail", req -> {
            JsonObject auto = first(server.where("myAutos", "myAutoID", req.param("myAutoID")));
            return auto == null ? StubServer.error(400, "车辆不存在") : StubServer.json(withScore(server, auto));
        });
        server.on("GET", "/MyAuto/queryAuto", req -> {
            JsonObject auto = first(server.where("myAutos", "VIN", req.param("VIN")));
            if (auto == null) auto = first(server.where("myAutos", "myAutoID", req.param("VIN")));
            return StubServer.json(auto == null ? "" : auto.toString());
        });
        server.on("POST", "/MyAuto/delete", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonObject auto = first(server.where("myAutos", "myAutoID", req.param("myAutoID")));
            if (auto == null || !userID.equals(str(auto, "userID"))) return StubServer.error(400, "车辆不存在");
            server.list("myAutos").remove(auto);
            return StubServer.json(auto);
        });
        server.on("POST", "/MyAuto/save", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            String plate = req.param("plateNumber") == null ? "" : req.param("plateNumber");
            String vin = req.param("VIN") == null ? "" : req.param("VIN");
            if (plate.length() < 7) return StubServer.error(400, "请输入正确的车牌号");
            if (!vin.isEmpty() && vin.length() != 17) return StubServer.error(400, "请输入正确的车架号");
            JsonObject auto = first(server.where("myAutos", "myAutoID", req.param("myAutoID")));
            if (auto == null) {
                auto = new JsonObject();
                int n = server.list("myAutos").size() + 1;
                while (!server.where("myAutos", "myAutoID", "A" + n).isEmpty()) n++;
                auto.addProperty("myAutoID", "A" + n);
                auto.addProperty("userID", userID);
                auto.addProperty("authenticated", 0);
                server.list("myAutos").add(auto);
            }
            for (String key : Arrays.asList("plateNumber", "VIN", "engineNum", "brand", "brandID", "series", "seriesID",
                    "autoModel", "autoModelID", "drivingDistance")) {
                if (req.param(key) != null) auto.addProperty(key, req.param(key));
            }
            return StubServer.json(auto);
        });
        server.on("GET", "/MyAuto/brands", req -> StubServer.json(server.list("autoBrands")));
        server.on("GET", "/MyAuto/seriess", req -> {
            List<JsonObject> groups = server.where("autoSeries", "brandID", req.param("brandID"));
            if (groups.isEmpty()) groups = server.where("autoSeries", "brandName", req.param("brand"));
            return StubServer.json(groups);
        });
        server.on("GET", "/MyAuto/modelN", req -> StubServer.json(server.where("autoModels", "seriesID", req.param("seriesID"))));
        server.on("GET", "/MyAuto/repairRecord", req -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : server.where("repairRecords", "myAutoID", req.param("myAutoID"))) {
                if (matches(record, "type", req.param("type"))) records.add(record);
            }
            return StubServer.json(StubServer.page(records, req.intParam("page", 1), req.intParam("count", 20)));
        });

        // ---- 门店 ----
        StubServer.Handler maintenanceShops = req -> StubServer.json(shops(server, req, "maintenance"));
        server.on("GET", "/Maintenance/shopList", maintenanceShops);
        server.on("GET", "/Repair/shopList", req -> StubServer.json(shops(server, req, "repair")));
        server.on("GET", "/Maintenance/brands", req -> StubServer.json(server.list("autoBrands")));
        server.on("GET", "/Maintenance/shopQuote", req -> {
            String modelID = req.param("autoModelID");
            JsonArray quotes = new JsonArray();
            for (JsonObject quote : server.where("shopQuotes", "shopID", req.param("shopID"))) {
                JsonObject copy = quote.deepCopy();
                for (JsonElement e : copy.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    // 按车型报价；没有该车型价格时用基础价
                    if (modelID != null && item.has("prices") && item.getAsJsonObject("prices").has(modelID)) {
                        item.add("price", item.getAsJsonObject("prices").get(modelID));
                    }
                    item.remove("prices");
                }
                quotes.add(copy);
            }
            return StubServer.json(quotes);
        });
        server.on("GET", "/Maintenance/items", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : server.list("maintenanceItems")) {
                if (matches(e.getAsJsonObject(), "autoModelID", req.param("autoModelID"))) items.add(e.getAsJsonObject());
            }
            return StubServer.json(items);
        });

        // ---- 预约维修保养 ----
        server.on("GET", "/Repair/serviceType", req -> StubServer.json(forShop(server, "serviceTypes", req.param("shopID"))));
        server.on("GET", "/Repair/serviceAdviser", req -> StubServer.json(forShop(server, "serviceAdvisers", req.param("shopID"))));
        server.on("GET", "/Repair/mechanic", req -> StubServer.json(forShop(server, "mechanics", req.param("shopID"))));
        server.on("GET", "/ReservationMaintain/info", req -> {
            JsonObject info = new JsonObject();
            JsonArray dates = new JsonArray();
            for (JsonObject time : server.where("reservationTimes", "shopID", req.param("shopID"))) dates.add(time);
            info.add("apppintmentDateNew", dates);
            return StubServer.json(info);
        });
        server.on("POST", "/Repair/reserve", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            if (isEmpty(req.param("plateNumber"))) return StubServer.error(400, "请选择预约车辆");
            if (isEmpty(req.param("apppintmentDate"))) return StubServer.error(400, "请选择预约时间");
            if (isEmpty(req.param("shopID"))) return StubServer.error(400, "请选择预约门店");
            JsonObject time = null;
            for (JsonObject t : server.where("reservationTimes", "shopID", req.param("shopID"))) {
                if (req.param("apppintmentDate").equals(str(t, "time"))) time = t;
            }
            if (time != null && (time.get("enable").getAsInt() == 0 || time.get("bookableCount").getAsInt() <= 0)) {
                return StubServer.error(400, "该时段预约已满");
            }
            if (time != null) time.addProperty("bookableCount", time.get("bookableCount").getAsInt() - 1);
            JsonObject reservation = new JsonObject();
            reservation.addProperty("orderID", "R" + (server.list("reservations").size() + 1));
            reservation.addProperty("userID", userID);
            for (String key : req.params.keySet()) reservation.addProperty(key, req.param(key));
            server.list("reservations").add(reservation);
            return StubServer.json(reservation);
        });

        // ---- 保养订单 ----
        server.on("GET", "/Maintenance/coupons", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.json(new JsonArray());
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject coupon : server.where("coupons", "userID", userID)) {
                if (coupon.has("effective") && coupon.get("effective").getAsInt() != 1) continue;
                if (coupon.has("shopID") && coupon.get("shopID").isJsonArray() && coupon.getAsJsonArray("shopID").size() > 0
                        && !coupon.getAsJsonArray("shopID").toString().contains("\"" + req.param("shopID") + "\"")) continue;
                result.add(coupon);
            }
            return StubServer.json(result);
        });
        server.on("POST", "/Maintenance/createOrder", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonObject shop = first(server.where("maintenanceShops", "shopID", req.param("shopID")));
            if (shop == null) return StubServer.error(400, "门店不存在");
            if (isEmpty(req.param("items"))) return StubServer.error(400, "请选择保养项目");
            double amount = 0;
            JsonArray names = new JsonArray();
            List<String> ids = Arrays.asList(req.param("items").split(","));
            JsonObject auto = first(server.where("myAutos", "myAutoID", req.param("myAutoID")));
            String modelID = auto == null ? null : str(auto, "autoModelID");
            for (JsonObject quote : server.where("shopQuotes", "shopID", req.param("shopID"))) {
                for (JsonElement e : quote.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (!ids.contains(str(item, "itemGroupID"))) continue;
                    JsonElement price = modelID != null && item.has("prices") && item.getAsJsonObject("prices").has(modelID)
                            ? item.getAsJsonObject("prices").get(modelID) : item.get("price");
                    amount += price.getAsDouble();
                    names.add(str(item, "name"));
                }
            }
            JsonObject coupon = isEmpty(req.param("couponID")) ? null : first(server.where("coupons", "couponID", req.param("couponID")));
            if (coupon != null && coupon.has("price")) amount = Math.max(0, amount - coupon.get("price").getAsDouble());
            JsonObject order = new JsonObject();
            order.addProperty("orderID", "M" + (server.list("maintenanceOrders").size() + 1));
            order.addProperty("userID", userID);
            order.addProperty("shopID", req.param("shopID"));
            order.addProperty("shopTitle", str(shop, "shopTitle"));
            order.addProperty("myAutoID", req.param("myAutoID"));
            order.add("items", names);
            order.addProperty("couponID", req.param("couponID"));
            order.addProperty("name", req.param("name"));
            order.addProperty("phone", req.param("phone"));
            order.addProperty("payType", req.param("payType"));
            order.addProperty("amount", amount);
            order.addProperty("status", "inshop".equals(req.param("payType")) ? "20" : "10");
            order.addProperty("statusText", "inshop".equals(req.param("payType")) ? "到店支付" : "待支付");
            server.list("maintenanceOrders").add(order);
            // 支付页（/Payment/paymentList、/Payment/pay）支付的订单
            JsonObject payOrder = new JsonObject();
            payOrder.addProperty("orderID", str(order, "orderID"));
            payOrder.addProperty("amount", String.valueOf(amount));
            payOrder.addProperty("status", "unpaid");
            server.list("payOrders").add(payOrder);
            return StubServer.json(order);
        });
        server.on("GET", "/Maintenance/orderDetail", req -> {
            JsonObject order = first(server.where("maintenanceOrders", "orderID", req.param("orderID")));
            return order == null ? StubServer.error(400, "订单不存在") : StubServer.json(order);
        });
        server.on("POST", "/Maintenance/pay", req -> {
            JsonObject order = first(server.where("maintenanceOrders", "orderID", req.param("orderID")));
            if (order == null) return StubServer.error(400, "订单不存在");
            if ("INSHOP".equals(req.param("paymentID"))) {
                order.addProperty("payType", "inshop");
                order.addProperty("status", "20");
                order.addProperty("statusText", "到店支付");
                return StubServer.json(order);
            }
            // 支付替身：不产生已支付
            JsonObject pay = new JsonObject();
            pay.addProperty("orderInfo", "");
            return StubServer.json(pay);
        });

        // ---- 紧急救援 ----
        server.on("POST", "/Rescue/emergency", req -> {
            if (isEmpty(req.param("latitude")) || isEmpty(req.param("longitude"))) return StubServer.error(400, "未能获取您的位置");
            if (isEmpty(req.param("phone"))) return StubServer.error(400, "请输入联系电话");
            JsonObject rescue = new JsonObject();
            rescue.addProperty("rescueID", "E" + (server.list("rescues").size() + 1));
            String userID = userID(server, req);
            if (userID != null) rescue.addProperty("userID", userID);
            for (String key : req.params.keySet()) rescue.addProperty(key, req.param(key));
            server.list("rescues").add(rescue);
            return StubServer.json(rescue);
        });

        // ---- 保养套餐 ----
        server.on("GET", "/MaintainPackage/search", req -> {
            List<JsonObject> result = new ArrayList<>();
            for (JsonElement e : server.list("maintainPackageShops")) {
                JsonObject shop = e.getAsJsonObject();
                if (matches(shop, "siteID", req.param("siteID")) && matches(shop, "manageBrand", req.param("brand"))) result.add(shop);
            }
            return StubServer.json(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 10)));
        });
        server.on("GET", "/MaintainPackage/shopGoods", req -> {
            JsonObject shop = first(server.where("maintainPackageShops", "shopID", req.param("shopID")));
            if (shop == null) return StubServer.error(400, "门店不存在");
            JsonObject goods = new JsonObject();
            goods.add("shopInfo", shop);
            JsonArray list = new JsonArray();
            for (JsonObject g : server.where("maintainPackages", "shopID", req.param("shopID"))) list.add(g);
            goods.add("goodsList", list);
            goods.addProperty("rule", str(shop, "rule"));
            return StubServer.json(goods);
        });
        server.on("GET", "/MaintainPackage/orderPrepare", req -> {
            JsonObject goods = first(server.where("maintainPackages", "groupGoodsID", req.param("groupGoodsID")));
            if (goods == null) return StubServer.error(400, "套餐不存在");
            JsonObject prepare = new JsonObject();
            prepare.add("goodsInfo", goods);
            prepare.addProperty("price", str(goods, "price"));
            prepare.addProperty("preferentialPrice", str(goods, "preferentialPrice"));
            prepare.addProperty("orderAmount", str(goods, goods.has("preferentialPrice") ? "preferentialPrice" : "price"));
            return StubServer.json(prepare);
        });
        server.on("POST", "/MaintainPackage/submitOrder", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonObject goods = first(server.where("maintainPackages", "groupGoodsID", req.param("groupGoodsID")));
            if (goods == null) return StubServer.error(400, "套餐不存在");
            JsonObject shop = first(server.where("maintainPackageShops", "shopID", req.param("shopID")));
            JsonObject order = new JsonObject();
            order.addProperty("orderID", "P" + (server.list("maintainPackageOrders").size() + 1));
            order.addProperty("userID", userID);
            order.addProperty("shopID", req.param("shopID"));
            order.addProperty("comeIntoForce", req.param("effectiveDate"));
            order.add("goodsInfo", goods);
            order.add("myAutoInfo", first(server.where("myAutos", "myAutoID", req.param("myAutoID"))));
            if (shop != null) {
                JsonObject point = new JsonObject();
                point.addProperty("name", str(shop, "shopTitle"));
                point.addProperty("address", str(shop, "address"));
                order.add("shopPoint", point);
            }
            order.addProperty("price", str(goods, "price"));
            order.addProperty("preferentialPrice", str(goods, "preferentialPrice"));
            order.addProperty("orderAmount", str(goods, goods.has("preferentialPrice") ? "preferentialPrice" : "price"));
            order.addProperty("orderStatus", 10);
            order.addProperty("orderStatusText", "待支付");
            order.addProperty("orderPaid", "0");
            server.list("maintainPackageOrders").add(order);
            JsonObject payOrder = new JsonObject();
            payOrder.addProperty("orderID", str(order, "orderID"));
            payOrder.addProperty("amount", str(order, "orderAmount"));
            payOrder.addProperty("status", "unpaid");
            server.list("payOrders").add(payOrder);
            return StubServer.json(order);
        });
        server.on("GET", "/MaintainPackage/orderDetail", req -> {
            JsonObject order = first(server.where("maintainPackageOrders", "orderID", req.param("orderID")));
            return order == null ? StubServer.error(400, "订单不存在") : StubServer.json(order);
        });

        // ---- 售后预约（afterbooking） ----
        server.on("GET", "/Filter/reservationShop", req -> {
            List<JsonObject> result = new ArrayList<>();
            for (JsonElement e : server.list("maintenanceShops")) {
                JsonObject shop = e.getAsJsonObject();
                if (!matches(shop, "brand", req.param("brand"))) continue;
                String site = req.param("siteID") != null ? req.param("siteID") : req.param("area");
                if (!matches(shop, "siteID", site)) continue;
                if (!matches(shop, "shopID", req.param("shopID"))) continue;
                if (!shop.has("shopPoint")) {
                    // 预约门店列表的门店带取车点（名称、地址、电话、坐标），由门店自身字段组成
                    shop = shop.deepCopy();
                    JsonObject point = new JsonObject();
                    point.addProperty("name", str(shop, "shopTitle"));
                    point.addProperty("address", str(shop, "address"));
                    point.addProperty("tel", str(shop, "shopTel"));
                    point.addProperty("latitude", str(shop, "latitude"));
                    point.addProperty("longitude", str(shop, "longitude"));
                    shop.add("shopPoint", point);
                }
                result.add(shop);
            }
            return StubServer.json(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 99)));
        });
        server.on("GET", "/Shop", req -> {
            JsonObject shop = first(server.where("maintenanceShops", "shopID", req.param("shopID")));
            if (shop == null) return StubServer.error(400, "门店不存在");
            JsonObject result = new JsonObject();
            result.add("shopInfo", shop);
            return StubServer.json(result);
        });
        server.on("POST", "/ReservationMaintain/created", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            if (isEmpty(req.param("plateNumber"))) return StubServer.error(400, "请输入车牌号");
            if (isEmpty(req.param("shopID"))) return StubServer.error(400, "请选择门店");
            if (isEmpty(req.param("apppintmentDate"))) return StubServer.error(400, "请选择预约时间");
            JsonObject shop = first(server.where("maintenanceShops", "shopID", req.param("shopID")));
            JsonObject booking = new JsonObject();
            booking.addProperty("orderID", "B" + (server.list("bookings").size() + 1));
            booking.addProperty("orderId", str(booking, "orderID"));
            booking.addProperty("userID", userID);
            for (String key : req.params.keySet()) booking.addProperty(key, req.param(key));
            booking.addProperty("orderStatusText", "预约成功");
            if (shop != null) {
                JsonObject point = new JsonObject();
                point.addProperty("id", str(shop, "shopID"));
                point.addProperty("shopName", str(shop, "shopTitle"));
                point.addProperty("address", str(shop, "address"));
                point.addProperty("tel", str(shop, "shopTel"));
                booking.add("shopPoint", point);
            }
            server.list("bookings").add(booking);
            JsonObject created = new JsonObject();
            created.addProperty("orderID", str(booking, "orderID"));
            JsonObject gift = new JsonObject();
            gift.addProperty("content", server.list("scoreGoods").size() > 0 ? "预约成功，可用积分兑换礼品" : "");
            created.add("gift", gift);
            return StubServer.json(created);
        });
        server.on("GET", "/Order/reservationMaintainDetail", req -> {
            JsonObject booking = first(server.where("bookings", "orderID", req.param("orderID")));
            return booking == null ? StubServer.error(400, "订单不存在") : StubServer.json(booking);
        });
        server.on("POST", "/ScoreGoods/multiOrderSubmit", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonArray orders = new JsonArray();
            for (String goodsID : (req.param("sGoodsID") == null ? "" : req.param("sGoodsID")).split(",")) {
                JsonObject goods = first(server.where("scoreGoods", "goodsID", goodsID));
                if (goods == null) continue;
                JsonObject order = new JsonObject();
                order.addProperty("orderID", "S" + (server.list("scoreGoodsOrders").size() + 1));
                order.addProperty("userID", userID);
                order.addProperty("myAutoID", req.param("myAutoID"));
                order.addProperty("shopID", req.param("shopID"));
                order.add("goodsInfo", goods);
                order.addProperty("paymentStatus", "20");
                server.list("scoreGoodsOrders").add(order);
                orders.add(order);
            }
            return orders.size() == 0 ? StubServer.error(400, "请选择兑换商品") : StubServer.json(orders);
        });
    }

    /** 城市内提供该服务（kind 为该类或 all）的门店，按距离排序 */
    private static List<JsonObject> shops(StubServer server, StubServer.Request req, String kind) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : server.list("maintenanceShops")) {
            JsonObject shop = e.getAsJsonObject();
            String shopKind = str(shop, "kind");
            if (!(kind.equals(shopKind) || "all".equals(shopKind) || shopKind == null)) continue;
            // 定位或选的城市带“市”（武汉市），存的可带可不带
            String city = req.param("city");
            if (!isEmpty(city) && !city.replaceAll("市$", "").equals(String.valueOf(str(shop, "city")).replaceAll("市$", ""))) continue;
            result.add(shop);
        }
        result.sort((a, b) -> Double.compare(num(a, "distance"), num(b, "distance")));
        return toList(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 20)));
    }

    /** 门店自己的条目，没有时用不分门店（无 shopID）的条目 */
    private static List<JsonObject> forShop(StubServer server, String collection, String shopID) {
        List<JsonObject> own = server.where(collection, "shopID", shopID);
        if (!own.isEmpty()) return own;
        List<JsonObject> common = new ArrayList<>();
        for (JsonElement e : server.list(collection)) {
            if (!e.getAsJsonObject().has("shopID")) common.add(e.getAsJsonObject());
        }
        return common;
    }

    private static List<JsonObject> toList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private static String userID(StubServer server, StubServer.Request req) {
        String token = req.headers.get("token");
        if (token == null) return null;
        JsonObject user = first(server.where("users", "token", token));
        return user == null ? null : str(user, "userID");
    }

    /** A copy of the car with its points totals (scoreDetail) summed from its scoreBills, as the bills list sums them. */
    private static JsonObject withScore(StubServer server, JsonObject auto) {
        long obtain = 0, expend = 0;
        for (JsonObject bill : server.where("scoreBills", "myAutoID", str(auto, "myAutoID"))) {
            long number = (long) num(bill, "number");
            if (number > 0) obtain += number; else expend -= number;
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("obtain", obtain);
        detail.addProperty("expendamount", expend);
        detail.addProperty("balance", obtain - expend);
        JsonObject copy = auto.deepCopy();
        copy.add("scoreDetail", detail);
        return copy;
    }

    /** An empty filter matches everything; otherwise the field must equal it. */
    private static boolean matches(JsonObject item, String field, String filter) {
        return isEmpty(filter) || filter.equals(str(item, field));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static double num(JsonObject item, String field) {
        try {
            return item.has(field) ? item.get(field).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject first(List<JsonObject> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    private static String str(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : null;
    }
}
