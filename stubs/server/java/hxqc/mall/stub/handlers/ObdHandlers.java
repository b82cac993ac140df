package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import hxqc.mall.stub.StubServer;

/**
 * OBD box (com.ixroro.mall.obd.api.ObdApiClient): buying the box, binding it to a car, readings, trips,
 * fences, security settings, oil prices and diagnosis. The user is the one whose token is in the "token" header.
 * Collections:
 * obdGoods ({obdGoodsID, productModel, name, price, preferentialPrice, photo}),
 * obdOrders (created here: BuyOBDBean fields + userID; status 0 待支付, -10 已取消, 10 已支付, 20 已发货, 30 已完成;
 * also in payOrders ({orderID, amount, status}) for the pay endpoints and in the order list, OrdersHandlers),
 * expresses ({expressID, trackingNumber, expressCompany, expressphone, infoList: [{title, tag, time}]}),
 * obdDevices ({obdCode, obdSN; once bound: userID, myAutoID, brand, series, model, plateNumber, itemThumb;
 * settings: lastMaintenanceMileage, maintenanceCycle, totalDistance (km), oilType, actualPrice}); a code not in the
 * collection, or bound to another user, is refused,
 * myAutos (MaintenanceHandlers: {myAutoID, userID, brand, series, autoModel, plateNumber}),
 * obdReadings ({obdSN, createTime "yyyy-MM-dd HH:mm:ss", lat, lng (GPS), direction, speed, status, totalDistance (m),
 * residualOilString, batteryVoltage, coolant, ..., faultCodes: [code]}), the newest one is the car's state,
 * faultCodes ({faultCode, category, explaint, subScore}): every category found there is checked,
 * diagnoses (created here), obdTrips ({driveCycleID, obdSN, startTime, endTime, tripDistance (m), tripDurationTotal (s),
 * tripSpeedMaximum, tripFuelConsum (ml), oilCost, hkFuelConsum, carbonEmission, trip*Times, startAddress, endAddress, gpsList}),
 * obdFences ({fenceID, obdSN, ...Fence}), obdSecurity ({obdSN, configID, configName, configValue}),
 * oilPrices ({prov, oilType, referencePrice, updateDate}).
 */
public class ObdHandlers implements StubServer.Module {

    private static final int MAX_FENCES = 5;

