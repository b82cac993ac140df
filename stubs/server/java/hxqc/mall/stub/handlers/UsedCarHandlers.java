/*
 * Registers stub handlers that answer used-car requests from the server's collections, reading
 * them through where, list and object, and adding sold cars and exchange requests to the used_cars
 * and used_car_exchanges arrays. The car list keeps cars whose check_status is "2", filters them
 * in matches by city, a keyword in car_name and the FILTER_FIELDS parameters, and then pages them.
 * Detail, offsale, qa and instalment find a car by car_source_no through car, and offsale changes
 * that stored car in place. Valuation prices a model from its new-car price, the age taken from
 * first_on_card and the mileage. group sorts cities and brands by their initial.
 */
package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import hxqc.mall.stub.StubServer;

/**
 * Used-car endpoints (com.ixroro.mall.usedcar.api.UsedCarApi). Collections: used_cars, used_car_filters
 * (object: key -> [{id,value}]), used_car_brands ({brand_id,brand_name,brand_logurl,initial}), used_car_series
 * ({serie_id,serie_name,brand_id,brand_name,model:[{model_id,model_name,valuation_model_id}]}), used_car_models
 * ({model_id,valuation_model_id,brand_logo,new_car_price}), used_car_cities ({city_name,initial}),
 * used_car_hot_keywords, used_car_qa, used_car_qa_standard, used_car_offsale_reasons, used_car_readme ({text}),
 * used_car_exchanges (created), used_car_auctions ({car_name,start_price,end_time}).
 */
public class UsedCarHandlers implements StubServer.Module {

    // filter key -> car field; an id "a-b" is a numeric range, any other id must equal the field
    private static final String[][] FILTER_FIELDS = {{"brand", "brand_id"}, {"price", "price"}, {"age_limit", "age"},
            {"gearbox", "gearbox"}, {"mileage", "range"}, {"displacement", "displacement"}, {"level", "level"}, {"publish_from", "publish_from"}};

