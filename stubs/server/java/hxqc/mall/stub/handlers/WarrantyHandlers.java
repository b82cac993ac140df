package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import hxqc.mall.stub.StubServer;

/**
 * Extended-warranty endpoints (com.ixroro.mall.extendedwarranty.network.ExtendedWarrantyApi, used by WarrantyApi,
 * DetailPresenter, InvoicePresenter, the cancel/refund screens). Collections: ew_brands ({brandID,brandName,brandThumb,
 * initial,autoKind}), ew_series ({brand,seriesID,seriesName,autoKind}), ew_models ({brand,serie,modelName,originalPrice,
 * groupTag}), ew_ages ({autoKind,age,termOfService:[],serviceRange:[]}), ew_compens ({autoKind,minPrice,maxPrice,amount}),
 * ew_plans ({autoKind,age,serviceRange,termOfService,compen,price}: compen empty = any), ew_warranties (QualityInsurance
 * objects: orderID, userID (the token's user, users), orderStatus (-1 资料未完成, 0 待付款, 10 审核中, 30 已审核, -20 用户取消), orderAmount,
 * orderPaid, refundStatus, insuranceInfo{...}; created by orderCreate, shown in the order list, OrdersHandlers),
 * ew_invoices (created), ew_calls (created). An autoKind field left out of a row matches every kind.
 */
public class WarrantyHandlers implements StubServer.Module {
    /** Fields and photos completeInfomation needs before the order counts as complete. */
    private static final String[] REQUIRED = {"linkman", "linkTel", "mileage", "registTime", "VIN", "cardNo", "receivablesProvince",
            "receivablesCity", "receivablesRegion", "receivablesAddress", "identityCardFront", "identityCardBack",
            "drivingLicenseOriginal", "drivingLicenseTranscript", "vehicleCertificateFirst", "vehicleCertificateSecond",
            "vehicleTravlledDistance"};

