/*
 * Serves the 4S-shop, new-car, special-car, installment, contract and car-comment endpoints from
 * the stub server's in-memory collections. Most read endpoints filter or page those collections by
 * request parameters. The write endpoints behave differently: lead forms store every request
 * parameter, order creation adds a shop_orders entry with an unpaid payOrders deposit, and the
 * contract endpoints change the stored contract objects in place. Car comments merge plain,
 * multipart and "data" fields, where "data" is decrypted by reflection through the app's DesCipher
 * class.
 */
package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import hxqc.mall.stub.StubServer;

/**
 * New-car mall (4S shops) endpoints: com.ixroro.mall.thirdshop.api.AreaApi, InstallmentSiteApi, core ShopApi's
 * /Shop/shopList. Collections:
 * areas ({areaName,pinyin,siteID,areaGroup:[{province,city}]}),
 * shops ({shopID,shopTitle,shopName,shopTel,rescueTel,serviceHotline,shopPhoto,shopLogoThumb,brandThumb,siteID,
 * brands:[name],series:[name],recommend:1,distance,shopLocation:{address},promotionList:[{promotionID,title}]}),
 * brands ({brandName,brandThumb,brandInitial}),
 * series ({seriesID,brand,seriesName,seriesThumb,priceRange,itemOrigPrice,minPrice,maxPrice} prices in 万元),
 * models ({extID,brand,series,seriesID,modelName,modelGroupTag,itemThumb,priceRange,itemOrigPrice,priceInfo:{..},parameters:[..]}),
 * shop_cars ({itemID,shopID,itemName,itemThumb,itemPrice,itemOrigPrice,itemTotalPrice,priceInfo,installment:[..]}),
 * promotions ({promotionID,shopID,title,summary,content,thumb,publishDate,startDate,endDate,subscription}),
 * shop_comments ({shopID,...}), four_s_news ({newsID,title,summary,thumb,publishDate,url,city}),
 * four_s_slides ({slide,city,...}), seckill ({itemID,shopID,siteID,brand,itemName,itemThumb,itemPrice,itemOrigPrice,
 * price(万元),startTime,endTime,subscription,itemColor:[],itemInterior:[]}),
 * installment_cars ({itemID,shopID,shopTitle,siteID,brand,series,modelName,itemThumb,itemOrigPrice,shopPrice,
 * shopPriceRange,price(万元),installment:{..}}).
 * contracts ({soNo,userID,entityCode,soType,soStatus,soStatusText,title,subhead,customerName,sheetCreateDate,
 * signatureType,list:[page urls]}); users (MainHandlers) for the token.
 * Created: price_asks, test_drives, installment_appointments, payOrders (the deposit), shop_orders (with the token's userID; a car's order also
 * with the car's item fields, a promotion's with the promotion's shopTitle, startDate and thumb, for the order list, OrdersHandlers), auto_grades.
 */
public class ThirdShopHandlers implements StubServer.Module {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final int DEPOSIT_DAYS = 7;