    @Override
    public void register(final StubServer server) {
        server.on("GET", "/UsedCar/carList", req -> {
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject car : server.where("used_cars", "check_status", "2")) {
                if (matches(car, req)) cars.add(car);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", cars.size());
            page.add("list", StubServer.page(cars, req.intParam("page", 1), req.intParam("count", 15)));
            return StubServer.json(page);
        });
        server.on("GET", "/UsedCar/carDetail", req -> {
            JsonObject car = car(server, req.param("car_source_no"));
            return car == null ? StubServer.error(400, "车源不存在") : StubServer.json(car);
        });
        server.on("GET", "/UsedCar/hotKeywords", req -> StubServer.json(server.list("used_car_hot_keywords")));
        server.on("GET", "/UsedCar/filterData", req -> StubServer.json(server.object("used_car_filters")));
        server.on("GET", "/UsedCar/cities", req -> StubServer.json(group(server.list("used_car_cities"))));
        server.on("GET", "/UsedCar/brands", req -> StubServer.json(group(server.list("used_car_brands"))));
        server.on("GET", "/UsedCar/series", req -> {
            String brandId = req.param("brand_id");
            return StubServer.json(brandId != null ? server.where("used_car_series", "brand_id", brandId)
                    : server.where("used_car_series", "brand_name", req.param("brand_name")));
        });
        server.on("GET", "/UsedCar/valuation", req -> valuation(server, req));
        server.on("GET", "/UsedCar/sellerCars", req -> {
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject car : server.where("used_cars", "mobile", req.param("mobile"))) {
                if ("2".equals(str(car, "check_status"))) cars.add(car);
            }
            return StubServer.json(cars);
        });
        server.on("GET", "/UsedCar/mySellCars", req -> StubServer.json(server.where("used_cars", "mobile", req.param("mobile"))));
        server.on("POST", "/UsedCar/sellCar", req -> {
            for (String key : new String[]{"car_name", "first_on_card", "range", "price", "city", "name", "mobile"}) {
                if (req.param(key) == null || req.param(key).isEmpty()) return StubServer.error(400, "信息不完整");
            }
            JsonObject car = new JsonObject();
            for (Map.Entry<String, String> entry : req.params.entrySet()) car.addProperty(entry.getKey(), entry.getValue());
            JsonArray cars = server.list("used_cars");
            car.addProperty("car_source_no", String.format("UC%06d", cars.size() + 1));
            car.addProperty("check_status", "1");
            car.addProperty("product_status", "0");
            car.addProperty("estimate_price", req.param("price"));
            car.add("image", new JsonArray());
            car.addProperty("publish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            cars.add(car);
            return StubServer.json(car);
        });
        server.on("GET", "/UsedCar/offsaleReasons", req -> StubServer.json(server.list("used_car_offsale_reasons")));
        server.on("POST", "/UsedCar/offsale", req -> {
            JsonObject car = car(server, req.param("car_source_no"));
            if (car == null) return StubServer.error(400, "车源不存在");
            if (req.param("reason") == null || req.param("reason").isEmpty()) return StubServer.error(400, "请选择下架原因");
            car.addProperty("product_status", "1");
            car.addProperty("offsale_reason", req.param("reason"));
            return StubServer.json(car);
        });
        // the warranty items offered for the car asked for
        server.on("GET", "/UsedCar/qa", req -> StubServer.json(server.where("used_car_qa", "car_source_no", req.param("car_source_no"))));
        server.on("GET", "/UsedCar/qaStandard", req -> StubServer.json(server.list("used_car_qa_standard")));
        server.on("GET", "/UsedCar/readme", req -> StubServer.json(str(server.object("used_car_readme"), "text")));
        server.on("GET", "/UsedCar/instalment", req -> {
            JsonObject car = car(server, req.param("car_source_no"));
            if (car == null) return StubServer.error(400, "车源不存在");
            // 首付比例(%)，剩余按年利率5%单利分期
            double price = Double.parseDouble(str(car, "price"));
            double down = price * req.intParam("down_payment", 30) / 100.0;
            JsonArray plans = new JsonArray();
            for (int months : new int[]{12, 24, 36}) {
                JsonObject plan = new JsonObject();
                plan.addProperty("down_payment", String.format("%.2f", down));
                plan.addProperty("months", String.valueOf(months));
                plan.addProperty("monthly", String.format("%.4f", (price - down) * (1 + 0.05 * months / 12) / months));
                plans.add(plan);
            }
            return StubServer.json(plans);
        });
        // auction page shown by AuctionUsedCarActivity's WebView: one row per car in used_car_auctions
        server.on("GET", "/Html/usedCarAuction", req -> {
            StringBuilder html = new StringBuilder("<html><body><h3>二手车拍卖</h3><ul>");
            for (JsonElement item : server.list("used_car_auctions")) {
                JsonObject car = item.getAsJsonObject();
                html.append("<li>").append(str(car, "car_name")).append(" 起拍价").append(str(car, "start_price"))
                        .append("万 截止").append(str(car, "end_time")).append("</li>");
            }
            return new StubServer.Response(200, html.append("</ul></body></html>").toString());
        });
        server.on("POST", "/UsedCar/exchange", req -> {
            String mobile = req.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return StubServer.error(400, "请输入正确的手机号");
            JsonObject exchange = new JsonObject();
            for (Map.Entry<String, String> entry : req.params.entrySet()) exchange.addProperty(entry.getKey(), entry.getValue());
            JsonArray exchanges = server.list("used_car_exchanges");
            exchange.addProperty("id", String.valueOf(exchanges.size() + 1));
            exchanges.add(exchange);
            return StubServer.json(exchange);
        });
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static JsonObject car(StubServer server, String no) {
        List<JsonObject> cars = server.where("used_cars", "car_source_no", no == null ? "" : no);
        return cars.isEmpty() ? null : cars.get(0);
    }

    /** Years since first registration (yyyy-MM). */
    private static double age(String firstOnCard) {
        Calendar now = Calendar.getInstance();
        String[] parts = firstOnCard.split("-");
        return now.get(Calendar.YEAR) - Integer.parseInt(parts[0]) + (now.get(Calendar.MONTH) + 1 - (parts.length > 1 ? Integer.parseInt(parts[1]) : 1)) / 12.0;
    }

    private static boolean matches(JsonObject car, StubServer.Request req) {
        String city = req.param("city");
        if (city != null && !city.isEmpty() && !city.equals(str(car, "city"))) return false;
        String keyword = req.param("keyword");
        if (keyword != null && !keyword.isEmpty() && (str(car, "car_name") == null || !str(car, "car_name").contains(keyword))) return false;
        for (String[] filter : FILTER_FIELDS) {
            String id = req.param(filter[0]);
            if (id == null || id.isEmpty()) continue;
            String value = filter[1].equals("age") ? String.valueOf(age(str(car, "first_on_card"))) : str(car, filter[1]);
            if (value == null) return false;
            if (id.matches("[0-9.]*-[0-9.]*")) {
                String[] range = id.split("-", -1);
                double v = Double.parseDouble(value);
                if (!range[0].isEmpty() && v < Double.parseDouble(range[0])) return false;
                if (!range[1].isEmpty() && v >= Double.parseDouble(range[1])) return false;
            } else if (!id.equals(value)) {
                return false;
            }
        }
        return true;
    }

    /** Groups items by their "initial" into [{groupTag, group:[...]}], tags in order. */
    private static JsonArray group(JsonArray items) {
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement item : items) {
            String tag = item.getAsJsonObject().get("initial").getAsString();
            groups.computeIfAbsent(tag, k -> new JsonArray()).add(item);
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("groupTag", entry.getKey());
            group.add("group", entry.getValue());
            result.add(group);
        }
        return result;
    }

