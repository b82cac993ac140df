/*
 * Registers driving-exam and electronic-invoice handlers that read and change the server's
 * in-memory JSON collections. The invoice list endpoints find the caller by matching the token
 * header against the users collection. createInvoice appends an invoice_details record and, when
 * invoiceInfoID is "1", also saves the buyer fields as a new invoice_infos entry. It then sets the
 * order's billStatus to "20", so invoiceDetail returns that stored detail instead of a copy of the
 * order.
 */
package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import hxqc.mall.stub.StubServer;

/**
 * Driving exam (com.ixroro.mall.drivingexam.api.ExamApi) and electronic invoice
 * (com.ixroro.electronicinvoice.api.InvoiceApi) endpoints.
 * Collections: exam_questions ({questionID, kemu, question, mediaType, mediaUrl, konwledge,
 * options:[{option, content, isAnswer}]}), exam_articles ({id, type, title, content, image, videoUrl});
 * invoice_orders ({userID, ...OpenInvoiceBean}: orderNo, entityCode, orderType, orderTypeName, orderCreateDate, sellerName,
 * billAmount, billStatus "10" to open / "20" opened, remark, invoiceType, invoiceTypeText),
 * invoice_infos ({userID, ...InvoiceInfoBean}, created/updated/deleted here; the lists answer the token's user's), invoice_companies ({name, taxCode}),
 * invoice_details (InvoiceDetailBean, created by createInvoice).
 */
public class ExamHandlers implements StubServer.Module {

