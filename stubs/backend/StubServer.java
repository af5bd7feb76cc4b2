// A small working stand-in for the vendor's backend server, which cannot be had (see API.md). It keeps
// its state in memory, loaded from a JSON data file, and computes every answer from that state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final BigDecimal MIN_WITHDRAWAL = new BigDecimal(5);

    private final HttpServer server;
    private final Path imgDir;
    private final JsonArray banners, messages, users, records;

    private StubServer(String dataFile, int port) throws IOException {
        Path file = Paths.get(dataFile).toAbsolutePath();
        JsonObject data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        banners = data.getAsJsonArray("banners");
        messages = data.getAsJsonArray("messages");
        users = data.getAsJsonArray("users");
        records = data.getAsJsonArray("records");
        imgDir = file.getParent().resolve("img");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static StubServer start(String dataFile, int port) throws IOException {
        StubServer stub = new StubServer(dataFile, port);
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0).baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String userID = form.getOrDefault("userID", "");
        JsonObject answer;
        switch (path) {
            case "groupon":
                answer = answer(1, "成功");
                JsonArray data = new JsonArray();
                for (JsonElement banner : banners) {
                    JsonObject copy = banner.getAsJsonObject().deepCopy();
                    copy.addProperty("link", absolute(str(copy, "link")));
                    data.add(copy);
                }
                answer.add("data", data);
                break;
            case "getMemberData":
                answer = answer(1, "成功");
                answer.add("info", messages.deepCopy());
                break;
            case "addAPPBehavior":
                System.out.println("addAPPBehavior userID=" + userID + " activity=" + form.get("activity")
                        + " button=" + form.get("button") + " device=" + form.get("device"));
                JsonObject user = user(userID);
                answer = user == null ? answer(-2, "用户不存在")
                        : user.get("member").getAsBoolean() ? answer(1, "会员") : answer(-3, "非会员");
                break;
            case "bannerClickLog":
                System.out.println("bannerClickLog userID=" + userID + " type=" + form.get("type"));
                answer = answer(1, "成功");
                break;
            case "capitalRecord":
                answer = capitalRecord(userID);
                break;
            case "myFriend":
                answer = myFriend(userID, form.getOrDefault("timeorder", ""), form.getOrDefault("orderId", ""));
                break;
            case "withdraw":
                answer = withdraw(userID, form.getOrDefault("amount", ""));
                break;
            default:
                Path image = path.startsWith("img/") ? imgDir.resolve(path.substring(4)) : null;
                if (image != null && Files.isRegularFile(image)) {
                    send(exchange, "image/png", Files.readAllBytes(image));
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                }
                return;
        }
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject capitalRecord(String userID) {
        if (user(userID) == null) return answer(0, "用户不存在");
        BigDecimal[] balance = balance(userID);
        JsonObject info = new JsonObject();
        info.addProperty("canWithdrawal", money(balance[0]));
        info.addProperty("withdrawalIng", money(balance[1]));
        info.addProperty("hasWithdrawal", money(balance[2]));
        List<JsonObject> list = records(userID);
        if (!list.isEmpty()) {
            list.sort(Comparator.comparing((JsonObject record) -> str(record, "time")).reversed());
            JsonArray messageList = new JsonArray();
            for (JsonObject record : list) {
                JsonObject message = new JsonObject();
                message.addProperty("amount", money(record.get("amount").getAsBigDecimal()));
                for (String key : new String[] {"time", "tltle", "showSign", "status"}) message.addProperty(key, str(record, key));
                messageList.add(message);
            }
            info.add("messageList", messageList);
        }
        JsonObject answer = answer(1, "成功");
        answer.add("info", info);
        return answer;
    }

    private JsonObject myFriend(String userID, String timeorder, String orderId) {
        JsonObject user = user(userID);
        JsonObject info = new JsonObject();
        info.addProperty("agentString", user == null ? "" : str(user, "agentString"));
        info.addProperty("scale", user == null ? "" : str(user, "scale"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : users) {
            JsonObject invitee = element.getAsJsonObject();
            if (user == null || !str(invitee, "inviter").equals(userID)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", str(invitee, "id"));
            row.addProperty("headTmg", absolute(str(invitee, "headTmg")));
            for (String key : new String[] {"nickname", "phone", "regTime"}) row.addProperty(key, str(invitee, key));
            row.add("invitePayment", invitee.get("payment"));
            int inviteNum = 0;
            for (JsonElement other : users) if (str(other, "inviter").equals(str(invitee, "id"))) inviteNum++;
            row.addProperty("inviteNum", inviteNum);
            rows.add(row);
        }
        JsonObject answer = answer(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? "暂无邀请" : "成功");
        answer.add("info", info);
        if (rows.isEmpty()) return answer;
        if ("2".equals(timeorder)) rows.sort((a, b) -> compare(b.get(orderId), a.get(orderId)));
        BigDecimal totalRevenue = BigDecimal.ZERO;
        for (JsonObject record : records(userID)) {
            if (!"3".equals(str(record, "showSign"))) totalRevenue = totalRevenue.add(record.get("amount").getAsBigDecimal());
        }
        info.addProperty("totalRevenue", money(totalRevenue));
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        info.add("result", result);
        return answer;
    }

    private JsonObject withdraw(String userID, String amount) {
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return answer(0, "提现金额格式不正确");
        }
        if (value.compareTo(MIN_WITHDRAWAL) < 0) return answer(0, "提现金额不能低于5元");
        if (value.compareTo(balance(userID)[0]) > 0) return answer(0, "提现金额超过可提现余额");
        JsonObject record = new JsonObject();
        record.addProperty("userID", userID);
        record.addProperty("amount", value);
        record.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        record.addProperty("tltle", "提现");
        record.addProperty("showSign", "3");
        record.addProperty("status", "2");
        records.add(record);
        return answer(1, "提现申请已提交");
    }

    // {canWithdrawal, withdrawalIng, hasWithdrawal}: income counts once its status is "4"; withdrawals
    // (showSign "3") are paid out with status "1" and pending with "2".
    private BigDecimal[] balance(String userID) {
        BigDecimal income = BigDecimal.ZERO, pending = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        for (JsonObject record : records(userID)) {
            BigDecimal amount = record.get("amount").getAsBigDecimal();
            String status = str(record, "status");
            if (!"3".equals(str(record, "showSign"))) {
                if ("4".equals(status)) income = income.add(amount);
            } else if ("1".equals(status)) {
                paid = paid.add(amount);
            } else if ("2".equals(status)) {
                pending = pending.add(amount);
            }
        }
        return new BigDecimal[] {income.subtract(paid).subtract(pending), pending, paid};
    }

    private List<JsonObject> records(String userID) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement record : records) if (str(record, "userID").equals(userID)) list.add(record.getAsJsonObject());
        return list;
    }

    private JsonObject user(String userID) {
        for (JsonElement user : users) if (str(user, "id").equals(userID)) return user.getAsJsonObject();
        return null;
    }

    private String absolute(String url) {
        return url.isEmpty() || url.contains("://") ? url : baseUrl() + url;
    }

    private static int compare(JsonElement a, JsonElement b) {
        return a.getAsJsonPrimitive().isNumber() ? a.getAsBigDecimal().compareTo(b.getAsBigDecimal())
                : a.getAsString().compareTo(b.getAsString());
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
