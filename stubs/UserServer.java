/*
 * Stand-in for the shop's user server, which can't be had here: a small HTTP server on this
 * machine's loopback, where the app's Constant.SERVER_URL points. It reads its users from
 * stubs/users.txt (mobile password nickname freight) at start and keeps them in memory; codes are
 * printed on its console, standing in for the SMS gateway.
 * Start from the project folder: java stubs/UserServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class UserServer {
    public static final int PORT = 8089;
    /** The code last sent to each mobile, until it is used. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Each user as {mobile, password, nickname, freight}; the user id is the place in the list plus 1. */
    private static final List<String[]> users = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("User server listening on http://127.0.0.1:" + PORT + "/");
    }

    public static HttpServer start() throws IOException {
        codes.clear();
        users.clear();
        for (String line : Files.readAllLines(Paths.get("stubs/users.txt"))) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 4) {
                users.add(fields);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/user/getPhoneCode", handler(UserServer::phoneCode));
        server.createContext("/user/loginByPassword", handler(UserServer::passwordLogin));
        server.createContext("/user/loginByCode", handler(UserServer::codeLogin));
        server.start();
        return server;
    }

    private static String phoneCode(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (!mobile.matches("\\d{11}")) {
            return "{\"code\":\"101\",\"data\":\"手机号格式错误\"}";
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + " (" + form.get("purpose") + "): " + code);
        return "{\"code\":\"000\",\"data\":\"验证码已发送\"}";
    }

    private static String passwordLogin(Map<String, String> form) {
        int id = find(form.get("mobile"));
        if (id == 0 || !form.get("password").equals(users.get(id - 1)[1])) {
            return "{\"code\":\"102\",\"msg\":\"手机号或密码错误\"}";
        }
        return loggedIn(id);
    }

    /** A mobile that has no user yet is registered, with no password. */
    private static String codeLogin(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (!form.get("code").equals(codes.get(mobile))) {
            return "{\"code\":\"103\",\"msg\":\"验证码错误\"}";
        }
        codes.remove(mobile);
        int id = find(mobile);
        if (id == 0) {
            users.add(new String[]{mobile, null, "用户" + mobile.substring(7), "0.00"});
            id = users.size();
        }
        return loggedIn(id);
    }

    /** The user id of mobile, or 0. */
    private static int find(String mobile) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i)[0].equals(mobile)) {
                return i + 1;
            }
        }
        return 0;
    }

    private static String loggedIn(int id) {
        String[] user = users.get(id - 1);
        return String.format("{\"code\":\"000\",\"data\":{\"user_id\":%d,\"mobile\":\"%s\",\"nickname\":\"%s\","
                + "\"avatar\":\"\",\"token\":\"%s\",\"freight\":\"%s\"}}", id, user[0], user[2], UUID.randomUUID(), user[3]);
    }

    /** Reads the request's form (a missing field is empty) and answers with what call makes of it. */
    private static HttpHandler handler(final Function<Map<String, String>, String> call) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<>();
                for (String name : new String[]{"mobile", "purpose", "password", "code"}) {
                    form.put(name, "");
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    if (nameValue.length == 2) {
                        form.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
                    }
                }
                byte[] reply = call.apply(form).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            }
        };
    }
}
