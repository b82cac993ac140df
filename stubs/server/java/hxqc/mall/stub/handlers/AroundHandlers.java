/*
 * Registers these endpoints on the server it is given; each handler reads request parameters,
 * finds items with where and answers through json or error. The caller is found by matching the
 * token header against the users collection, and the endpoints that create or list orders answer
 * 401 without a known user. Creating an order appends to aroundOrders or maintenanceQueryOrders
 * plus an unpaid payOrders entry, and later calls such as cancelOrder edit those stored objects in
 * place.
 */
package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import hxqc.mall.stub.StubServer;

/**
 * Around services (com.ixroro.aroundservice.api.IllegalQueryClient, MaintenanceApi) and the map screens.
 * Collections: illegalCities ({cityid, cityname}), illegals ({plateNumber, cityID, xh, date, area, act, money, wfjfs,
 * handled, image}), trafficRules ({cityID, date yyyy-MM-dd, num, time, region, message, penalty, remarks}),
 * confiscateRules ({cityID, message, penalty, remarks}), serviceFees ({type 6/15/16, fee}: 代办费, 6 per violation),
 * aroundOrders (created: {orderID, userID, type, serviceType, plateNumber, amount, orderStatus 0 待付款 / -10 已取消,
 * orderStatusText, createTime, autoVariety, contactName, contactPhone, illegals, cancelReason}),
 * gasStations ({id, name, address, brandname, phone, lat, lon, price {E0, E90, E93, E97}}),
 * weather ({city, weather, temperature, wind, washIndex}),
 * vinCars ({VIN, brand, brandThumb, model, price, scheduledTime}), maintenanceQueryOrders (created, MaintenanceQueryOrderBean).
 * Created orders also go into payOrders ({orderID, amount, status}) for the pay endpoints.
 */
public class AroundHandlers implements StubServer.Module {
    /**
     * Entries are "type:name"; createOrder matches on the "type:" prefix and stores the text after
     * the colon, so a type not listed here leaves serviceType unset.
     */
    private static final List<String> SERVICE_NAMES = Arrays.asList("6:违章代办", "15:驾照换证", "16:车辆年检");

    @Override
    public void register(final StubServer server) {
        server.on("GET", "/AroundService/illegalCity", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("error_code", 0);
            answer.addProperty("reason", "success");
            // The stored array is sent as is, so the answer follows whatever tests put into
            // illegalCities.
            answer.add("result", server.list("illegalCities"));
            return StubServer.json(answer);
        });
        server.on("GET", "/AroundService/illegalQuery", req -> {
            String plate = req.param("plateNumber");
            // The plate must be one CJK character, one capital letter, then 5 or 6 capitals or
            // digits, i.e. 7 or 8 characters in all.
            if (plate == null || !plate.matches("^[\u4e00-\u9fa5][A-Z][A-Z0-9]{5,6}$")) return StubServer.error(400, "车牌号格式不正确");
            // A missing cityID matches no city, since where never matches null, so it also gets
            // this 400 before the equals below is reached.
            if (server.where("illegalCities", "cityid", req.param("cityID")).isEmpty()) return StubServer.error(400, "该城市暂不支持查询");
            JsonArray result = new JsonArray();
            for (JsonObject illegal : server.where("illegals", "plateNumber", plate)) {
                // Items are filtered by plate first, then by city, and keep their store order.
                if (req.param("cityID").equals(str(illegal, "cityID"))) result.add(illegal);
            }
            return StubServer.json(result);
        });
        server.on("GET", "/AroundService/illegalImage", req -> {
            // The first illegals item with this xh is used; one that has no image gets a 400.
            JsonObject illegal = first(server.where("illegals", "xh", req.param("xh")));
            if (illegal == null || str(illegal, "image") == null) return StubServer.error(400, "暂无违章照片");
            JsonObject image = new JsonObject();
            image.addProperty("url", str(illegal, "image"));
            return StubServer.json(image);
        });
        // trafficControl keeps the city's rules whose date text equals the date parameter exactly;
        // confiscateNotice passes a null date, so every rule of the city is returned.
        server.on("GET", "/AroundService/trafficControl", req -> rules(server, "trafficRules", req.param("cityID"), req.param("date")));
        server.on("GET", "/AroundService/confiscateNotice", req -> rules(server, "confiscateRules", req.param("cityID"), null));

