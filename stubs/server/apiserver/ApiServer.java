// Stand-in for the app's API server (http://api.example and http://fs.example): answers by path.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.spi.library.utils.EncryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * An in-process HTTP server on the loopback address that the app reaches through the JVM proxy
 * setting. It decrypts the form field Param, keeps its state in memory (seeded from api-data.json
 * beside it) and computes every answer from that state: {"code","message","data"}, "10000" success.
 */
public class ApiServer {
    private static final Gson GSON = new Gson();
    private static final String OK = "10000";
    /** Paths that need a known customer. */
    private static final List<String> CUSTOMER_PATHS = Arrays.asList("/order/submitNewOrder",
            "/order/submitWeekOrder", "/coupon/exchange", "/customerInvoice/invoiceAdd", "/consumption/activeAccount");
    private final HttpServer http;
    private final Map<String, Map<String, String>> received = new HashMap<>();
    private JsonObject db;
    private int nextId;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        reset();
        http.start();
    }

    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Puts the state back to the data file and forgets what was received. */
    public synchronized void reset() {
        db = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("api-data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        received.clear();
        nextId = 100;
    }

    public void stop() {
        http.stop(0);
    }

    /** The decrypted params of the last request to path, or null. */
    public synchronized Map<String, String> lastParams(String path) {
        return received.get(path);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] reply;
        int status = 200;
        try {
            Map<String, String> p = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            received.put(path, p);
            JsonObject answer = answer(path, p);
            if (answer == null) {
                status = 404;
                answer = err("404", "no such path");
            }
            reply = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Map<String, String> params(String form) throws Exception {
        for (String pair : form.split("&")) {
            if (pair.startsWith("Param=") && pair.length() > 6) {
                Cipher cipher = Cipher.getInstance(EncryptUtils.AES_MODE);
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(EncryptUtils.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                byte[] plain = cipher.doFinal(Base64.getDecoder().decode(URLDecoder.decode(pair.substring(6), "UTF-8")));
                return GSON.fromJson(new String(plain, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
            }
        }
        return new HashMap<>();
    }

    private JsonObject answer(String path, Map<String, String> p) {
        String cid = p.containsKey("customerId") ? p.get("customerId") : p.get("id");
        JsonObject cust = find(db.getAsJsonArray("customers"), "id", cid);
        if (cust == null && CUSTOMER_PATHS.contains(path)) {
            return err("10001", "请先登录");
        }
        switch (path) {
            case "/city/getAllCity":
                return ok(obj("list", db.get("cities")));
            case "/carRental/openPark":
                return ok(where("parks", "cityId", p.get("cityId")));
            case "/carRental/getCanCarList": {
                JsonArray cars = new JsonArray();
                for (JsonElement car : db.getAsJsonArray("cars")) {
                    String city = p.get("cityId");
                    if (!"1".equals(s(car, "taken")) && (isEmpty(city) || city.equals(s(car, "cityId")))) {
                        cars.add(car);
                    }
                }
                return ok(obj("list", cars));
            }
            case "/order/submitNewOrder":
                return submitNewOrder(cust, p);
            case "/order/submitWeekOrder":
                return submitWeekOrder(cust, p);
            case "/order/getOrderList": {
                JsonArray orders = where("orders", "customerId", cid);
                String status = p.get("orderStatus");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (!isEmpty(status) && !status.equals(s(orders.get(i), "orderstatus"))) {
                        orders.remove(i);
                    }
                }
                return ok(obj("list", page(orders, p)));
            }
            case "/coupon/list": {
                JsonArray coupons = where("coupons", "customerId", cid);
                for (JsonElement c : coupons) {
                    boolean expired = Long.parseLong(s(c, "endDate")) < System.currentTimeMillis();
                    c.getAsJsonObject().addProperty("expires", expired ? "1" : "0");
                }
                return ok(paged("pageNumber", String.valueOf(pageNumber(p)), coupons, p));
            }
            case "/coupon/exchange":
                return exchange(cid, p.get("code"));
            case "/customerInvoice/invoiceSurplus":
                return ok(obj("surplus", String.format("%.2f", surplus(cid))));
            case "/customerInvoice/invoiceAdd":
                return addInvoice(cid, p);
            case "/customerInvoice/invoiceList": {
                JsonObject data = paged("pageNumber", pageNumber(p), where("invoices", "customerId", cid), p);
                data.addProperty("pageSize", pageSize(p));
                return ok(data);
            }
            case "/customer/morePayRecords":
                return ok(paged("pageNub", String.valueOf(pageNumber(p)), where("payRecords", "customerId", cid), p));
            case "/customer/login":
                return login(p);
            case "/customer/getDeposit":
                return cust != null && "1".equals(s(cust, "depositPaid")) ? err("10009", "保证金已缴纳") : ok(null);
            case "/consumption/activeAccount": {
                JsonObject pay = row(cid);
                pay.addProperty("money", db.get("deposit").getAsString());
                pay.addProperty("status", "0");
                db.getAsJsonArray("payOrders").add(pay);
                JsonObject data = obj("orderId", s(pay, "id"));
                data.addProperty("money", s(pay, "money"));
                return ok(data);
            }
            case "/message/getMessageList":
                return ok(paged("pageNumber", String.valueOf(pageNumber(p)), where("messages", "customerId", cid), p));
            case "/message/deleteMessage": {
                JsonArray messages = db.getAsJsonArray("messages");
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (s(messages.get(i), "customerId").equals(cid)) {
                        messages.remove(i);
                    }
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** The customer whose mobile and password match: the values the app keeps for them. */
    private JsonObject login(Map<String, String> p) {
        JsonObject cust = find(db.getAsJsonArray("customers"), "mobile", p.get("mobile"));
        if (cust == null || !s(cust, "password").equals(p.get("password"))) {
            return err("10002", "手机号或密码错误");
        }
        JsonObject data = obj("id", s(cust, "id"));
        data.addProperty("couponSize", String.valueOf(where("coupons", "customerId", s(cust, "id")).size()));
        for (String key : new String[]{"canRentCar", "isEnterprise", "enterpriseName"}) {
            data.addProperty(key, s(cust, key));
        }
        data.addProperty("deposit", db.get("deposit").getAsString());
        return ok(data);
    }

    /** Certification first, then the deposit; null when the customer may rent. */
    private static JsonObject refuse(JsonObject cust) {
        if (!"1".equals(s(cust, "certified"))) {
            return err("10007", "您的身份信息还未认证，请先认证");
        }
        return "1".equals(s(cust, "depositPaid")) ? null : err("10008", "您还未缴纳保证金");
    }

    private JsonObject submitNewOrder(JsonObject cust, Map<String, String> p) {
        JsonObject refused = refuse(cust);
        if (refused != null) {
            return refused;
        }
        JsonObject car = find(db.getAsJsonArray("cars"), "id", p.get("vehicleId"));
        if (car == null || "1".equals(s(car, "taken"))) {
            return err("10003", "该车辆已被租用");
        }
        double need = ("0".equals(s(car, "minConsumptionType")) ? 0 : Double.parseDouble(s(car, "minConsumption")))
                + charges(car.getAsJsonArray("insuranceList"), p.get("compulsoryInsuranceIds"))
                + charges(car.getAsJsonArray("serviceList"), p.get("serviceInsuranceIds"));
        if (Double.parseDouble(s(cust, "balance")) < need) {
            return err("10005", "您的账户余额不足，请先充值");
        }
        car.addProperty("taken", "1");
        return newOrder(cust, car, s(car, "carNum"));
    }

    /** The money of the listed ids ("3,7," style) found in entries; unknown ids count nothing. */
    private static double charges(JsonArray entries, String ids) {
        double sum = 0;
        for (String id : String.valueOf(ids).split(",")) {
            JsonObject entry = find(entries, "id", id);
            sum += entry == null ? 0 : Double.parseDouble(s(entry, "insuranceMoney"));
        }
        return sum;
    }

    private JsonObject submitWeekOrder(JsonObject cust, Map<String, String> p) {
        JsonObject refused = refuse(cust);
        if (refused != null) {
            return refused;
        }
        JsonObject park = find(db.getAsJsonArray("parks"), "id", p.get("parkId"));
        JsonObject category = park == null ? null : find(park.getAsJsonArray("list"), "id", p.get("categoryId"));
        if (category == null) {
            return err("10003", "请选择网点和车型");
        }
        if (!String.valueOf(p.get("takeDate")).matches("\\d{4}-\\d{2}-\\d{2}")) {
            return err("10004", "请选择取车日期");
        }
        if ("1".equals(p.get("isSendCar")) && !"1".equals(s(park, "isSendCar"))) {
            return err("10006", "该网点不提供送车服务");
        }
        return newOrder(cust, category, "");
    }

    /** Records an order waiting for pickup (status "0") of the car or category and answers its id. */
    private JsonObject newOrder(JsonObject cust, JsonObject car, String plateNumber) {
        JsonObject order = row(s(cust, "id"));
        order.addProperty("orderstatus", "0");
        order.addProperty("modelname", s(car, "categoryName"));
        order.addProperty("plateNumber", plateNumber);
        order.addProperty("imgurl", s(car, "imgUrl"));
        order.addProperty("createdate", String.valueOf(System.currentTimeMillis()));
        order.addProperty("returnvehicledate", "");
        db.getAsJsonArray("orders").add(order);
        return ok(obj("orderId", s(order, "id")));
    }

    private JsonObject exchange(String cid, String code) {
        JsonObject entry = find(db.getAsJsonArray("codes"), "code", code);
        if (entry == null || "1".equals(s(entry, "used"))) {
            return err("10002", "兑换码无效或已被使用");
        }
        entry.addProperty("used", "1");
        JsonObject coupon = row(cid);
        for (Map.Entry<String, JsonElement> field : entry.getAsJsonObject("coupon").entrySet()) {
            coupon.add(field.getKey(), field.getValue());
        }
        db.getAsJsonArray("coupons").add(coupon);
        return ok(null);
    }

    /** What the customer spent (pay records other than recharges) less what was invoiced. */
    private double surplus(String cid) {
        double sum = 0;
        for (JsonElement pay : where("payRecords", "customerId", cid)) {
            sum += "1".equals(s(pay, "type")) ? 0 : Double.parseDouble(s(pay, "amount"));
        }
        for (JsonElement invoice : where("invoices", "customerId", cid)) {
            sum -= Double.parseDouble(s(invoice, "money"));
        }
        return sum;
    }

    private JsonObject addInvoice(String cid, Map<String, String> p) {
        double money;
        try {
            money = Double.parseDouble(p.get("money"));
        } catch (RuntimeException e) {
            money = -1;
        }
        if (money <= 0 || money > surplus(cid) + 1e-9) {
            return err("10004", "开票金额超出可开金额");
        }
        JsonObject invoice = row(cid);
        for (String key : new String[]{"money", "inname", "address", "contacts", "mobile", "postalCode"}) {
            invoice.addProperty(key, p.get(key));
        }
        invoice.addProperty("isopen", "0");
        db.getAsJsonArray("invoices").add(invoice);
        return ok(null);
    }

    private JsonObject row(String cid) {
        JsonObject row = obj("id", String.valueOf(nextId++));
        row.addProperty("customerId", cid);
        return row;
    }

    private JsonArray where(String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : db.getAsJsonArray(table)) {
            if (s(row, key).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (s(row, key).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** {pageKey: pageValue, list: the rows of the asked page (pageNumber from 1, pageSize 10 unless asked)}. */
    private static JsonObject paged(String pageKey, Object pageValue, JsonArray rows, Map<String, String> p) {
        JsonArray list = new JsonArray();
        int size = pageSize(p);
        for (int i = Math.max(0, (pageNumber(p) - 1) * size); i < Math.min(rows.size(), pageNumber(p) * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = obj("list", list);
        data.add(pageKey, GSON.toJsonTree(pageValue));
        return data;
    }

    private static JsonArray page(JsonArray rows, Map<String, String> p) {
        return paged("pageNumber", pageNumber(p), rows, p).getAsJsonArray("list");
    }

    private static int pageNumber(Map<String, String> p) {
        return number(p.get("pageNumber"), 1);
    }

    private static int pageSize(Map<String, String> p) {
        return number(p.get("pageSize"), 10);
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String s(JsonElement row, String key) {
        JsonElement value = row.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = err(OK, "成功");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject err(String code, String message) {
        JsonObject reply = obj("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