    @Override
    public void register(final StubServer server) {
        // ---- sites, home ----
        server.on("GET", "/Area/list", req -> StubServer.json(server.list("areas")));
        server.on("GET", "/Index/slides", req -> StubServer.json(inCity(server, "four_s_slides", req.param("city"))));
        server.on("GET", "/Index/news", req -> StubServer.json(StubServer.page(inCity(server, "four_s_news", req.param("city")),
                req.intParam("page", 1), req.intParam("count", 15))));

        // ---- shops ----
        server.on("GET", "/Shop/list", req -> StubServer.json(StubServer.page(shops(server, req), req.intParam("page", 1), req.intParam("count", 15))));
        server.on("GET", "/Shop/shopList", req -> StubServer.json(StubServer.page(shops(server, req), req.intParam("page", 1), req.intParam("count", 15))));
        server.on("GET", "/Shop/info", req -> {
            JsonObject shop = first(server, "shops", "shopID", req.param("shopID"));
            if (shop == null) return StubServer.error(400, "店铺不存在");
            JsonObject result = new JsonObject();
            result.add("shopInfo", shop);
            return StubServer.json(result);
        });
        server.on("GET", "/Shop/promotions", req -> {
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject promotion : server.where("promotions", "shopID", req.param("shopID"))) {
                JsonObject item = promotion.deepCopy();
                item.addProperty("activityID", str(promotion, "promotionID"));
                JsonObject shop = first(server, "shops", "shopID", str(promotion, "shopID"));
                if (shop != null) item.addProperty("shopTitle", str(shop, "shopTitle"));
                result.add(item);
            }
            return StubServer.json(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 15)));
        });
        server.on("GET", "/Shop/comments", req -> StubServer.json(StubServer.page(server.where("shop_comments", "shopID", req.param("shopID")),
                req.intParam("page", 1), req.intParam("count", 15))));
        server.on("GET", "/Shop/carDetail", req -> {
            JsonObject car = first(server, "shop_cars", "itemID", req.param("itemID"));
            if (car == null) return StubServer.error(400, "车型不存在");
            return StubServer.json(carDetail(server, car));
        });
        server.on("GET", "/Shop/models", req -> {
            // the shop's cars for its 车型报价 tab
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject car : server.where("shop_cars", "shopID", req.param("shopID"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"itemID", "itemName", "itemThumb", "itemDescription", "itemPrice", "itemOrigPrice", "isInPromotion"}) {
                    if (car.has(field)) item.add(field, car.get(field));
                }
                result.add(item);
            }
            return StubServer.json(result);
        });
        server.on("POST", "/Shop/askPrice", req -> lead(server, req, "price_asks"));
        server.on("POST", "/Shop/testDrive", req -> lead(server, req, "test_drives"));

        // ---- new cars ----
        server.on("GET", "/Auto/brands", req -> StubServer.json(brandGroups(server, req.param("siteID"))));
        server.on("GET", "/Auto/series", req -> {
            // the brand's series that a shop of the site sells (all of the brand's series without a site)
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject series : server.where("series", "brand", req.param("brandID"))) {
                if (empty(req.param("siteID")) || soldInSite(server, req.param("siteID"), str(series, "seriesName"))) result.add(series);
            }
            return StubServer.json(result);
        });
        server.on("GET", "/Auto/filterSeries", req -> {
            List<JsonObject> result = new ArrayList<>();
            for (JsonElement e : server.list("series")) {
                JsonObject series = e.getAsJsonObject();
                if (!empty(req.param("siteID")) && !soldInSite(server, req.param("siteID"), str(series, "seriesName"))) continue;
                if (!empty(req.param("brand")) && !req.param("brand").equals(str(series, "brand"))) continue;
                if (!inPrice(series, "minPrice", req.param("price"))) continue;
                result.add(series);
            }
            return StubServer.json(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 15)));
        });
        server.on("GET", "/Auto/modelGroups", req -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : server.list("models")) {
                JsonObject model = e.getAsJsonObject();
                // series is a series name, or a seriesID when the list is opened from a series id
                if (req.param("series") == null || !req.param("series").equals(str(model, "series")) && !req.param("series").equals(str(model, "seriesID"))) continue;
                if (!empty(req.param("brand")) && !req.param("brand").equals(str(model, "brand"))) continue;
                String tag = str(model, "modelGroupTag");
                if (!groups.containsKey(tag)) groups.put(tag, new JsonArray());
                groups.get(tag).add(model);
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("modelGroupTag", group.getKey());
                item.add("model", group.getValue());
                result.add(item);
            }
            return StubServer.json(result);
        });
        server.on("GET", "/Auto/modelDetail", req -> {
            JsonObject model = first(server, "models", "extID", req.param("extID"));
            if (model == null) return StubServer.error(400, "车型不存在");
            JsonObject baseInfo = new JsonObject();
            baseInfo.addProperty("itemID", str(model, "extID"));
            baseInfo.addProperty("itemName", str(model, "modelName"));
            baseInfo.addProperty("itemThumb", str(model, "itemThumb"));
            baseInfo.addProperty("itemPrice", str(model, "priceRange"));
            baseInfo.addProperty("itemOrigPrice", str(model, "itemOrigPrice"));
            JsonObject result = new JsonObject();
            result.add("baseInfo", baseInfo);
            if (model.has("priceInfo")) result.add("priceInfo", model.get("priceInfo"));
            JsonObject shop = first(server, "shops", "shopID", req.param("shopID"));
            if (shop != null) result.add("shopInfo", shop);
            return StubServer.json(result);
        });
        server.on("GET", "/Auto/parameters", req -> {
            JsonObject model = first(server, "models", "extID", req.param("extID"));
            if (model == null) return StubServer.error(400, "车型不存在");
            return StubServer.json(model.has("parameters") ? model.get("parameters") : new JsonArray());
        });

        // ---- promotions, special cars, orders ----
        server.on("GET", "/Promotion/detail", req -> {
            JsonObject promotion = first(server, "promotions", "promotionID", req.param("promotionID"));
            if (promotion == null) return StubServer.error(400, "活动不存在");
            JsonObject result = promotion.deepCopy();
            JsonObject shop = first(server, "shops", "shopID", str(promotion, "shopID"));
            if (shop != null) {
                result.addProperty("shopName", str(shop, "shopTitle"));
                result.addProperty("shopTel", str(shop, "shopTel"));
            }
            return StubServer.json(result);
        });
        server.on("GET", "/Seckill/list", req -> {
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject item : server.where("seckill", "siteID", req.param("siteID"))) result.add(seckillState(item));
            return StubServer.json(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 15)));
        });
        server.on("GET", "/Seckill/detail", req -> {
            JsonObject item = first(server, "seckill", "itemID", req.param("itemID"));
            if (item == null) return StubServer.error(400, "特价车不存在");
            JsonObject result = new JsonObject();
            result.add("autoInfo", seckillState(item));
            JsonObject shop = first(server, "shops", "shopID", str(item, "shopID"));
            if (shop != null) result.add("shopInfo", shop);
            return StubServer.json(result);
        });
        server.on("POST", "/Order/create", req -> createOrder(server, req));
        server.on("POST", "/Order/createPromotion", req -> createOrder(server, req));
        server.on("GET", "/Order/detail", req -> {
            JsonObject order = first(server, "shop_orders", "orderID", req.param("orderID"));
            return order == null ? StubServer.error(400, "订单不存在") : StubServer.json(order);
        });
        server.on("GET", "/GroupBuy/list", req -> groupBuyPage(server, req));
        server.on("GET", "/GroupBuy/index", req -> groupBuyPage(server, req));

        // ---- installment ----
        server.on("GET", "/Filter/filterAutoBrandInstallment", req -> {
            List<String> names = new ArrayList<>();
            for (JsonObject car : server.where("installment_cars", "siteID", req.param("siteID"))) {
                if (!names.contains(str(car, "brand"))) names.add(str(car, "brand"));
            }
            return StubServer.json(groupBrands(server, names));
        });
        server.on("GET", "/Site/searchAutoSericesInstallmentList", req -> {
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject car : server.where("installment_cars", "siteID", req.param("siteID"))) {
                if (!empty(req.param("brand")) && !req.param("brand").equals(str(car, "brand"))) continue;
                // the app's bounds are in 元, the car's price in 万元
                double price = num(car, "price") * 10000;
                if (!empty(req.param("minPrice")) && price < Double.parseDouble(req.param("minPrice"))) continue;
                if (!empty(req.param("maxPrice")) && price > Double.parseDouble(req.param("maxPrice"))) continue;
                // one row per shop and series
                boolean listed = false;
                for (JsonObject row : result) listed |= str(row, "shopID").equals(str(car, "shopID")) && str(row, "series").equals(str(car, "series"));
                if (!listed) result.add(car);
            }
            return StubServer.json(StubServer.page(result, req.intParam("page", 1), req.intParam("count", 15)));
        });
        server.on("GET", "/Shop/autoModelInstallment", req -> {
            JsonArray models = new JsonArray();
            for (JsonObject car : server.where("installment_cars", "shopID", req.param("shopID"))) {
                if (!empty(req.param("serie")) && !req.param("serie").equals(str(car, "series"))) continue;
                models.add(car);
            }
            JsonObject serie = new JsonObject();
            serie.addProperty("brand", req.param("brand"));
            serie.addProperty("seriesName", req.param("serie"));
            // the series head: the shop, its thumb and the price ranges ("low-high" 元) of its models
            double[] shopPrice = {Double.MAX_VALUE, 0}, origPrice = {Double.MAX_VALUE, 0};
            for (JsonElement e : models) {
                JsonObject car = e.getAsJsonObject();
                serie.addProperty("shopName", str(car, "shopTitle"));
                if (!serie.has("seriesThumb")) serie.addProperty("seriesThumb", str(car, "itemThumb"));
                shopPrice[0] = Math.min(shopPrice[0], num(car, "shopPrice"));
                shopPrice[1] = Math.max(shopPrice[1], num(car, "shopPrice"));
                origPrice[0] = Math.min(origPrice[0], num(car, "itemOrigPrice"));
                origPrice[1] = Math.max(origPrice[1], num(car, "itemOrigPrice"));
            }
            serie.addProperty("priceRange", models.size() == 0 ? "" : (long) shopPrice[0] + "-" + (long) shopPrice[1]);
            serie.addProperty("itemOrigPrice", models.size() == 0 ? "" : (long) origPrice[0] + "-" + (long) origPrice[1]);
            JsonObject result = new JsonObject();
            result.add("serie", serie);
            result.add("models", models);
            return StubServer.json(result);
        });
        server.on("POST", "/Installment/appointment", req -> lead(server, req, "installment_appointments"));

        // ---- contracts (SignatureApi): the logged-in user's (token header) contracts ----
        server.on("GET", "/Signature/mobsolist", req -> {
            JsonObject user = user(server, req);
            if (user == null) return StubServer.error(401, "请先登录");
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject contract : server.where("contracts", "userID", str(user, "userID"))) {
                if (empty(req.param("soStatus")) || req.param("soStatus").equals(str(contract, "soStatus"))) result.add(contract);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", result.size());
            page.add("list", StubServer.page(result, req.intParam("page", 1), req.intParam("count", 15)));
            return StubServer.json(page);
        });
        server.on("GET", "/Signature/detail", req -> {
            JsonObject contract = first(server, "contracts", "soNo", req.param("soNo"));
            return contract == null ? StubServer.error(400, "合同不存在") : StubServer.json(contract);
        });
        server.on("POST", "/Signature/uploadVideo", req -> {
            JsonObject file = new JsonObject();
            file.addProperty("fileName", req.param("soNo") + "_" + System.currentTimeMillis() + ".mp4");
            JsonArray result = new JsonArray();
            result.add(file);
            return StubServer.json(result);
        });
        server.on("POST", "/Signature/faceMatch", req -> {
            JsonObject contract = first(server, "contracts", "soNo", req.param("soNo"));
            if (contract == null) return StubServer.error(400, "合同不存在");
            if (empty(req.param("videoPath")) && empty(req.param("experiment"))) return StubServer.error(400, "请上传本人照片或视频");
            contract.addProperty("videoPath", req.param("videoPath"));
            return StubServer.json(contract);
        });
        server.on("POST", "/Signature/signContract", req -> {
            JsonObject contract = first(server, "contracts", "soNo", req.param("soNo"));
            if (contract == null) return StubServer.error(400, "合同不存在");
            if (empty(req.param("signImg"))) return StubServer.error(400, "请签名");
            contract.addProperty("soStatus", "20");
            contract.addProperty("soStatusText", "已签署");
            contract.addProperty("signImg", req.param("signImg"));
            return StubServer.json(contract);
        });

        // ---- car comments (AutoApi) ----
        server.on("POST", "/AutoGrade/send", req -> {
            Map<String, String> form = new LinkedHashMap<>(req.params);
            form.putAll(multipartFields(req));
            form.putAll(desFields(form.remove("data")));
            if (empty(form.get("content"))) return StubServer.error(400, "请输入评价内容");
            JsonObject grade = new JsonObject();
            for (Map.Entry<String, String> param : form.entrySet()) grade.addProperty(param.getKey(), param.getValue());
            grade.addProperty("gradeID", "g" + (server.list("auto_grades").size() + 1));
            grade.addProperty("time", new SimpleDateFormat(TIME).format(new Date()));
            server.list("auto_grades").add(grade);
            return StubServer.json(grade);
        });
    }

    // ---- shops ----

    private static List<JsonObject> shops(StubServer server, StubServer.Request req) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : server.list("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!empty(req.param("siteID")) && !req.param("siteID").equals(str(shop, "siteID"))) continue;
            if (!empty(req.param("brand")) && !contains(shop, "brands", req.param("brand"))) continue;
            if (!empty(req.param("series")) && !contains(shop, "series", req.param("series"))) continue;
            if ("1".equals(req.param("recommend")) && !"1".equals(str(shop, "recommend"))) continue;
            result.add(shop);
        }
        return result;
    }

    private static boolean soldInSite(StubServer server, String siteID, String seriesName) {
        for (JsonObject shop : server.where("shops", "siteID", siteID)) {
            if (seriesName != null && contains(shop, "series", seriesName)) return true;
        }
        return false;
    }

    /**
     * The ids of the sites (areas) named by the city or holding it.
     */
    private static List<String> siteOfCity(StubServer server, String city) {
        List<String> sites = new ArrayList<>();
        for (JsonElement e : server.list("areas")) {
            JsonObject area = e.getAsJsonObject();
            boolean holds = city.equals(str(area, "areaName"));
            if (area.has("areaGroup")) {
                for (JsonElement group : area.getAsJsonArray("areaGroup")) holds |= city.equals(str(group.getAsJsonObject(), "city"));
            }
            if (holds) sites.add(str(area, "siteID"));
        }
        return sites;
    }

    /**
     * Brands that the site's shops sell (all brands without a site), grouped by initial.
     */
    private static JsonArray brandGroups(StubServer server, String siteID) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : server.list("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!empty(siteID) && !siteID.equals(str(shop, "siteID")) || !shop.has("brands")) continue;
            for (JsonElement brand : shop.getAsJsonArray("brands")) {
                if (!names.contains(brand.getAsString())) names.add(brand.getAsString());
            }
        }
        if (empty(siteID)) names = null;
        return groupBrands(server, names);
    }

    private static JsonArray groupBrands(StubServer server, List<String> names) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement e : server.list("brands")) {
            JsonObject brand = e.getAsJsonObject();
            if (names != null && !names.contains(str(brand, "brandName"))) continue;
            String tag = str(brand, "brandInitial");
            if (!groups.containsKey(tag)) groups.put(tag, new JsonArray());
            groups.get(tag).add(brand);
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("groupTag", group.getKey());
            item.add("group", group.getValue());
            result.add(item);
        }
        return result;
    }

    private static JsonObject carDetail(StubServer server, JsonObject car) {
        JsonObject baseInfo = new JsonObject();
        for (String field : new String[]{"itemID", "itemName", "itemThumb", "itemPrice", "itemOrigPrice", "itemTotalPrice"}) {
            if (car.has(field)) baseInfo.add(field, car.get(field));
        }
        JsonObject result = new JsonObject();
        result.add("baseInfo", baseInfo);
        JsonObject shop = first(server, "shops", "shopID", str(car, "shopID"));
        if (shop != null) result.add("shopInfo", shop);
        if (car.has("priceInfo")) result.add("priceInfo", car.get("priceInfo"));
        if (car.has("installment")) result.add("installment", car.get("installment"));
        return result;
    }

    /**
     * Ask-price / test-drive / appointment form: name and an 11-digit mobile number are required.
     */
    private static StubServer.Response lead(StubServer server, StubServer.Request req, String collection) {
        if (empty(req.param("fullname"))) return StubServer.error(400, "请输入姓名");
        if (req.param("phone") == null || !req.param("phone").matches("^1\\d{10}$")) return StubServer.error(400, "请输入正确的手机号");
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> param : req.params.entrySet()) record.addProperty(param.getKey(), param.getValue());
        record.addProperty("createTime", new SimpleDateFormat(TIME).format(new Date()));
        server.list(collection).add(record);
        return StubServer.json(record);
    }

    // ---- special cars and orders ----

    /**
     * A copy of the item with isStarted/isEnded computed from startTime/endTime and now.
     */
    private static JsonObject seckillState(JsonObject item) {
        JsonObject result = item.deepCopy();
        long now = System.currentTimeMillis();
        result.addProperty("isStarted", time(str(item, "startTime"), 0) <= now ? 1 : 0);
        result.addProperty("isEnded", time(str(item, "endTime"), Long.MAX_VALUE) < now ? 1 : 0);
        result.addProperty("serverTime", new SimpleDateFormat(TIME).format(new Date(now)));
        return result;
    }

    /**
     * A new order waiting for its deposit: the pay stand-in never marks it paid.
     */
    private static StubServer.Response createOrder(StubServer server, StubServer.Request req) {
        if (empty(req.param("fullname"))) return StubServer.error(400, "请输入姓名");
        if (req.param("phone") == null || !req.param("phone").matches("^1\\d{10}$")) return StubServer.error(400, "请输入正确的手机号");
        JsonObject source = !empty(req.param("promotionID")) ? first(server, "promotions", "promotionID", req.param("promotionID"))
                : first(server, "seckill", "itemID", req.param("itemID"));
        if (source == null) source = first(server, "shop_cars", "itemID", req.param("itemID"));
        if (source == null) return StubServer.error(400, "商品不存在");
        String shopID = empty(req.param("shopID")) ? str(source, "shopID") : req.param("shopID");
        JsonObject shop = first(server, "shops", "shopID", shopID);
        String now = new SimpleDateFormat(TIME).format(new Date());
        JsonObject order = new JsonObject();
        order.addProperty("orderID", "4S" + System.currentTimeMillis() + server.list("shop_orders").size());
        order.addProperty("fullname", req.param("fullname"));
        order.addProperty("mobile", req.param("phone"));
        order.addProperty("shopID", shopID);
        order.addProperty("shopTitle", shop == null ? "" : str(shop, "shopTitle"));
        order.addProperty("shopTel", shop == null ? "" : str(shop, "shopTel"));
        String deposit = empty(str(source, "subscription")) ? "0" : str(source, "subscription");
        order.addProperty("amount", Float.parseFloat(deposit));
        order.addProperty("subscription", deposit);
        order.addProperty("orderStatus", "待支付");
        order.addProperty("orderStatusCode", 0);
        order.addProperty("paymentStatus", "未支付");
        order.addProperty("paymentStatusCode", "0");
        order.addProperty("orderCreateTime", now);
        order.addProperty("siteCode", req.param("siteCode"));
        JsonObject promotion = new JsonObject();
        promotion.addProperty("title", empty(str(source, "title")) ? str(source, "itemName") : str(source, "title"));
        String endDate = empty(str(source, "endDate")) ? str(source, "endTime") : str(source, "endDate");
        // a shop car has no end of its own: its deposit is payable for DEPOSIT_DAYS from the order
        if (empty(endDate)) endDate = new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + DEPOSIT_DAYS * 86400000L));
        promotion.addProperty("endDate", endDate);
        promotion.addProperty("serverTime", now);
        promotion.addProperty("status", "10");
        order.add("promotion", promotion);
        JsonObject user = user(server, req);
        if (user != null) order.add("userID", user.get("userID"));
        if (empty(req.param("promotionID"))) {
            // 特价车订单在订单列表（OrdersHandlers）中的车辆信息
            for (String field : new String[]{"itemName", "itemThumb", "itemPrice", "itemColor", "itemInterior"}) {
                if (source.has(field)) order.add(field, source.get(field));
            }
            order.addProperty("itemCount", "1");
        } else {
            // 活动订单在订单列表（OrdersHandlers）中的活动信息
            promotion.addProperty("shopTitle", str(order, "shopTitle"));
            for (String field : new String[]{"startDate", "thumb"}) {
                if (source.has(field)) promotion.add(field, source.get(field));
            }
        }
        server.list("shop_orders").add(order);
        // the deposit waits in payOrders for the pay screen (/Payment/paymentList)
        JsonObject payOrder = new JsonObject();
        payOrder.addProperty("orderID", str(order, "orderID"));
        payOrder.addProperty("amount", deposit);
        payOrder.addProperty("status", "unpaid");
        server.list("payOrders").add(payOrder);
        JsonObject result = new JsonObject();
        result.addProperty("orderID", str(order, "orderID"));
        return StubServer.json(result);
    }

    /**
     * The group-buy web page: the special cars of the site (siteID) or city, narrowed by brand and price (万元 "a-b").
     */
    private static StubServer.Response groupBuyPage(StubServer server, StubServer.Request req) {
        StringBuilder html = new StringBuilder("<html><body><h3>团购</h3><ul>");
        for (JsonElement e : server.list("seckill")) {
            JsonObject item = e.getAsJsonObject();
            if (!empty(req.param("siteID")) && !req.param("siteID").equals(str(item, "siteID"))) continue;
            if (!empty(req.param("city")) && !siteOfCity(server, req.param("city")).contains(str(item, "siteID"))) continue;
            if (!empty(req.param("brand")) && !req.param("brand").equals(str(item, "brand"))) continue;
            if (!inPrice(item, "price", req.param("price"))) continue;
            html.append("<li>").append(str(item, "itemName")).append(" ").append(str(item, "itemPrice")).append("</li>");
        }
        return new StubServer.Response(200, html.append("</ul></body></html>").toString());
    }

    // ---- helpers ----

    /**
     * The fields of a multipart/form-data body (a file part by its file name).
     */
    private static Map<String, String> multipartFields(StubServer.Request req) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = req.headers.get("content-type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) return fields;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : req.body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String value = file.find() ? file.group(1) : part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.put(name.group(1), value);
        }
        return fields;
    }

    /**
     * The text fields the app sends 3DES-encrypted in "data" (BaseApi.getDESRequestParams), read back with the app's
     * own DesCipher (on the class path in tests and the start command).
     */
    private static Map<String, String> desFields(String data) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (data == null) return fields;
        try {
            String plain = (String) Class.forName("com.ixroro.mall.core.crypto.DesCipher").getMethod("decrypt", String.class).invoke(null, data);
            for (String pair : plain.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fields.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("data", e);
        }
        return fields;
    }

    private static JsonObject user(StubServer server, StubServer.Request req) {
        String token = req.headers.get("token");
        return token == null ? null : first(server, "users", "token", token);
    }

    private static List<JsonObject> inCity(StubServer server, String collection, String city) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : server.list(collection)) {
            JsonObject item = e.getAsJsonObject();
            if (empty(city) || empty(str(item, "city")) || city.equals(str(item, "city"))) result.add(item);
        }
        return result;
    }

    private static JsonObject first(StubServer server, String collection, String field, String value) {
        if (value == null) return null;
        List<JsonObject> found = server.where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean contains(JsonObject item, String field, String value) {
        if (!item.has(field) || !item.get(field).isJsonArray()) return false;
        for (JsonElement e : item.getAsJsonArray(field)) {
            if (value.equals(e.getAsString())) return true;
        }
        return false;
    }

    /**
     * A range "a-b" (either end may be empty) in 万元; no range matches everything.
     */
    private static boolean inPrice(JsonObject item, String field, String range) {
        if (empty(range) || !range.contains("-")) return true;
        String[] ends = range.split("-", -1);
        double price = num(item, field);
        return (ends[0].isEmpty() || price >= Double.parseDouble(ends[0])) && (ends[1].isEmpty() || price < Double.parseDouble(ends[1]));
    }

    private static long time(String text, long fallback) {
        if (empty(text)) return fallback;
        try {
            return new SimpleDateFormat(TIME).parse(text).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    private static double num(JsonObject item, String field) {
        try {
            return Double.parseDouble(str(item, field));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String str(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() && item.get(field).isJsonPrimitive() ? item.get(field).getAsString() : null;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