        server.on("POST", "/AroundService/illegalOrder", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonArray illegals = new JsonArray();
            double amount = 0;
            // Checked before the loop because split on null would throw; xhs is a comma-separated
            // list of xh values.
            if (req.param("xhs") == null || req.param("xhs").isEmpty()) return StubServer.error(400, "请选择要办理的违章");
            for (String xh : req.param("xhs").split(",")) {
                JsonObject illegal = first(server.where("illegals", "xh", xh));
                // Each xh must exist and belong to the posted plate; one bad item rejects the
                // whole request before anything is stored.
                if (illegal == null || !req.param("plateNumber").equals(str(illegal, "plateNumber")))
                    return StubServer.error(400, "违章记录不存在");
                if ("1".equals(str(illegal, "handled"))) return StubServer.error(400, "违章已处理");
                illegals.add(illegal);
                // Each violation adds its fine plus the type 6 service fee, e.g. fines 200 and 100
                // with a fee of 30 give 200 + 30 + 100 + 30 = 360.
                amount += Double.parseDouble(str(illegal, "money")) + fee(server, 6);
            }
            JsonObject order = createOrder(server, req, userID, 6, amount);
            order.add("illegals", illegals);
            return StubServer.json(order);
        });
        server.on("POST", "/AroundService/serviceOrder", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            int type = req.intParam("serviceType", 0);
            // Only types 15 and 16 that have a serviceFees entry are accepted, and the amount is
            // that fee alone.
            if ((type != 15 && type != 16) || server.where("serviceFees", "type", String.valueOf(type)).isEmpty())
                return StubServer.error(400, "暂不支持该服务");
            JsonObject order = createOrder(server, req, userID, type, fee(server, type));
            // Added after createOrder has stored the order; this still reaches the store because
            // the returned object is the stored one.
            order.addProperty("autoVariety", req.param("autoVariety"));
            return StubServer.json(order);
        });
        server.on("GET", "/AroundService/orderList", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonArray result = new JsonArray();
            List<JsonObject> orders = server.where("aroundOrders", "userID", userID);
            // Walks backwards so the newest order comes first, since orders are appended on
            // creation.
            for (int i = orders.size() - 1; i >= 0; i--) {
                String type = req.param("serviceType");
                // serviceType is compared with the numeric type field, e.g. serviceType=15 keeps
                // orders of type 15; missing or empty keeps all.
                if (type == null || type.isEmpty() || type.equals(str(orders.get(i), "type"))) result.add(orders.get(i));
            }
            return StubServer.json(result);
        });
        server.on("GET", "/AroundService/orderDetail", req -> {
            // Unknown orders, another user's orders and requests without a known token all get
            // this same 400.
            JsonObject order = ownOrder(server, req);
            return order == null ? StubServer.error(400, "订单不存在") : StubServer.json(order);
        });
        server.on("POST", "/AroundService/cancelOrder", req -> {
            JsonObject order = ownOrder(server, req);
            if (order == null) return StubServer.error(400, "订单不存在");
            // Only an order still at status "0" can be cancelled, so cancelling twice gets this
            // 400.
            if (!"0".equals(str(order, "orderStatus"))) return StubServer.error(400, "订单当前状态不能取消");
            order.addProperty("orderStatus", "-10");
            order.addProperty("orderStatusText", "已取消");
            order.addProperty("cancelReason", req.param("reason"));
            JsonObject payOrder = first(server.where("payOrders", "orderID", str(order, "orderID")));
            // The matching payOrders entry is edited in place and marked cancelled, so it stays in
            // step with the order.
            if (payOrder != null) payOrder.addProperty("status", "cancelled");
            return StubServer.json(order);
        });

        server.on("GET", "/AroundService/gasStation", req -> {
            String latText = req.param("lat"), lonText = req.param("lon");
            if (latText == null || latText.isEmpty() || lonText == null || lonText.isEmpty()) return StubServer.error(400, "未获取到您的位置");
            double lat = Double.parseDouble(latText), lon = Double.parseDouble(lonText);
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement element : server.list("gasStations")) {
                // Each station is copied so the added distance field never changes the stored
                // data.
                JsonObject station = element.getAsJsonObject().deepCopy();
                int meters = (int) distance(lat, lon, station.get("lat").getAsDouble(), station.get("lon").getAsDouble());
                // Stations more than 10 km away are left out.
                if (meters > 10000) continue;
                station.addProperty("distance", meters);
                near.add(station);
            }
            // Ascending distance; the subtraction cannot overflow because every value is at most
            // 10000.
            near.sort((a, b) -> a.get("distance").getAsInt() - b.get("distance").getAsInt());
            int page = req.intParam("page", 1);
            JsonObject answer = new JsonObject();
            answer.add("data", StubServer.page(near, page, 10));
            JsonObject pageinfo = new JsonObject();
            pageinfo.addProperty("current", page);
            // Ceiling of count divided by 10, e.g. 23 stations give 3 pages and none give 0.
            pageinfo.addProperty("pnums", (near.size() + 9) / 10);
            answer.add("pageinfo", pageinfo);
            return StubServer.json(answer);
        });
        server.on("GET", "/AroundService/weather", req -> {
            // 高德给的城市名带“市”（成都市），存的可带可不带
            String city = String.valueOf(req.param("city")).replaceAll("市$", "");
            JsonObject weather = first(server.where("weather", "city", city));
            if (weather == null) weather = first(server.where("weather", "city", city + "市"));
            if (weather == null) return StubServer.error(400, "暂无该城市天气");
            JsonObject answer = new JsonObject();
            answer.add("message", weather);
            answer.addProperty("code", 200);
            // The time is the server's current time, not a stored value.
            answer.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            return StubServer.json(answer);
        });

        // ---- 维保记录查询 ----
        server.on("GET", "/MaintenanceRecord/query", req -> {
            String vin = req.param("VIN");
            // 17 capitals and digits without I, O or Q, the letters VINs leave out.
            if (vin == null || !vin.matches("[A-HJ-NPR-Z0-9]{17}")) return StubServer.error(400, "请检查VIN码是否填写正确");
            JsonObject car = first(server.where("vinCars", "VIN", vin));
            return car == null ? StubServer.error(400, "暂不支持该车辆查询") : StubServer.json(car);
        });
        server.on("POST", "/MaintenanceRecord/orderSubmit", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            // No format check here: only an exact VIN match in vinCars is needed.
            JsonObject car = first(server.where("vinCars", "VIN", req.param("VIN")));
            if (car == null) return StubServer.error(400, "暂不支持该车辆查询");
            // IDs count the stored orders from 1001, e.g. MQ1001 for the first order when the
            // collection starts empty.
            String orderID = "MQ" + (server.list("maintenanceQueryOrders").size() + 1001);
            JsonObject order = new JsonObject();
            order.addProperty("orderID", orderID);
            order.addProperty("userID", userID);
            order.addProperty("entry", req.param("entry"));
            order.addProperty("VIN", str(car, "VIN"));
            order.addProperty("brand", str(car, "brand"));
            order.addProperty("model", str(car, "model"));
            // The price stays text here and is parsed again for the pay order below; a non-numeric
            // price throws and gives a 500.
            order.addProperty("orderAmound", str(car, "price"));
            order.addProperty("scheduledTime", str(car, "scheduledTime"));
            order.addProperty("orderCreateTime", now());
            order.addProperty("orderStatus", "0");
            order.addProperty("orderStatusText", "待付款");
            order.addProperty("refundStatus", "10");
            server.list("maintenanceQueryOrders").add(order);
            payOrder(server, orderID, Double.parseDouble(str(car, "price")));
            JsonObject answer = new JsonObject();
            answer.addProperty("orderID", orderID);
            return StubServer.json(answer);
        });
        server.on("GET", "/MaintenanceRecord/orderDetail", req -> {
            JsonObject order = first(server.where("maintenanceQueryOrders", "orderID", req.param("orderID")));
            return order == null ? StubServer.error(400, "订单不存在") : StubServer.json(order);
        });
    }

    /**
     * Answers in the same error_code, reason and result shape as illegalCity, with the matching
     * rules under result.data.
     */
    private static StubServer.Response rules(StubServer server, String collection, String cityID, String date) {
        JsonArray data = new JsonArray();
        for (JsonObject rule : server.where(collection, "cityID", cityID)) {
            if (date == null || date.equals(str(rule, "date"))) data.add(rule);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", 0);
        answer.addProperty("reason", "success");
        answer.add("result", result);
        return StubServer.json(answer);
    }

    private static JsonObject createOrder(StubServer server, StubServer.Request req, String userID, int type, double amount) {
        // IDs count the stored orders from 1001, AS1001 first if the collection starts empty;
        // cancelled orders stay in the list, so numbers keep rising until reset.
        String orderID = "AS" + (server.list("aroundOrders").size() + 1001);
        JsonObject order = new JsonObject();
        order.addProperty("orderID", orderID);
        order.addProperty("userID", userID);
        order.addProperty("type", type);
        for (String name : SERVICE_NAMES) {
            if (name.startsWith(type + ":")) order.addProperty("serviceType", name.substring(name.indexOf(':') + 1));
        }
        order.addProperty("plateNumber", req.param("plateNumber"));
        // Locale.US keeps a dot as the decimal separator, so 360 becomes "360.00".
        order.addProperty("amount", String.format(Locale.US, "%.2f", amount));
        order.addProperty("orderStatus", "0");
        order.addProperty("orderStatusText", "待付款");
        order.addProperty("createTime", now());
        order.addProperty("contactName", req.param("contactName"));
        order.addProperty("contactPhone", req.param("contactPhone"));
        server.list("aroundOrders").add(order);
        // Also records an unpaid pay order with the same ID and amount.
        payOrder(server, orderID, amount);
        return order;
    }

    private static void payOrder(StubServer server, String orderID, double amount) {
        JsonObject payOrder = new JsonObject();
        payOrder.addProperty("orderID", orderID);
        payOrder.addProperty("amount", String.format(Locale.US, "%.2f", amount));
        payOrder.addProperty("status", "unpaid");
        server.list("payOrders").add(payOrder);
    }

    private static JsonObject ownOrder(StubServer server, StubServer.Request req) {
        String userID = userID(server, req);
        JsonObject order = first(server.where("aroundOrders", "orderID", req.param("orderID")));
        // userID may be null here; equals then fails and the order is hidden exactly as for
        // another user's order.
        return order == null || !str(order, "userID").equals(userID) ? null : order;
    }

    private static double fee(StubServer server, int type) {
        JsonObject fee = first(server.where("serviceFees", "type", String.valueOf(type)));
        // A missing fee entry counts as 0.
        return fee == null ? 0 : fee.get("fee").getAsDouble();
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Haversine formula on a sphere of radius 6371000 m; e.g. 0.01° of latitude is about 1112
        // m.
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String now() {
        // Formatted in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String userID(StubServer server, StubServer.Request req) {
        // The header name was lower-cased by the server; the user is the first users item whose
        // token matches.
        String token = req.headers.get("token");
        if (token == null) return null;
        JsonObject user = first(server.where("users", "token", token));
        return user == null ? null : str(user, "userID");
    }

    private static JsonObject first(List<JsonObject> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    private static String str(JsonObject item, String field) {
        // Null for a missing field or JSON null; numbers come back as text, e.g. 6 as "6".
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : null;
    }
}
