/*
 * Stand-ins for the app's three servers, which can't be had here: the apps server (sign-in by SMS code,
 * the catalogue of apps and products, the update check and its download), the month server (monthly
 * order page and unsubscribe) and the payment API that the SDK calls. One JDK HttpServer on 127.0.0.1
 * and a free port; start() points the settings xcb.apps.url, xcb.month.url and xcb.wopay.url at it.
 * Sign-in and billing are plain stand-ins: billing answers unpaid, nothing is ever subscribed or paid.
 * The catalogue and the update answer come from stubs/catalogue.json.
 */
package standins;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandIns {
    public static HttpServer server;
    /** The texts the sign-in stand-in would send by SMS, by phone number. */
    public static final Map<String, String> outbox = new ConcurrentHashMap<>();
    /** The code and sid issued to each phone number. */
    private static final Map<String, String[]> issued = new ConcurrentHashMap<>();
    private static JSONObject catalogue;
    private static String base;

    /** Starts the server once per JVM and points the settings at it; returns its address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            catalogue = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/catalogue.json")), StandardCharsets.UTF_8));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandIns::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("xcb.apps.url", base + "/apps");
        System.setProperty("xcb.month.url", base);
        System.setProperty("xcb.wopay.url", base + "/wopay");
        return base;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        try {
            if (path.startsWith("/apps/download/")) {
                reply(exchange, 200, "application/vnd.android.package-archive", download(path.substring("/apps/download/".length())));
            } else if (path.equals("/month/confirm")) {
                reply(exchange, 200, "text/html; charset=UTF-8", ("<html><body><h3>包月订购确认</h3><p>订单 " + params.get("exData")
                        + "</p><p>请在本页确认订购</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                Object answer = answer(path, params);
                reply(exchange, answer == null ? 404 : 200, "application/json; charset=UTF-8",
                        JSON.toJSONString(answer == null ? new JSONObject() : answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object answer(String path, Map<String, String> params) {
        switch (path) {
            // apps server
            case "/apps/sms/verifyCode": {
                String code = String.format("%06d", new Random().nextInt(1000000));
                String sid = UUID.randomUUID().toString();
                issued.put(params.get("phone"), new String[]{code, sid});
                outbox.put(params.get("phone"), "【秀场宝】您的验证码是" + code);
                System.out.println("SMS to " + params.get("phone") + ": " + outbox.get(params.get("phone")));
                return envelope("000000", data("sid", sid));
            }
            case "/apps/login/phoneLogin": {
                String phone = params.get("phone");
                String[] codeAndSid = issued.get(phone == null ? "" : phone);
                if (codeAndSid == null || !codeAndSid[0].equals(params.get("smsCode")) || !codeAndSid[1].equals(params.get("sid"))) {
                    return data("code", "100001", "message", "验证码错误");
                }
                issued.remove(phone);
                return envelope("000000", data("userID", phone, "userAppType", params.get("appType"), "userName", phone,
                        "userNickName", "用户" + phone, "userPhone", phone, "userLevel", 1, "userLoginType", 0,
                        "accessToken", UUID.randomUUID().toString()));
            }
            case "/apps/query/queryApp": {
                JSONArray apps = new JSONArray();
                for (Object app : catalogue.getJSONArray("apps")) {
                    JSONObject copy = (JSONObject) ((JSONObject) app).clone();
                    copy.remove("products");
                    apps.add(copy);
                }
                return envelope("000000", apps);
            }
            case "/apps/query/queryProduct":
                for (Object app : catalogue.getJSONArray("apps")) {
                    if (((JSONObject) app).getString("appID").equals(params.get("appID"))) {
                        return envelope("000000", ((JSONObject) app).getJSONArray("products"));
                    }
                }
                return data("code", "100002", "message", "没有该应用");
            case "/apps/app/update": {
                JSONObject latest = latest(params.get("packageName"));
                if (latest == null || latest.getIntValue("versionCode") <= Integer.parseInt(params.getOrDefault("versionCode", "0"))) {
                    return data("code", "100003", "message", "已是最新版本");
                }
                return envelope("000000", data("packName", latest.getString("packName"),
                        "downloadUrl", base + "/apps/download/" + latest.getString("file")));
            }
            // month server: billing, nothing is ever subscribed
            case "/requestApi/v143/authzy/month":
                if ("orderUrl".equals(params.get("method"))) {
                    return data("status", "000000", "message", "成功", "aid", base + "/month/confirm?exData=" + params.get("exData"));
                } else if ("unSubProductNoToken".equals(params.get("method"))) {
                    return data("status", "803022", "message", "未订购包月产品");
                }
                return data("status", "100000", "message", "未知方法");
            // payment API: billing, answers unpaid
            case "/wopay/v1/uerNetInfo/genUnikey":
                return data("returnCode", "0", "unikey", UUID.randomUUID().toString());
            case "/wopay/v1/uerNetInfo/qryUserMobile":
                return data("returnCode", "100001", "description", "未能识别本机号码");
            case "/wopay/v1/pay/sendPayVerifyCode":
            case "/wopay/v1/verifyCode/sendVerifyCode":
                return data("returnCode", "0", "description", "验证码已发送");
            case "/wopay/v1/pay/payPerTimeWithVCode":
            case "/wopay/v1/pay/payPerMonthWithVCode":
                return data("returnCode", "600003", "description", "支付未完成");
            case "/wopay/v1/product/unSubProductWithVCode":
                return data("returnCode", "803022", "description", "未订购该产品");
            case "/wopay/v1/product/qrySubedProductsNoToken":
                return data("returnCode", "0", "description", "成功", "products", new JSONArray());
            default:
                return null;
        }
    }

    private static byte[] download(String file) {
        for (Object update : catalogue.getJSONArray("updates")) {
            if (((JSONObject) update).getString("file").equals(file)) {
                return ("stand-in package " + update).getBytes(StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no such file: " + file);
    }

    private static JSONObject latest(String packageName) {
        JSONObject latest = null;
        for (Object update : catalogue.getJSONArray("updates")) {
            JSONObject entry = (JSONObject) update;
            if (entry.getString("packName").equals(packageName)
                    && (latest == null || entry.getIntValue("versionCode") > latest.getIntValue("versionCode"))) {
                latest = entry;
            }
        }
        return latest;
    }

    private static JSONObject envelope(String code, Object data) {
        return data("code", code, "data", data);
    }

    private static JSONObject data(Object... pairs) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