    @Override
    public void register(final StubServer server) {
        // ---- driving exam ----
        server.on("GET", "/DrivingExam/questionIds", req -> {
            JsonArray ids = new JsonArray();
            for (JsonObject q : server.where("exam_questions", "kemu", req.param("kemu"))) ids.add(q.get("questionID"));
            return StubServer.json(ids);
        });
        server.on("*", "/DrivingExam/questions", req -> {
            JsonArray answer = new JsonArray();
            String ids = req.param("ids");
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) {
                    List<JsonObject> found = server.where("exam_questions", "questionID", id);
                    if (!found.isEmpty()) answer.add(found.get(0));
                }
            }
            return StubServer.json(answer);
        });
        server.on("GET", "/DrivingExam/articles", req -> {
            JsonArray answer = new JsonArray();
            for (JsonObject a : server.where("exam_articles", "type", req.param("type"))) answer.add(a);
            return StubServer.json(answer);
        });

        // ---- electronic invoice ----
        server.on("GET", "/Invoice/invoiceList", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonArray answer = new JsonArray();
            for (JsonObject o : server.where("invoice_orders", "billStatus", req.param("billStatus"))) {
                if (userID.equals(str(o, "userID"))) answer.add(o);
            }
            return StubServer.json(answer);
        });
        server.on("GET", "/Invoice/invoiceInfoList", req -> {
            String userID = userID(server, req);
            if (userID == null) return StubServer.error(401, "请先登录");
            JsonArray answer = new JsonArray();
            for (JsonObject info : server.where("invoice_infos", "userID", userID)) answer.add(info);
            return StubServer.json(answer);
        });
        server.on("GET", "/Invoice/searchTitleList", req -> {
            JsonArray answer = new JsonArray();
            String title = req.param("title") == null ? "" : req.param("title");
            for (JsonElement e : server.list("invoice_companies")) {
                if (str(e.getAsJsonObject(), "name").contains(title)) answer.add(e);
            }
            return StubServer.json(answer);
        });
        server.on("POST", "/Invoice/saveInvoiceInfo", req -> {
            if (isEmpty(req.param("buyerName"))) return StubServer.json(result("400", "请填写发票抬头"));
            if ("20".equals(req.param("buyerType")) && (req.param("buyerTaxCode") == null || req.param("buyerTaxCode").length() < 15)) {
                return StubServer.json(result("400", "纳税人识别号不正确"));
            }
            JsonArray infos = server.list("invoice_infos");
            String id = req.param("invoiceInfoID");
            JsonObject info = null;
            if (!isEmpty(id)) {
                for (JsonElement e : infos) if (id.equals(str(e.getAsJsonObject(), "invoiceInfoID"))) info = e.getAsJsonObject();
            }
            if (info == null) {
                info = new JsonObject();
                info.addProperty("userID", userID(server, req));
                info.addProperty("invoiceInfoID", "II" + (infos.size() + 1) + "_" + System.nanoTime() % 100000);
                infos.add(info);
            }
            for (String key : new String[]{"invoiceType", "buyerType", "buyerName", "notifyEmail", "buyerTaxCode", "buyerAddress",
                    "buyerTelephone", "buyerBank", "buyerAccount", "notifyMobileNo"}) {
                if (req.param(key) != null) info.addProperty(key, req.param(key));
            }
            info.addProperty("invoiceTypeText", "20".equals(str(info, "invoiceType")) ? "增值税专用发票" : "增值税电子普通发票");
            return StubServer.json(result("200", "保存成功"));
        });
        server.on("POST", "/Invoice/deleteInvoiceInfo", req -> {
            Iterator<JsonElement> it = server.list("invoice_infos").iterator();
            boolean removed = false;
            while (it.hasNext()) {
                if (str(it.next().getAsJsonObject(), "invoiceInfoID").equals(req.param("invoiceInfoID"))) {
                    it.remove();
                    removed = true;
                }
            }
            return StubServer.json(removed ? result("200", "删除成功") : result("400", "抬头不存在"));
        });
        server.on("GET", "/Invoice/invoiceDetail", req -> {
            JsonObject order = order(server, req.param("orderNo"), req.param("entityCode"));
            if (order == null) return StubServer.error(400, "订单不存在");
            for (JsonObject d : server.where("invoice_details", "orderNo", req.param("orderNo"))) return StubServer.json(d);
            // not opened yet: the order's own invoice data
            JsonObject detail = order.deepCopy();
            detail.addProperty("statusText", "未开票");
            return StubServer.json(detail);
        });
        server.on("POST", "/Invoice/createInvoice", req -> {
            JsonObject order = order(server, req.param("orderNo"), req.param("entityCode"));
            if (order == null) return StubServer.json(result("400", "订单不存在"));
            if ("20".equals(str(order, "billStatus"))) return StubServer.json(result("400", "该订单已开票"));
            if (isEmpty(req.param("buyerName"))) return StubServer.json(result("400", "请填写发票抬头"));
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"orderNo", "entityCode", "invoiceType", "buyerType", "buyerName", "notifyEmail", "buyerTaxCode",
                    "buyerAddress", "buyerTelephone", "buyerBank", "buyerAccount", "remark", "notifyMobileNo", "invoiceInfoID"}) {
                if (req.param(key) != null) detail.addProperty(key, req.param(key));
            }
            detail.add("billAmount", order.get("billAmount"));
            detail.addProperty("invoiceTypeText", "20".equals(req.param("invoiceType")) ? "增值税专用发票" : "增值税电子普通发票");
            detail.addProperty("status", "10");
            detail.addProperty("statusText", "开票中");
            detail.addProperty("issueDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            detail.addProperty("invoiceNo", String.format("%08d", server.list("invoice_details").size() + 1));
            server.list("invoice_details").add(detail);
            // invoiceInfoID "1": the user chose to keep this title ("0": not kept; else a kept title's id)
            if ("1".equals(req.param("invoiceInfoID"))) {
                JsonObject info = new JsonObject();
                info.addProperty("userID", userID(server, req));
                info.addProperty("invoiceInfoID", "II" + (server.list("invoice_infos").size() + 1) + "_" + System.nanoTime() % 100000);
                for (String key : new String[]{"invoiceType", "buyerType", "buyerName", "notifyEmail", "buyerTaxCode", "buyerAddress",
                        "buyerTelephone", "buyerBank", "buyerAccount", "notifyMobileNo"}) {
                    if (req.param(key) != null) info.addProperty(key, req.param(key));
                }
                server.list("invoice_infos").add(info);
            }
            order.addProperty("billStatus", "20");
            order.addProperty("issueDate", str(detail, "issueDate"));
            return StubServer.json(result("200", "开票申请已提交"));
        });
    }

    private static String userID(StubServer server, StubServer.Request req) {
        String token = req.headers.get("token");
        if (token == null) return null;
        List<JsonObject> users = server.where("users", "token", token);
        return users.isEmpty() ? null : str(users.get(0), "userID");
    }

    private static JsonObject order(StubServer server, String orderNo, String entityCode) {
        for (JsonObject o : server.where("invoice_orders", "orderNo", orderNo)) {
            if (entityCode == null || entityCode.equals(str(o, "entityCode"))) return o;
        }
        return null;
    }

    private static JsonObject result(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