    @Override
    public void register(final StubServer server) {
        // ---- 认识OBD (KnowOBDActivity's page): the boxes on sale ----
        server.on("GET", "/Html", req -> {
            StringBuilder html = new StringBuilder("<html><body><h3>信宝盒子</h3><ul>");
            for (JsonElement item : server.list("obdGoods")) {
                html.append("<li>").append(str(item.getAsJsonObject(), "name")).append(" ￥")
                        .append(money(num(item.getAsJsonObject(), "price"))).append("</li>");
            }
            return new StubServer.Response(200, html.append("</ul></body></html>").toString());
        });
        // ---- AMap's place search (stubs/java com.amap.api.services): places ({name, address, province, city,
        // cityCode, district, lat, lng}) by keyword and city, or within radius metres of location "lat,lng",
        // nearest first; page (from 0) of offset places ----
        server.on("GET", "/amap/place", req -> {
            String keywords = req.param("keywords"), city = req.param("city"), location = req.param("location");
            final double[] at = isEmpty(location) ? null : new double[]{Double.parseDouble(location.split(",")[0]), Double.parseDouble(location.split(",")[1])};
            double radius = isEmpty(req.param("radius")) ? Double.MAX_VALUE : Double.parseDouble(req.param("radius"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement item : server.list("places")) {
                JsonObject place = item.getAsJsonObject();
                if (!isEmpty(keywords) && !str(place, "name").contains(keywords) && !str(place, "address").contains(keywords)) continue;
                if (!isEmpty(city) && !city.equals(str(place, "city")) && !city.equals(str(place, "cityCode"))) continue;
                if (at != null && metres(at, place) > radius) continue;
                found.add(place);
            }
            if (at != null) found.sort((a, b) -> Double.compare(metres(at, a), metres(at, b)));
            int size = req.intParam("offset", 20);
            return StubServer.json(StubServer.page(found, req.intParam("page", 0) + 1, size));
        });
        // ---- 购买 ----
        server.on("GET", "/buyobd/orderPrepare", req -> {
            JsonObject goods = first(server.where("obdGoods", "obdGoodsID", req.param("obdGoodsID")));
            if (goods == null) return StubServer.error(400, "商品不存在");
            JsonObject prepare = goods.deepCopy();
            int count = req.intParam("count", 1);
            prepare.addProperty("count", count);
            prepare.addProperty("orderAmount", num(goods, "price") * count);
            return StubServer.json(prepare);
        });
        server.on("POST", "/buyobd/orderCreate", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonObject goods = first(server.where("obdGoods", "obdGoodsID", req.param("obdGoodsID")));
            if (goods == null) return StubServer.error(400, "商品不存在");
            int count = req.intParam("count", 0);
            if (count < 1) return StubServer.error(400, "购买数量有误");
            for (String key : new String[]{"consigneeName", "phoneNum", "province", "city", "district", "address"}) {
                if (isEmpty(req.param(key))) return StubServer.error(400, "请填写完整的收货信息");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderID", "OBD" + (100000 + server.list("obdOrders").size() + 1));
            order.addProperty("userID", userID);
            setStatus(order, "0");
            order.addProperty("orderCreateTime", now());
            JsonObject consignee = new JsonObject();
            consignee.addProperty("consigneeName", req.param("consigneeName"));
            consignee.addProperty("phoneNum", req.param("phoneNum"));
            consignee.addProperty("address", req.param("province") + req.param("city") + req.param("district") + req.param("address"));
            order.add("consignee", consignee);
            JsonObject item = goods.deepCopy();
            item.addProperty("count", "" + count);
            JsonArray items = new JsonArray();
            items.add(item);
            order.add("itemList", items);
            order.addProperty("orderAmount", money(num(goods, "price") * count));
            server.list("obdOrders").add(order);
            // 支付页（/Payment/paymentList、/Payment/pay）支付的订单
            JsonObject payOrder = new JsonObject();
            payOrder.addProperty("orderID", str(order, "orderID"));
            payOrder.addProperty("amount", str(order, "orderAmount"));
            payOrder.addProperty("status", "unpaid");
            server.list("payOrders").add(payOrder);
            JsonObject id = new JsonObject();
            id.addProperty("orderID", str(order, "orderID"));
            return StubServer.json(id);
        });
        server.on("GET", "/buyobd/orderDetail", req -> {
            JsonObject order = first(server.where("obdOrders", "orderID", req.param("orderID")));
            if (order == null) return StubServer.error(400, "订单不存在");
            JsonObject detail = order.deepCopy();
            JsonObject express = express(server, str(order, "expressID"), str(order, "trackingNumber"));
            JsonObject info = new JsonObject();
            if (express != null && express.has("infoList") && express.getAsJsonArray("infoList").size() > 0) {
                info = express.getAsJsonArray("infoList").get(0).getAsJsonObject();
            }
            detail.add("expressInfo", info);
            return StubServer.json(detail);
        });
        server.on("POST", "/buyobd/orderCancel", req -> {
            JsonObject order = first(server.where("obdOrders", "orderID", req.param("orderID")));
            if (order == null) return StubServer.error(400, "订单不存在");
            if (!"0".equals(str(order, "orderStatusCode"))) return StubServer.error(400, "订单当前状态不能取消");
            setStatus(order, "-10");
            order.addProperty("cancelTime", now());
            order.addProperty("cancelReason", req.param("reason"));
            return StubServer.json(order);
        });
        server.on("GET", "/buyobd/expressInfo", req -> {
            JsonObject express = express(server, req.param("expressID"), req.param("trackingNumber"));
            return express == null ? StubServer.error(400, "暂无物流信息") : StubServer.json(express);
        });

        // ---- 绑定设备 ----
        server.on("GET", "/Obd/queryOBDDeviceList", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            return StubServer.json(server.where("obdDevices", "userID", userID));
        });
        server.on("POST", "/ObdBinding/addOBDBindingDevice", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonObject device = first(server.where("obdDevices", "obdCode", req.param("obdCode")));
            if (device == null) return StubServer.error(400, "设备编号不存在，请核对后重新输入");
            if (!isEmpty(str(device, "userID")) && !userID.equals(str(device, "userID"))) {
                return StubServer.error(400, "该设备已被其他用户绑定");
            }
            String error = bindCar(server, device, userID, req.param("myAutoID"));
            return error != null ? StubServer.error(400, error) : StubServer.json(sn(device));
        });
        server.on("POST", "/ObdBinding/updateOBDBindingDevice", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonObject device = userDevice(server, req, userID);
            if (device == null) return StubServer.error(400, "设备不存在");
            String error = bindCar(server, device, userID, req.param("myAutoID"));
            return error != null ? StubServer.error(400, error) : StubServer.json(sn(device));
        });
        server.on("POST", "/ObdBinding/deleteOBDDevice", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonObject device = userDevice(server, req, userID);
            if (device == null) return StubServer.error(400, "设备不存在");
            for (String key : new String[]{"userID", "myAutoID", "brand", "series", "model", "plateNumber", "itemThumb"}) {
                device.remove(key);
            }
            return StubServer.json(sn(device));
        });
        server.on("POST", "/ObdBinding/OBDMaintenanceOilConfig", req -> {
            JsonObject device = first(server.where("obdDevices", "obdSN", req.param("obdSN")));
            if (device == null) return StubServer.error(400, "设备不存在");
            for (String key : new String[]{"lastMaintenanceMileage", "maintenanceCycle", "totalDistance", "oilType", "actualPrice"}) {
                if (!isEmpty(req.param(key))) device.addProperty(key, req.param(key));
            }
            return StubServer.json(device);
        });
        server.on("POST", "/ObdBinding/OBDConfirmMaintenance", req -> {
            JsonObject device = first(server.where("obdDevices", "obdSN", req.param("obdSN")));
            if (device == null) return StubServer.error(400, "设备不存在");
            if (isEmpty(req.param("totalDistance"))) return StubServer.error(400, "请填写行驶里程");
            device.addProperty("lastMaintenanceMileage", req.param("totalDistance"));
            device.addProperty("totalDistance", req.param("totalDistance"));
            return StubServer.json(device);
        });

        // ---- 车况 ----
        server.on("GET", "/Obd/obdCurrentInfo", req -> {
            JsonObject device = first(server.where("obdDevices", "obdSN", req.param("obdSN")));
            JsonObject reading = latestReading(server, req.param("obdSN"));
            // The box's answer always carries createTime and residualOilString ("" when nothing was read).
            JsonObject info = reading == null || device == null ? new JsonObject() : reading.deepCopy();
            info.remove("faultCodes");
            if (!info.has("createTime")) info.addProperty("createTime", "");
            if (!info.has("residualOilString")) info.addProperty("residualOilString", "");
            if (device == null || reading == null) return StubServer.json(info);
            if (!isEmpty(str(device, "maintenanceCycle")) && !isEmpty(str(device, "lastMaintenanceMileage"))) {
                double next = num(device, "lastMaintenanceMileage") + num(device, "maintenanceCycle") - num(reading, "totalDistance") / 1000;
                info.addProperty("nextMaintenanceDistance", money(next));
                info.addProperty("maintenanceCycle", str(device, "maintenanceCycle"));
                info.addProperty("lastMaintenanceMileage", str(device, "lastMaintenanceMileage"));
            }
            return StubServer.json(info);
        });
        server.on("GET", "/ActualLocation/carRealTimeLocation", req -> {
            JsonObject device = first(server.where("obdDevices", "obdSN", req.param("obdSN")));
            JsonObject reading = latestReading(server, req.param("obdSN"));
            if (device == null || reading == null) return StubServer.json(new JsonObject());
            JsonObject location = new JsonObject();
            location.addProperty("lat", str(reading, "lat"));
            location.addProperty("lng", str(reading, "lng"));
            location.addProperty("direction", "" + (int) num(reading, "direction"));
            location.addProperty("speed", "" + (int) num(reading, "speed"));
            location.addProperty("dateTime", str(reading, "createTime"));
            location.addProperty("plateNumber", str(device, "plateNumber"));
            String status = str(reading, "status");
            location.addProperty("status", !isEmpty(status) ? status : num(reading, "speed") > 0 ? "1" : "0");
            return StubServer.json(location);
        });
        server.on("GET", "/Diagnose/carDiagnosis", req -> {
            String obdSN = req.param("obdSN");
            if (!isEmpty(req.param("diagnosisID"))) {
                JsonObject saved = first(server.where("diagnoses", "diagnosisID", req.param("diagnosisID")));
                return saved == null ? StubServer.error(400, "报告不存在") : StubServer.json(saved);
            }
            JsonObject device = first(server.where("obdDevices", "obdSN", obdSN));
            JsonObject reading = latestReading(server, obdSN);
            if (device == null || reading == null) return StubServer.error(400, "暂无车辆数据，无法体检");
            List<String> found = new ArrayList<>();
            if (reading.has("faultCodes")) {
                for (JsonElement code : reading.getAsJsonArray("faultCodes")) found.add(code.getAsString());
            }
            Map<String, JsonArray> categories = new LinkedHashMap<>();
            int score = 100;
            for (JsonElement e : server.list("faultCodes")) {
                JsonObject code = e.getAsJsonObject();
                if (!categories.containsKey(str(code, "category"))) categories.put(str(code, "category"), new JsonArray());
                if (found.contains(str(code, "faultCode"))) {
                    categories.get(str(code, "category")).add(code);
                    score -= (int) num(code, "subScore");
                }
            }
            JsonArray json = new JsonArray();
            for (Map.Entry<String, JsonArray> entry : categories.entrySet()) {
                JsonObject category = new JsonObject();
                category.addProperty("category", entry.getKey());
                category.add("diagnosisCodes", entry.getValue());
                json.add(category);
            }
            JsonObject report = new JsonObject();
            report.addProperty("diagnosisID", "D" + (server.list("diagnoses").size() + 1));
            report.addProperty("obdSN", obdSN);
            report.addProperty("carName", str(device, "model"));
            report.addProperty("plateNumber", str(device, "plateNumber"));
            report.addProperty("diagnosisDate", now());
            report.addProperty("diagnosisScore", Math.max(score, 0));
            report.addProperty("diagnosisCodesCount", found.size());
            report.add("json", json);
            server.list("diagnoses").add(report);
            return StubServer.json(report);
        });
        server.on("GET", "/Diagnose/diagnosisHistory", req -> {
            List<JsonObject> reports = server.where("diagnoses", "obdSN", req.param("obdSN"));
            List<JsonObject> newestFirst = new ArrayList<>();
            for (int i = reports.size() - 1; i >= 0; i--) {
                JsonObject report = reports.get(i).deepCopy();
                report.remove("json");
                newestFirst.add(report);
            }
            return StubServer.json(StubServer.page(newestFirst, req.intParam("page", 1), req.intParam("count", 15)));
        });

        // ---- 行程 ----
        server.on("GET", "/DriveBehavior/driveCycleList", req -> {
            String month = req.param("month") == null ? "" : req.param("month");
            List<JsonObject> trips = new ArrayList<>();
            for (JsonObject trip : server.where("obdTrips", "obdSN", req.param("obdSN"))) {
                if (str(trip, "startTime").startsWith(month)) trips.add(trip);
            }
            trips.sort((a, b) -> str(b, "startTime").compareTo(str(a, "startTime")));
            return StubServer.json(StubServer.page(trips, req.intParam("page", 1), req.intParam("count", 30)));
        });
        server.on("GET", "/DriveBehavior/driveCycleDetail", req -> {
            JsonObject trip = first(server.where("obdTrips", "driveCycleID", req.param("driveCycleID")));
            return trip == null ? StubServer.error(400, "行程不存在") : StubServer.json(trip);
        });
        server.on("GET", "/Obd/travelStatistics", req -> {
            int type = req.intParam("type", 1);
            String date = req.param("date") == null ? "" : req.param("date");
            String last = periodOf(type, date.contains("|") ? date.substring(0, date.indexOf('|')) : date);
            TreeMap<String, JsonObject> periods = new TreeMap<>();
            JsonObject device = first(server.where("obdDevices", "obdSN", req.param("obdSN")));
            for (JsonObject trip : server.where("obdTrips", "obdSN", req.param("obdSN"))) {
                String period = periodOf(type, str(trip, "startTime"));
                if (period == null || period.compareTo(last) > 0) continue;
                JsonObject sum = periods.get(period);
                if (sum == null) {
                    sum = new JsonObject();
                    sum.addProperty("date", period);
                    periods.put(period, sum);
                }
                add(sum, "distance", num(trip, "tripDistance"));
                add(sum, "fuelConsum", num(trip, "tripFuelConsum"));
                // 设了油价的设备，油费按行程油耗(ml)和所设油价算
                add(sum, "oilCost", device == null || isEmpty(str(device, "actualPrice")) ? num(trip, "oilCost")
                        : num(trip, "tripFuelConsum") / 1000 * num(device, "actualPrice"));
                add(sum, "carbonEmission", num(trip, "carbonEmission"));
                add(sum, "tripDurationTotal", num(trip, "tripDurationTotal"));
                add(sum, "tripDeceleratetimes", num(trip, "tripDecelerateTimes"));
                add(sum, "tripAcceleratetimes", num(trip, "tripAccelerateTimes"));
                add(sum, "tripSharpTurnTimes", num(trip, "tripSharpTurnTimes"));
                add(sum, "tripOverSpdTimes", num(trip, "tripOverSpdTimes"));
                sum.addProperty("tripSpeedMaximum", Math.max(num(sum, "tripSpeedMaximum"), num(trip, "tripSpeedMaximum")));
            }
            JsonArray result = new JsonArray();
            for (JsonObject sum : periods.values()) {
                double km = num(sum, "distance") / 1000;
                double hours = num(sum, "tripDurationTotal") / 3600;
                sum.addProperty("tripSpeedAverage", hours > 0 ? Math.round(km / hours) : 0);
                sum.addProperty("hkFuelConsum", km > 0 ? Math.round(num(sum, "fuelConsum") / 1000 / km * 100 * 10) / 10.0 : 0);
                result.add(sum);
            }
            return StubServer.json(result);
        });

        // ---- 电子围栏 ----
        server.on("GET", "/ElectronFence/queryFence", req -> StubServer.json(server.where("obdFences", "obdSN", req.param("obdSN"))));
        server.on("POST", "/ElectronFence/addFence", req -> {
            if (server.where("obdFences", "obdSN", req.param("obdSN")).size() >= MAX_FENCES) {
                return StubServer.error(400, "最多只能添加" + MAX_FENCES + "个围栏");
            }
            JsonObject fence = new JsonObject();
            int n = server.list("obdFences").size() + 1;
            while (!server.where("obdFences", "fenceID", "F" + n).isEmpty()) n++;
            fence.addProperty("fenceID", "F" + n);
            fence.addProperty("obdSN", req.param("obdSN"));
            String error = fillFence(fence, req);
            if (error != null) return StubServer.error(400, error);
            server.list("obdFences").add(fence);
            return StubServer.json(fence);
        });
        server.on("POST", "/ElectronFence/updateFence", req -> {
            JsonObject fence = fence(server, req);
            if (fence == null) return StubServer.error(400, "围栏不存在");
            String error = fillFence(fence, req);
            return error != null ? StubServer.error(400, error) : StubServer.json(fence);
        });
        server.on("POST", "/ElectronFence/deleteFence", req -> {
            JsonObject fence = fence(server, req);
            if (fence == null) return StubServer.error(400, "围栏不存在");
            server.list("obdFences").remove(fence);
            return StubServer.json(fence);
        });

        // ---- 设置 ----
        server.on("GET", "/Security/getSecurityConfig", req -> StubServer.json(server.where("obdSecurity", "obdSN", req.param("obdSN"))));
        server.on("POST", "/Security/setSecurityConfig", req -> {
            for (JsonObject config : server.where("obdSecurity", "obdSN", req.param("obdSN"))) {
                if (str(config, "configID").equals(req.param("configID"))) {
                    config.addProperty("configValue", req.param("configValue"));
                    return StubServer.json(config);
                }
            }
            return StubServer.error(400, "配置不存在");
        });
        server.on("GET", "/Obd/queryOilPrice", req -> {
            JsonObject device = isEmpty(req.param("obdSN")) ? null : first(server.where("obdDevices", "obdSN", req.param("obdSN")));
            JsonArray prices = new JsonArray();
            for (JsonObject price : server.where("oilPrices", "prov", req.param("prov"))) {
                JsonObject item = price.deepCopy();
                boolean own = device != null && str(price, "oilType").equals(str(device, "oilType")) && !isEmpty(str(device, "actualPrice"));
                item.addProperty("actualPrice", own ? num(device, "actualPrice") : num(price, "referencePrice"));
                prices.add(item);
            }
            return StubServer.json(prices);
        });
    }

    private static void setStatus(JsonObject order, String code) {
        String[][] names = {{"0", "待支付"}, {"-10", "已取消"}, {"10", "已支付"}, {"20", "已发货"}, {"30", "已完成"}};
        order.addProperty("orderStatusCode", code);
        for (String[] name : names) {
            if (name[0].equals(code)) order.addProperty("orderStatus", name[1]);
        }
    }

    private static JsonObject express(StubServer server, String expressID, String trackingNumber) {
        for (JsonElement e : server.list("expresses")) {
            JsonObject express = e.getAsJsonObject();
            if ((!isEmpty(trackingNumber) && trackingNumber.equals(str(express, "trackingNumber")))
                    || (isEmpty(trackingNumber) && !isEmpty(expressID) && expressID.equals(str(express, "expressID")))) {
                return express;
            }
        }
        return null;
    }

    /** Binds the user's car to the device; an error text when the car is not the user's. */
    private static String bindCar(StubServer server, JsonObject device, String userID, String myAutoID) {
        JsonObject auto = first(server.where("myAutos", "myAutoID", myAutoID));
        if (auto == null || !userID.equals(str(auto, "userID"))) return "请选择您的车辆";
        if (isEmpty(str(device, "obdSN"))) device.addProperty("obdSN", "SN" + str(device, "obdCode"));
        device.addProperty("userID", userID);
        device.addProperty("myAutoID", myAutoID);
        device.addProperty("brand", str(auto, "brand"));
        device.addProperty("series", str(auto, "series"));
        device.addProperty("model", str(auto, "autoModel"));
        device.addProperty("plateNumber", str(auto, "plateNumber"));
        return null;
    }

    private static JsonObject userDevice(StubServer server, StubServer.Request req, String userID) {
        JsonObject device = first(server.where("obdDevices", "obdSN", req.param("obdSN")));
        return device != null && userID.equals(str(device, "userID")) ? device : null;
    }

    private static JsonObject sn(JsonObject device) {
        JsonObject sn = new JsonObject();
        sn.addProperty("obdSN", str(device, "obdSN"));
        return sn;
    }

    private static JsonObject latestReading(StubServer server, String obdSN) {
        JsonObject latest = null;
        for (JsonObject reading : server.where("obdReadings", "obdSN", obdSN)) {
            if (latest == null || str(reading, "createTime").compareTo(str(latest, "createTime")) > 0) latest = reading;
        }
        return latest;
    }

    private static JsonObject fence(StubServer server, StubServer.Request req) {
        JsonObject fence = first(server.where("obdFences", "fenceID", req.param("fenceID")));
        return fence != null && str(fence, "obdSN").equals(req.param("obdSN")) ? fence : null;
    }

    private static String fillFence(JsonObject fence, StubServer.Request req) {
        if (isEmpty(req.param("fenceName"))) return "请输入围栏名称";
        if (isEmpty(req.param("lat_gps")) || isEmpty(req.param("lng_gps"))) return "请设置围栏的位置及范围";
        int radius = req.intParam("radius", 0);
        if (radius < 100 || radius > 100000) return "围栏半径应在100米到100公里之间";
        for (String key : new String[]{"fenceName", "lat_gps", "lng_gps", "lat_amap", "lng_amap", "addressName", "addressDetailName", "inAlert", "outAlert"}) {
            fence.addProperty(key, req.param(key));
        }
        fence.addProperty("radius", "" + radius);
        return null;
    }

    /** The statistics period of a "yyyy-MM-dd..." time: day "yyyy-MM-dd", week "monday,sunday", month "yyyy-MM". */
    private static String periodOf(int type, String time) {
        if (time == null || time.length() < 10) return null;
        String day = time.substring(0, 10);
        if (type == 3) return day.substring(0, 7);
        if (type != 2) return day;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day));
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            String start = format.format(calendar.getTime());
            calendar.add(Calendar.DATE, 6);
            return start + "," + format.format(calendar.getTime());
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static void add(JsonObject sum, String field, double value) {
        sum.addProperty(field, num(sum, field) + value);
    }

    /** Distance in metres from the point {lat, lng} to a place (haversine). */
    private static double metres(double[] at, JsonObject place) {
        double lat1 = Math.toRadians(at[0]), lat2 = Math.toRadians(num(place, "lat"));
        double dLat = lat2 - lat1, dLng = Math.toRadians(num(place, "lng") - at[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String userID(StubServer server, StubServer.Request req) {
        String token = req.headers.get("token");
        if (token == null) return null;
        JsonObject user = first(server.where("users", "token", token));
        return user == null ? null : str(user, "userID");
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

    private static String str(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }

    private static JsonObject first(List<JsonObject> items) {
        return items.isEmpty() ? null : items.get(0);
    }
}
