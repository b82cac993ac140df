package hxqc.mall.stub.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import hxqc.mall.stub.StubServer;

/**
 * Car news and car compare endpoints (com.ixroro.autonews DataStore, com.ixroro.carcompare CompareApi).
 * Collections: news_types ({guideName, guideCode}), news_infos ({infoID, title, date "yyyy-MM-dd HH:mm:ss", infoType
 * "10" text / "20" photos, guideCode, banner true|false, thumbImage [], tags [{tagName, tagCode}], source, content,
 * images [{description, largeURL, thumbURL}]}), news_comments ({commentID, infoID, content, time, commentUser
 * {nickName}, toUser}, created), auto_calendar ({year, dateText "MM月dd日", statusText, mark, shorTitle, priceRange,
 * modelType, infoID, thumbImage, pageType}), compare_cars ({extID, brand, model, series, parameters [{groupLabel,
 * chileParameter [{label, value, def}]}], grade [{label, value}], news [{title, infoID}], userGrade
 * [UserDiscussDetail]}).
 */
public class NewsHandlers implements StubServer.Module {

    @Override
    public void register(final StubServer server) {
        server.on("GET", "/AutoInfo/guideList", req -> StubServer.json(server.list("news_types")));
        server.on("GET", "/AutoInfo/home", req -> {
            JsonObject home = new JsonObject();
            JsonArray banner = new JsonArray();
            for (JsonObject info : infos(server, "-1")) {
                if (info.has("banner") && info.get("banner").getAsBoolean()) banner.add(info);
            }
            home.add("banner", banner);
            home.add("infoList", StubServer.page(infos(server, "-1"), 1, 15));
            home.add("AutoCalendar", StubServer.page(calendar(server, String.valueOf(Calendar.getInstance().get(Calendar.YEAR))), 1, 10));
            return StubServer.json(home);
        });
        server.on("GET", "/AutoInfo/infoList", req -> StubServer.json(StubServer.page(infos(server, req.param("guideCode")),
                req.intParam("page", 1), req.intParam("count", 15))));
        server.on("GET", "/AutoInfo/detail", req -> {
            List<JsonObject> found = server.where("news_infos", "infoID", req.param("infoID"));
            if (found.isEmpty()) return StubServer.error(400, "资讯不存在");
            JsonObject detail = found.get(0).deepCopy();
            detail.addProperty("commentCount", server.where("news_comments", "infoID", req.param("infoID")).size());
            return StubServer.json(detail);
        });
        server.on("GET", "/AutoInfo/commentList", req -> {
            List<JsonObject> comments = server.where("news_comments", "infoID", req.param("infoID"));
            List<JsonObject> newest = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) newest.add(comments.get(i));
            return StubServer.json(StubServer.page(newest, req.intParam("page", 1), req.intParam("count", 20)));
        });
        server.on("POST", "/AutoInfo/addComment", req -> {
            String token = req.headers.get("token");
            List<JsonObject> users = token == null ? new ArrayList<JsonObject>() : server.where("users", "token", token);
            if (users.isEmpty()) return StubServer.error(401, "请先登录");
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return StubServer.error(400, "评论内容不能为空");
            if (server.where("news_infos", "infoID", req.param("infoID")).isEmpty()) return StubServer.error(400, "资讯不存在");
            JsonObject comment = new JsonObject();
            comment.addProperty("commentID", "C" + (server.list("news_comments").size() + 1));
            comment.addProperty("infoID", req.param("infoID"));
            comment.addProperty("content", content.trim());
            comment.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonObject user = new JsonObject();
            user.add("nickName", users.get(0).get("nickName"));
            comment.add("commentUser", user);
            String replyTo = req.param("commentID");
            if (replyTo != null && !replyTo.isEmpty()) {
                for (JsonObject other : server.where("news_comments", "commentID", replyTo)) comment.add("toUser", other.get("commentUser"));
            }
            server.list("news_comments").add(comment);
            return StubServer.json(comment);
        });
        server.on("GET", "/AutoInfo/autoCalendar", req -> StubServer.json(calendar(server, req.param("year"))));

        // compare: extID is a comma separated list; answers keep its order
        server.on("GET", "/Compare/parameter", req -> compare(server, req.param("extID"), "parameters", "parameters"));
        server.on("GET", "/Compare/news", req -> compare(server, req.param("extID"), "news", "autoNews"));
        server.on("GET", "/Compare/grade", req -> compare(server, req.param("extID"), "grade", "autoNews"));
        server.on("GET", "/Compare/discuss", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject car : cars(server, req.param("extID"))) {
                JsonObject discuss = new JsonObject();
                discuss.add("extID", car.get("extID"));
                discuss.add("series", car.get("series"));
                JsonArray all = car.has("userGrade") ? car.getAsJsonArray("userGrade") : new JsonArray();
                discuss.addProperty("userGradeCount", String.valueOf(all.size()));
                List<JsonElement> items = new ArrayList<>();
                for (JsonElement e : all) items.add(e);
                discuss.add("userGrade", StubServer.page(items, 1, 3));
                result.add(discuss);
            }
            return StubServer.json(result);
        });
        // 车系口碑: every model of the series when seriesName is given, else the model extID
        server.on("GET", "/Compare/userDiscuss", req -> {
            List<JsonElement> items = new ArrayList<>();
            String seriesName = req.param("seriesName");
            List<JsonObject> cars = seriesName == null || seriesName.isEmpty() ? cars(server, req.param("extID"))
                    : server.where("compare_cars", "series", seriesName);
            for (JsonObject car : cars) {
                if (car.has("userGrade")) for (JsonElement e : car.getAsJsonArray("userGrade")) items.add(e);
            }
            return StubServer.json(StubServer.page(items, req.intParam("page", 1), req.intParam("count", 15)));
        });
    }

    /** Infos of one type ("-1" or none: all), newest first. */
    private static List<JsonObject> infos(StubServer server, String guideCode) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : server.list("news_infos")) {
            JsonObject info = e.getAsJsonObject();
            if (guideCode == null || "-1".equals(guideCode) || guideCode.equals(str(info, "guideCode"))) result.add(info);
        }
        result.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        return result;
    }

    private static List<JsonObject> calendar(StubServer server, String year) {
        List<JsonObject> result = new ArrayList<>(server.where("auto_calendar", "year", year));
        result.sort((a, b) -> str(a, "dateText").compareTo(str(b, "dateText")));
        return result;
    }

    private static List<JsonObject> cars(StubServer server, String extIDs) {
        List<JsonObject> result = new ArrayList<>();
        if (extIDs == null) return result;
        for (String id : extIDs.split(",")) {
            result.addAll(server.where("compare_cars", "extID", id.trim()));
        }
        return result;
    }

    private static StubServer.Response compare(StubServer server, String extIDs, String field, String as) {
        JsonArray result = new JsonArray();
        for (JsonObject car : cars(server, extIDs)) {
            JsonObject item = new JsonObject();
            item.add("extID", car.get("extID"));
            item.add("brand", car.get("brand"));
            item.add("model", car.get("model"));
            item.add(as, car.has(field) ? car.get(field) : new JsonArray());
            result.add(item);
        }
        return StubServer.json(result);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