    @Override
    public void register(final StubServer server) {
        // 延保说明 / 延保合同 pages (WarrantyApi.getExplainUrl / getContractUrl), from ew_pages ({name,title,body})
        server.on("GET", "/Extendedwarranty/Index/explain.html", req -> html(server, "explain"));
        server.on("GET", "/Extendedwarranty/Index/contract/type/20.html", req -> html(server, "contract"));
        server.on("GET", "/QualityInsurance/autoBrand", req -> {
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject b : kind(server.list("ew_brands"), req.param("autoKind"))) {
                String tag = str(b, "initial");
                if (!groups.containsKey(tag)) groups.put(tag, new JsonArray());
                groups.get(tag).add(b);
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("groupTag", e.getKey());
                g.add("group", e.getValue());
                answer.add(g);
            }
            return StubServer.json(answer);
        });
        server.on("GET", "/QualityInsurance/autoSeries", req -> {
            JsonArray answer = new JsonArray();
            for (JsonObject s : kind(server.list("ew_series"), req.param("autoKind"))) {
                if (str(s, "brand").equals(req.param("brand"))) answer.add(s);
            }
            return StubServer.json(answer);
        });
        server.on("GET", "/QualityInsurance/autoModel", req -> {
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject m : kind(server.list("ew_models"), req.param("autoKind"))) {
                if (!str(m, "brand").equals(req.param("brand")) || !str(m, "serie").equals(req.param("serie"))) continue;
                String tag = str(m, "groupTag");
                if (!groups.containsKey(tag)) groups.put(tag, new JsonArray());
                groups.get(tag).add(m);
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("groupTag", e.getKey());
                g.add("models", e.getValue());
                answer.add(g);
            }
            return StubServer.json(answer);
        });
        server.on("GET", "/QualityInsurance/commonParameters", req -> StubServer.json(toArray(kind(server.list("ew_ages"), req.param("autoKind")))));
        server.on("GET", "/QualityInsurance/compen", req -> {
            double price = num(req.param("originalPrice"));
            JsonArray answer = new JsonArray();
            for (JsonObject c : kind(server.list("ew_compens"), req.param("autoKind"))) {
                if (price >= num(str(c, "minPrice")) && (str(c, "maxPrice").isEmpty() || price < num(str(c, "maxPrice")))) {
                    answer.add(str(c, "amount"));
                }
            }
            return StubServer.json(answer);
        });
        server.on("GET", "/QualityInsurance/queryAmount", req -> {
            JsonObject plan = plan(server, req);
            if (plan == null) return StubServer.error(400, "没有符合条件的延保方案");
            return StubServer.json(info(req, str(plan, "price"), null));
        });
        server.on("POST", "/QualityInsurance/orderCreate", req -> {
            JsonObject plan = plan(server, req);
            if (plan == null) return StubServer.error(400, "没有符合条件的延保方案");
            String orderID = "EW" + (100001 + server.list("ew_warranties").size());
            JsonObject order = new JsonObject();
            order.addProperty("orderID", orderID);
            List<JsonObject> users = server.where("users", "token", req.headers.get("token"));
            if (!users.isEmpty()) order.add("userID", users.get(0).get("userID"));
            order.addProperty("orderStatus", "-1");
            order.addProperty("orderStatusText", "资料未完成");
            order.addProperty("refundStatus", "10");
            order.addProperty("orderAmount", str(plan, "price"));
            order.addProperty("orderPaid", "0");
            order.addProperty("orderCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonObject car = new JsonObject();
            for (String key : new String[]{"autoKind", "originalPrice", "brand", "serie", "model", "compen", "termOfService", "serviceRange"}) {
                car.addProperty(key, req.param(key) == null ? "" : req.param(key));
            }
            car.addProperty("carAge", req.param("age"));
            // the contract period is set when the order is paid and audited
            car.addProperty("insuranceStartDate", "");
            car.addProperty("insuranceEndDate", "");
            order.add("insuranceInfo", car);
            server.list("ew_warranties").add(order);
            // the order the pay screen (/Payment/paymentList, /Payment/pay) pays
            JsonObject payOrder = new JsonObject();
            payOrder.addProperty("orderID", orderID);
            payOrder.addProperty("amount", str(plan, "price"));
            payOrder.addProperty("status", "unpaid");
            server.list("payOrders").add(payOrder);
            return StubServer.json(info(req, str(plan, "price"), orderID));
        });
        server.on("POST", "/QualityInsurance/completeInfomation", req -> {
            Map<String, String> fields = multipart(req);
            JsonObject order = order(server, fields.get("orderID"));
            if (order == null) return StubServer.error(400, "订单不存在");
            JsonObject car = order.getAsJsonObject("insuranceInfo");
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (!e.getKey().equals("orderID") && !e.getValue().isEmpty()) car.addProperty(e.getKey(), e.getValue());
            }
            boolean complete = true;
            for (String key : REQUIRED) complete &= !str(car, key).isEmpty();
            if ("20".equals(str(car, "autoKind"))) complete &= !str(car, "customsReceipt").isEmpty();
            car.addProperty("completeInformation", complete ? 1 : 0);
            if (complete && "-1".equals(str(order, "orderStatus"))) {
                order.addProperty("orderStatus", "0");
                order.addProperty("orderStatusText", "待付款");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("orderID", str(order, "orderID"));
            answer.addProperty("omoney", str(order, "orderAmount"));
            answer.addProperty("completeInformation", complete ? "1" : "0");
            return StubServer.json(answer);
        });
        server.on("GET", "/QualityInsurance/orderDetail", req -> {
            JsonObject order = order(server, req.param("orderID"));
            return order == null ? StubServer.error(400, "订单不存在") : StubServer.json(order);
        });
        server.on("GET", "/QualityInsurance/invoice", req -> {
            for (JsonElement e : server.list("ew_invoices")) {
                JsonObject inv = e.getAsJsonObject();
                if (str(inv, "orderID").equals(req.param("orderID"))) return StubServer.json(inv);
            }
            return StubServer.error(400, "暂无发票");
        });
        server.on("POST", "/QualityInsurance/invoice", req -> {
            JsonObject order = order(server, req.param("orderID"));
            if (order == null) return StubServer.error(400, "订单不存在");
            JsonObject inv = new JsonObject();
            inv.addProperty("invoiceID", "INV" + (1 + server.list("ew_invoices").size()));
            for (String key : new String[]{"orderID", "invoiceTitleCode", "receivableser", "receivablesProvince", "receivablesCity",
                    "receivablesRegion", "receivablesAddress", "receivablesPhone", "identityCode", "companyName"}) {
                inv.addProperty(key, req.param(key) == null ? "" : req.param(key));
            }
            server.list("ew_invoices").add(inv);
            return StubServer.json(inv);
        });
        server.on("POST", "/QualityInsurance/offlineExamine", req -> {
            JsonObject order = order(server, req.param("orderID"));
            if (order == null) return StubServer.error(400, "订单不存在");
            order.addProperty("offlineExamine", "1");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("message", "已预约线下验车，请等待工作人员联系");
            return StubServer.json(answer);
        });
        server.on("POST", "/QualityInsurance/orderCancel", req -> change(server, req, "-20", "订单已取消", "cancelReason"));
        server.on("POST", "/QualityInsurance/orderRefundApply", req -> {
            JsonObject order = order(server, req.param("orderID"));
            if (order == null) return StubServer.error(400, "订单不存在");
            if (num(str(order, "orderPaid")) <= 0) return StubServer.error(400, "订单未付款，无法退款");
            order.addProperty("refundStatus", "20");
            order.addProperty("refundStatusText", "退款中");
            order.addProperty("refundReason", req.param("reason"));
            return StubServer.json(order);
        });
        server.on("POST", "/QualityInsurance/callRecord", req -> {
            JsonObject call = new JsonObject();
            call.addProperty("orderID", req.param("orderID"));
            server.list("ew_calls").add(call);
            return StubServer.json(call);
        });
    }

    private static StubServer.Response html(StubServer server, String name) {
        List<JsonObject> pages = server.where("ew_pages", "name", name);
        if (pages.isEmpty()) return new StubServer.Response(400, "<html><body>页面不存在</body></html>");
        return new StubServer.Response(200, "<html><head><title>" + str(pages.get(0), "title") + "</title></head><body>"
                + str(pages.get(0), "body") + "</body></html>");
    }

    private static StubServer.Response change(StubServer server, StubServer.Request req, String status, String text, String reasonKey) {
        JsonObject order = order(server, req.param("orderID"));
        if (order == null) return StubServer.error(400, "订单不存在");
        if (num(str(order, "orderPaid")) > 0) return StubServer.error(400, "订单已付款，请申请退款");
        order.addProperty("orderStatus", status);
        order.addProperty("orderStatusText", text);
        order.addProperty(reasonKey, req.param("reason"));
        return StubServer.json(order);
    }

    private static JsonObject info(StubServer.Request req, String money, String orderID) {
        JsonObject info = new JsonObject();
        info.addProperty("oprice", req.param("originalPrice"));
        info.addProperty("oage", req.param("age"));
        info.addProperty("ocompen", req.param("compen"));
        info.addProperty("otime", req.param("termOfService"));
        info.addProperty("orange", req.param("serviceRange"));
        info.addProperty("omoney", money);
        info.addProperty("autoKind", (int) num(req.param("autoKind")));
        info.addProperty("remark", "延保方案：" + req.param("serviceRange") + "，" + req.param("termOfService"));
        if (orderID != null) info.addProperty("orderID", orderID);
        return info;
    }

    /** The plan matching the request's kind, age, range and term (and compensation limit when the plan names one). */
    private static JsonObject plan(StubServer server, StubServer.Request req) {
        for (JsonObject p : kind(server.list("ew_plans"), req.param("autoKind"))) {
            if (str(p, "age").equals(req.param("age")) && str(p, "serviceRange").equals(req.param("serviceRange"))
                    && str(p, "termOfService").equals(req.param("termOfService"))
                    && (str(p, "compen").isEmpty() || str(p, "compen").equals(req.param("compen")))) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject order(StubServer server, String orderID) {
        List<JsonObject> found = server.where("ew_warranties", "orderID", orderID);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> kind(JsonArray rows, String autoKind) {
        List<JsonObject> result = new java.util.ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (!row.has("autoKind") || str(row, "autoKind").equals(autoKind)) result.add(row);
        }
        return result;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    /**
     * Text fields of a multipart or form post. The app sends its text fields 3DES-encrypted in "data" (BaseApi
     * getDESRequestParams); they are read back with the app's own DesCipher when it is on the class path. File parts
     * are kept as "name" -> file name.
     */
    private static Map<String, String> multipart(StubServer.Request req) {
        Map<String, String> fields = new LinkedHashMap<>(req.params);
        String body = req.body == null ? "" : req.body;
        int start = body.indexOf("--");
        if (start >= 0 && body.contains("Content-Disposition")) {
            String boundary = body.substring(start, body.indexOf("\r\n", start));
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (head < 0 || nameAt < 0) continue;
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                int fileAt = part.indexOf("filename=\"");
                String value = fileAt >= 0 && fileAt < head ? part.substring(fileAt + 10, part.indexOf('"', fileAt + 10))
                        : part.substring(head + 4).replaceAll("\r\n$", "");
                fields.put(name, value);
            }
        }
        String data = fields.remove("data");
        if (data != null) {
            try {
                String plain = (String) Class.forName("com.ixroro.mall.core.crypto.DesCipher").getMethod("decrypt", String.class).invoke(null, data);
                for (String pair : plain.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("data", e);
            }
        }
        return fields;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
