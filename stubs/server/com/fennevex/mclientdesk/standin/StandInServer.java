// Stand-in for the mClientDesk backend (mobapp4.fin): a local HTTP server on 127.0.0.1 answering from stubs/standin-data.json.
package com.fennevex.mclientdesk.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    static final String SEP = "#@#";
    private static final Set<String> OPEN = Set.of("getAppConfig", "checkCredentials", "checkAutoLogin", "forgotPassword",
            "checkForgetId", "getFileLink", "getPushImage", "redirectToUrl", "bannerPage");
    private static final String PASSWORD_RULE = "^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9@#$_]*$";
    private static final long OTP_VALIDITY_MS = 10 * 60 * 1000;

    final JsonObject data;
    private final byte[] image;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> rememberTokens = new ConcurrentHashMap<>();
    private final Map<String, String[]> otps = new ConcurrentHashMap<>();
    private final Map<String, List<String>> outbox = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> needLogos = new ConcurrentHashMap<>();
    private final Map<String, Function<Req, Object>> commands = new HashMap<>();

    /** The logged-in state behind one SESSIONID cookie. */
    static final class Session {
        final JsonObject user;
        final JsonObject group;
        final Set<String> investors;
        final String token;

        Session(JsonObject user, JsonObject group, Set<String> investors, String token) {
            this.user = user;
            this.group = group;
            this.investors = investors;
            this.token = token;
        }
    }

    /** One request: its parameters, uploaded parts and session. */
    static final class Req {
        final Map<String, String> params;
        final Map<String, byte[]> parts;
        final Session session;

        Req(Map<String, String> params, Map<String, byte[]> parts, Session session) {
            this.params = params;
            this.parts = parts;
            this.session = session;
        }

        String p(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }
    }

    /** A binary or redirect answer (images, redirectToUrl). */
    static final class Raw {
        final int code;
        final String type;
        final byte[] body;
        final String location;

        Raw(int code, String type, byte[] body, String location) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    private StandInServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(resolveDates(Files.readString(dataFile), LocalDate.now())).getAsJsonObject();
        image = Files.readAllBytes(dataFile.resolveSibling("standin-image.png"));
        for (JsonElement name : data.getAsJsonArray("images")) {
            files.put(name.getAsString(), image);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        commands.put("getAppConfig", this::appConfig);
        commands.put("checkCredentials", this::checkCredentials);
        commands.put("checkAutoLogin", this::checkAutoLogin);
        commands.put("forgotPassword", this::forgotPassword);
        commands.put("checkForgetId", this::checkForgetId);
        commands.put("changePassword", this::changePassword);
        commands.put("getDefaultEmailId", r -> Reports.reply(Reports.ok(r.session.user.get("email"))));
        commands.put("getFileLink", r -> files.containsKey(r.p("fileName"))
                ? new Raw(200, "image/png", files.get(r.p("fileName")), null) : new Raw(404, "text/plain", new byte[0], null));
        commands.put("getPushImage", r -> files.containsKey(r.p("file"))
                ? new Raw(200, "image/png", files.get(r.p("file")), null) : new Raw(404, "text/plain", new byte[0], null));
        commands.put("redirectToUrl", r -> data.getAsJsonObject("redirects").has(r.p("urlID"))
                ? new Raw(302, "text/plain", new byte[0], data.getAsJsonObject("redirects").get(r.p("urlID")).getAsString())
                : new Raw(404, "text/plain", new byte[0], null));
        new Reports(this).register(commands);
        server.start();
    }

    public static StandInServer start() throws IOException {
        return new StandInServer(Paths.get(System.getProperty("standin.data", "stubs/standin-data.json")));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/mclientdesk/mobapp4.fin?";
    }

    public void stop() {
        server.stop(0);
    }

    /** Messages the server "sent" by SMS or e-mail (OTPs, temporary passwords, statements) to that mobile/e-mail, oldest first. */
    public List<String> outbox(String address) {
        return new ArrayList<>(outbox.getOrDefault(address.toLowerCase(), Collections.emptyList()));
    }

    /** Forgets every session cookie, so the next command answers SesExp (remember-me tokens stay valid). */
    public void expireSessions() {
        sessions.clear();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start();
        System.out.println(s.baseUrl());
    }

    /** Replaces {T-n} / {T+n|pattern} by dates relative to today and {FY} / {FY-n} by financial-year labels. */
    static String resolveDates(String text, LocalDate today) {
        Matcher m = Pattern.compile("\\{T([+-]\\d+)(?:\\|([^}]+))?\\}|\\{FY([+-]\\d+)?\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value;
            if (m.group(1) != null) {
                String pattern = m.group(2) == null ? "dd-MM-yyyy" : m.group(2);
                value = today.plusDays(Integer.parseInt(m.group(1))).format(DateTimeFormatter.ofPattern(pattern));
            } else {
                int end = Reports.fyEnd(today) + (m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
                value = (end - 1) + "-" + end;
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    private void answer(HttpExchange ex) throws IOException {
        Object answer;
        String cookie = null;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, parts);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String cmd = params.getOrDefault("cmdAction", "");
            Session session = sessions.get(cookieValue(ex.getRequestHeaders().getFirst("Cookie")));
            Function<Req, Object> command = commands.get(cmd);
            if (command == null) {
                answer = "ERROR";
            } else if (session == null && !OPEN.contains(cmd)) {
                answer = "SesExp";
            } else {
                answer = command.apply(new Req(params, parts, session));
                if (answer instanceof Session) {
                    cookie = newId();
                    sessions.put(cookie, (Session) answer);
                    answer = loginReply((Session) answer, cmd.equals("checkCredentials"));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = "ERROR";
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(200, "text/plain; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8), null);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        if (cookie != null) {
            ex.getResponseHeaders().set("Set-Cookie", "SESSIONID=" + cookie + "; Path=/");
        }
        if (raw.location != null) {
            ex.getResponseHeaders().set("Location", raw.location);
        }
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> parts) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    parts.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String cookieValue(String header) {
        if (header != null) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSIONID")) {
                    return kv[1];
                }
            }
        }
        return "";
    }

    private String newId() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    void send(String address, String message) {
        outbox.computeIfAbsent(address.toLowerCase(), k -> Collections.synchronizedList(new ArrayList<>())).add(message);
        System.out.println("[stand-in] to " + address + ": " + message);
    }

    private JsonObject user(String loginId) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("loginId").getAsString().equalsIgnoreCase(loginId)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private Session open(JsonObject user, String token) {
        JsonObject group = data.getAsJsonObject("groups").getAsJsonObject(str(user, "groupCode"));
        Set<String> investors = new LinkedHashSet<>();
        for (JsonElement inv : group.getAsJsonArray("investors")) {
            String code = str(inv.getAsJsonObject(), "code");
            if (!user.has("investors") || user.getAsJsonArray("investors").contains(inv.getAsJsonObject().get("code"))) {
                investors.add(code);
            }
        }
        return new Session(user, group, investors, token);
    }

    private Object appConfig(Req r) {
        JsonObject c = data.getAsJsonObject("appConfig");
        JsonObject help = new JsonObject();
        help.add("contactNo", c.get("contactNo"));
        help.add("customerCareMessage", c.get("customerCareMessage"));
        JsonObject d = new JsonObject();
        d.add("helpSupport", help);
        d.addProperty("deviceSessionId", Base64.getEncoder().encodeToString(str(c, "modulus").getBytes(StandardCharsets.UTF_8)));
        d.add("message", c.get("message"));
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", "true");
        o.add("data", d);
        return Reports.reply(o);
    }

    /** Valid credentials open a session (the caller sets the cookie); otherwise the failure reply. */
    private Object checkCredentials(Req r) {
        JsonObject u = user(r.p("loginId"));
        if (u == null || !str(u, "password").equals(r.params.getOrDefault("password", ""))) {
            return Reports.reply(Reports.rows(List.of(Reports.arr("fail", "", "", "", "", "", "Y"))), "NA");
        }
        if (u.has("blocked")) {
            return Reports.reply(Reports.rows(List.of(Reports.arr("fail", "", "", "", "", "", "Y"))), str(u, "blocked"));
        }
        String token = newId();
        if ("Y".equalsIgnoreCase(r.p("autoLoginStatus"))) {
            rememberTokens.put(token, str(u, "loginId"));
        }
        return open(u, token);
    }

    /** Remember-me login: loginId plus the sessionId (token) of an earlier remember-me login, or loginId plus password. */
    private Object checkAutoLogin(Req r) {
        String token = r.p("sessionId");
        String owner = rememberTokens.get(token);
        JsonObject u = owner != null ? user(owner) : null;
        if (u != null && !r.p("loginId").isEmpty() && !r.p("loginId").equalsIgnoreCase(owner)) {
            u = null;
        }
        if (u == null) {
            JsonObject byPassword = user(r.p("loginId"));
            if (byPassword != null && !r.p("password").isEmpty() && str(byPassword, "password").equals(r.params.get("password"))) {
                u = byPassword;
                token = newId();
                rememberTokens.put(token, str(u, "loginId"));
            }
        }
        if (u == null || u.has("blocked")) {
            JsonArray d = Reports.arr("fail", "", "", "", "", "", "0", "false", "false", "", "", "");
            return Reports.reply(Reports.rows(List.of(d)), u == null ? "NA" : str(u, "blocked"));
        }
        return open(u, token);
    }

    private String loginReply(Session s, boolean credentials) {
        JsonObject u = s.user;
        List<String> d = new ArrayList<>(List.of("success", str(u, "groupCode"), s.token, str(u, "name"), str(u, "loginId"), str(u, "email")));
        if (credentials) {
            d.add(str(u, "newUser"));
        }
        d.addAll(List.of(str(u, "dashboard"), str(u, "update"), str(u, "closeUpdate"), str(u, "certDate"), str(u, "updateMsg"),
                str(u, "subGroup"), str(u, "delay")));
        return Reports.reply(Reports.rows(List.of(Reports.arr(d.toArray()))), "NA");
    }

    private Object forgotPassword(Req r) {
        JsonObject u = user(r.p("forgotPwdLoginId"));
        if (u == null || !str(u, "email").equalsIgnoreCase(r.p("emailId"))) {
            return Reports.reply(Reports.rows(List.of(Reports.arr("N", "The Login ID and e-mail ID do not match our records."))));
        }
        String temp = "Tmp" + (100000 + random.nextInt(900000)) + "x";
        u.addProperty("password", temp);
        u.addProperty("newUser", "N");
        rememberTokens.values().removeIf(id -> id.equalsIgnoreCase(str(u, "loginId")));
        send(str(u, "email"), "Your temporary Client Desk password is " + temp + ". Please change it after login.");
        return Reports.reply(Reports.rows(List.of(Reports.arr("Y",
                "A temporary password has been sent to your registered e-mail ID. Please login with it and set a new password."))));
    }

    private Object checkForgetId(Req r) {
        boolean mobile = !r.p("mobile").isEmpty();
        String key = mobile ? r.p("mobile") : r.p("email");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!key.isEmpty() && str(u, mobile ? "mobile" : "email").equalsIgnoreCase(key)) {
                ids.add(str(u, "loginId"));
            }
        }
        String where = mobile ? "registered mobile number" : "registered e-mail ID";
        if (ids.isEmpty()) {
            return Reports.reply(status("fail", "No Client Desk account is registered with this " + (mobile ? "mobile number." : "e-mail ID.")));
        }
        switch (r.p("op")) {
            case "gen":
            case "reGen": {
                String otp = String.valueOf(100000 + random.nextInt(900000));
                otps.put(key.toLowerCase(), new String[]{otp, String.valueOf(System.currentTimeMillis())});
                send(key, "Your Client Desk OTP is " + otp + ". It is valid for 10 minutes.");
                return Reports.reply(status("success", r.p("op").equals("gen")
                        ? "An OTP has been sent to your " + where + "." : "A new OTP has been sent to your " + where + "."));
            }
            case "chk": {
                String[] otp = otps.get(key.toLowerCase());
                if (otp == null) {
                    return Reports.reply(status("fail", "No OTP is pending for this " + (mobile ? "mobile number" : "e-mail ID") + ". Please request an OTP."));
                }
                if (System.currentTimeMillis() - Long.parseLong(otp[1]) > OTP_VALIDITY_MS) {
                    return Reports.reply(status("fail", "The OTP has expired. Please request a new OTP."));
                }
                if (!otp[0].equals(r.p("otp"))) {
                    return Reports.reply(status("fail", "The OTP entered is incorrect. Please try again."));
                }
                otps.remove(key.toLowerCase());
                String list = String.join(", ", ids);
                send(key, "Your Client Desk Login ID is " + list + ".");
                return Reports.reply(status("success", "Your Login ID is " + list + ". It has also been sent to your " + where + "."));
            }
            default:
                return Reports.reply(status("success", "Account found."));
        }
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private Object changePassword(Req r) {
        JsonObject u = r.session.user;
        String oldPwd = r.params.getOrDefault("oldpwd", "");
        String newPwd = r.params.getOrDefault("newpwd", "");
        String message = null;
        if (!str(u, "loginId").equalsIgnoreCase(r.p("loginId"))) {
            message = "Invalid request.";
        } else if (oldPwd.equals(str(u, "previousPassword")) && newPwd.equals(str(u, "password"))) {
            message = null;
        } else if (!oldPwd.equals(str(u, "password"))) {
            message = "Old password is incorrect.";
        } else if (newPwd.length() < 8 || newPwd.length() > 14 || !newPwd.matches(PASSWORD_RULE)) {
            message = "The new password must be 8 to 14 characters with letters and digits (allowed specials @ # $ _).";
        } else if (newPwd.equals(oldPwd) || newPwd.equalsIgnoreCase(str(u, "loginId"))) {
            message = "The new password must differ from the old password and the Login ID.";
        } else {
            u.addProperty("previousPassword", oldPwd);
            u.addProperty("password", newPwd);
            u.addProperty("newUser", "Y");
            rememberTokens.values().removeIf(id -> id.equalsIgnoreCase(str(u, "loginId")));
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", message == null ? "Y" : "N");
        row.add("data", Reports.arr(message == null ? "Y" : "N",
                message == null ? "Your password has been changed. Please login again." : message));
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        return Reports.reply(o);
    }
}