    /**
     * Value = new-car price x 0.85^age x (1 - 2% per 10,000 km, at least 50%). Buy prices are the value for
     * excellent/good/fair condition plus dealer margin; sell prices the same less margin, the fourth is the
     * new-car price. Future price and salvage: the value in each of the next five years.
     */
    private static StubServer.Response valuation(StubServer server, StubServer.Request req) {
        List<JsonObject> models = server.where("used_car_models", "valuation_model_id", String.valueOf(req.param("valuation_model_id")));
        if (models.isEmpty()) models = server.where("used_car_models", "model_id", String.valueOf(req.param("model_id")));
        if (models.isEmpty()) {
            return StubServer.error(400, "暂无该车型的估价");
        }
        JsonObject result = new JsonObject();
        JsonObject model = models.get(0);
        double newPrice = Double.parseDouble(str(model, "new_car_price"));
        double age = Math.max(0, age(req.param("first_on_card").substring(0, 7)));
        double mileageFactor = Math.max(0.5, 1 - 0.02 * Double.parseDouble(req.param("range")));
        double value = newPrice * Math.pow(0.85, age) * mileageFactor;
        result.addProperty("brand_logo", str(model, "brand_logo"));
        result.addProperty("estimate_price", String.format("%.2f", value));
        result.addProperty("buy_price", String.format("%.2f,%.2f,%.2f,%.2f", value * 1.1, value * 1.05, value, newPrice));
        result.addProperty("sell_price", String.format("%.2f,%.2f,%.2f,%.2f", value * 0.95, value * 0.9, value * 0.85, newPrice));
        StringBuilder future = new StringBuilder();
        StringBuilder salvage = new StringBuilder();
        for (int year = 1; year <= 5; year++) {
            double future_value = value * Math.pow(0.85, year);
            future.append(year > 1 ? "," : "").append(String.format("%.2f", future_value));
            salvage.append(year > 1 ? "," : "").append(String.format("%.2f", future_value * 0.9));
        }
        result.addProperty("future_price", future.toString());
        result.addProperty("future_salvage", salvage.toString());
        result.addProperty("match", "1");
        return StubServer.json(result);
    }
}
