/*
 * Every request goes through handle, which reads the Host header, the path and the JSON body, and
 * closes non-control requests unanswered while down is set. Under one lock on the class, control
 * paths go to control; any other request is first recorded in received, then goes to account when
 * Host starts with the account host and to api otherwise. A null answer or any exception gives
 * status 404 with an empty JSON object. The maps tie the calls into one order: an account login or
 * registration issues the token that api/loginAccount.do checks, that call's login_uuid is what
 * api/payRequest.do requires, and api/payNotify.do answers 0 only after control/paid has marked
 * that bill and pay_money equals the order's amount.
 */
package com.oblelio.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SDK's two servers, which cannot be had here: the API server
 * (https://api-server.example/) and the account server (https://sdk.account-platform.example/).
 * One HTTPS server on 127.0.0.1:443 answers both; the JVM's hosts file (stubs/hosts) points their
 * names here and the build's key (target/stub-tls.p12) is trusted. Every answer is JSON with an
 * integer code and a msg, computed from the request and the accounts, codes and orders held in
 * memory. It runs in a process of its own (main), started by StubControl, which is also how tests
 * and the example reach its control paths (control/...): verification codes never go into an
 * answer, and orders stay unpaid unless a test marks one paid there.
 */
public final class StubServers {
    static final String API_HOST = "api-server.example";
    static final String ACCOUNT_HOST = "sdk.account-platform.example";
    /** The one app the API server knows: fs_app_id 10001 (assets/fusion_config.json). */
    static final int APP_ID = 10001;
    /** The JSON of both sides: objects are Maps, arrays Lists, whole numbers Long, others Double. */
    static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    static final Type OBJECT = new TypeToken<Map<String, Object>>() { }.getType();

    private static HttpsServer server;
    private static volatile boolean down;
    private static final SecureRandom random = new SecureRandom();
    private static KeyPair alipayKeys;

    private static final Map<String, String[]> accounts = new HashMap<>(); // name -> {password, mobile}
    private static final Map<String, String> accountTokens = new HashMap<>(); // token -> name
    private static final Map<String, String> codes = new HashMap<>(); // action|name|mobile -> code
    private static final Map<String, String> logins = new HashMap<>(); // login_uuid -> name
    private static final Map<String, Boolean> orders = new LinkedHashMap<>(); // fs_bill_no -> paid, oldest first
    private static final Map<String, Double> amounts = new HashMap<>(); // fs_bill_no -> pay_money
    private static final List<String[]> received = new ArrayList<>(); // {path, body}
    private static int billCount;

    /** Serves until its standard input closes, so it ends with the process that started it. */
    public static void main(String[] args) throws Exception {
        char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-tls.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        alipayKeys = generator.generateKeyPair();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 16);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", StubServers::handle);
        server.start();
        while (System.in.read() != -1) {
            // runs until the parent process goes
        }
        System.exit(0);
    }

    /** The test-only paths: reset, read what was sent, read a code, list and mark orders paid, go down. */
    private static Map<String, Object> control(String command, Map<String, Object> body) throws Exception {
        Map<String, Object> answer = answer(0, "ok");
        String name = String.valueOf(body.get("name"));
        switch (command) {
            case "ping":
                return answer;
            case "reset":
                accounts.clear();
                accountTokens.clear();
                codes.clear();
                logins.clear();
                orders.clear();
                amounts.clear();
                received.clear();
                down = false;
                return answer;
            case "down":
                down = Boolean.TRUE.equals(body.get("down"));
                return answer;
            case "add_account":
                accounts.put(name, new String[] {String.valueOf(body.get("password")), text(body, "mobile")});
                return answer;
            case "account": {
                String[] account = accounts.get(name);
                return account == null ? answer(11, "no account")
                        : with(answer, "password", account[0], "mobile", account[1]);
            }
            case "code":
                return with(answer, "value", codes.get(body.get("action") + "|" + name + "|" + body.get("mobile")));
            case "orders":
                return with(answer, "bills", new ArrayList<Object>(orders.keySet()));
            case "paid":
                if (orders.replace(text(body, "fs_bill_no"), true) == null) {
                    return answer(1007, "unknown order");
                }
                return answer;
            case "alipay_public_key":
                return with(answer, "value", Base64.getEncoder().encodeToString(alipayKeys.getPublic().getEncoded()));
            case "received": {
                List<Object> bodies = new ArrayList<>();
                for (String[] request : received) {
                    if (request[0].equals(body.get("path"))) {
                        bodies.add(JSON.fromJson(request[1], OBJECT));
                    }
                }
                return with(answer, "bodies", bodies);
            }
            default:
                return null;
        }
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath().substring(1);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (down && !path.startsWith("control/")) {
            exchange.close();
            return;
        }
        int status = 200;
        Map<String, Object> answer;
        try {
            Map<String, Object> body = JSON.fromJson(text, OBJECT);
            synchronized (StubServers.class) {
                if (path.startsWith("control/")) {
                    answer = control(path.substring("control/".length()), body);
                } else {
                    received.add(new String[] {path, text});
                    answer = host != null && host.startsWith(ACCOUNT_HOST) ? account(path, body) : api(path, body);
                }
            }
        } catch (Exception e) {
            answer = null;
        }
        if (answer == null) {
            status = 404;
            answer = new LinkedHashMap<>();
        }
        byte[] bytes = JSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> answer(int code, String msg) {
        return with(new LinkedHashMap<>(), "code", code, "msg", msg);
    }

    private static Map<String, Object> with(Map<String, Object> map, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static String text(Map<String, Object> body, String key) {
        Object value = body.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static String token(String prefix) {
        return prefix + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static Map<String, Object> api(String path, Map<String, Object> body) throws Exception {
        if (!text(body, "fs_app_id").equals(String.valueOf(APP_ID))) {
            return answer(1001, "unknown fs_app_id " + body.get("fs_app_id"));
        }
        switch (path) {
            case "api/activate.do":
                return answer(0, "activated");
            case "api/checkSdk.do":
                return with(answer(0, "ok"), "sdk_name", text(body, "sdk_name"), "sdk_state", "open");
            case "api/loginAccount.do": {
                String name = text(body, "account_name");
                if (!name.equals(accountTokens.get(text(body, "token")))) {
                    return answer(1005, "account token is not valid");
                }
                String uuid = UUID.randomUUID().toString();
                logins.put(uuid, name);
                return with(answer(0, "ok"), "login_uuid", uuid, "account_name", name, "token", token("fs-"),
                        "platform_name", text(body, "platform_name"), "login_exts", "{\"vip\":\"0\"}");
            }
            case "api/createRole.do":
            case "api/loginRole.do":
                return text(body, "role_id").isEmpty() ? answer(1, "role_id missing") : answer(0, "ok");
            case "api/payRequest.do":
                return order(body);
            case "api/payNotify.do": {
                Boolean paid = orders.get(text(body, "fs_bill_no"));
                if (paid == null) {
                    return answer(1007, "unknown order");
                }
                if (Double.parseDouble(text(body, "pay_money")) != amounts.get(text(body, "fs_bill_no"))) {
                    return answer(1009, "pay_money is not the order's");
                }
                return paid ? answer(0, "ok") : answer(1008, "order unpaid");
            }
            default:
                return null;
        }
    }

    /** The pay channel is the stand-in's choice: pay_type 1 Alipay, 2 Heepay, 3 Yeepay, 4 SwiftPass, else the channel's own. */
    private static Map<String, Object> order(Map<String, Object> body) throws Exception {
        if (!logins.containsKey(text(body, "login_uuid"))) {
            return answer(1004, "not logged in");
        }
        if (text(body, "goods_id").isEmpty()) {
            return answer(1002, "goods_id missing");
        }
        String money = text(body, "pay_money");
        if (Double.parseDouble(money) < 0) {
            return answer(1006, "pay_money below zero");
        }
        String billNo = "FS" + (++billCount);
        orders.put(billNo, false);
        amounts.put(billNo, Double.parseDouble(money));
        String pages = "https://" + API_HOST + "/pay/";
        Map<String, Object> answer = with(answer(0, "ok"), "fs_bill_no", billNo, "pay_money", money);
        switch (text(body, "pay_type")) {
            case "1":
                return with(answer, "pay_channel", "alipay", "ali_partner_id", "2088000000000001",
                        "ali_seller_id", "seller@stub.example", "notify_url", pages + "alipay/notify",
                        "ali_private_key", Base64.getEncoder().encodeToString(alipayKeys.getPrivate().getEncoded()),
                        "alipay_wap_url", pages + "alipay/wap?fs_bill_no=" + billNo,
                        "alipay_success_url", pages + "alipay/success");
            case "2":
                return with(answer, "pay_channel", "heepay", "heepay_url", pages + "heepay?fs_bill_no=" + billNo,
                        "heepay_success_url", pages + "heepay/result");
            case "3":
                return with(answer, "pay_channel", "yeepay", "yeepay_url", pages + "yeepay?fs_bill_no=" + billNo,
                        "yeepay_success_url", pages + "yeepay/success");
            case "4":
                return with(answer, "pay_channel", "swiftpass", "swiftpass_xml", "<xml><out_trade_no>" + billNo
                        + "</out_trade_no><total_fee>" + money + "</total_fee><token_id>" + token("wx")
                        + "</token_id></xml>");
            default:
                return with(answer, "pay_channel", "sdk");
        }
    }

    private static Map<String, Object> account(String path, Map<String, Object> body) throws Exception {
        String action = text(body, "action");
        String name = text(body, "account_name");
        String[] account = accounts.get(name);
        switch (path + " " + action) {
            case "api/guest.do new_guest": {
                name = "guest" + (100000 + random.nextInt(900000));
                String password = token("g").substring(0, 9);
                accounts.put(name, new String[] {password, ""});
                return with(loggedIn(name), "pwd", password);
            }
            case "api/login.do new_account":
                if (account != null) {
                    return answer(13, "账号已存在");
                }
                accounts.put(name, new String[] {text(body, "pwd"), ""});
                return loggedIn(name);
            case "api/login.do login":
                if (account == null) {
                    return answer(11, "账号不存在");
                }
                return account[0].equals(text(body, "pwd")) ? loggedIn(name) : answer(12, "密码错误");
            case "api/modifyAccount.do change_pwd":
                if (account == null || !account[0].equals(text(body, "password"))) {
                    return answer(12, "密码错误");
                }
                account[0] = text(body, "new_pwd");
                return answer(0, "密码修改成功");
            case "api/modifyAccount.do bind_mobile":
            case "api/modifyAccount.do find_pwd": {
                String mobile = text(body, "mobile");
                String code = codes.remove(action + "_code|" + name + "|" + mobile);
                if (account == null || code == null || !code.equals(text(body, "verify_code"))) {
                    return answer(14, "验证码错误");
                }
                if (action.equals("bind_mobile")) {
                    account[1] = mobile;
                    return answer(0, "手机绑定成功");
                }
                account[0] = text(body, "new_pwd");
                return answer(0, "密码重置成功");
            }
            case "api/sendVerifyCode.do bind_mobile_code":
            case "api/sendVerifyCode.do find_pwd_code": {
                String mobile = text(body, "mobile");
                if (account == null) {
                    return answer(11, "账号不存在");
                }
                if (action.equals("find_pwd_code") && (account[1].isEmpty() || !account[1].equals(mobile))) {
                    return answer(15, "手机号与账号不符");
                }
                codes.put(action + "|" + name + "|" + mobile, String.valueOf(100000 + random.nextInt(900000)));
                return answer(0, "验证码已发送");
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> loggedIn(String name) throws Exception {
        String token = token("acc-");
        accountTokens.put(token, name);
        return with(answer(0, "登录成功"), "account_name", name, "token", token);
    }
}
