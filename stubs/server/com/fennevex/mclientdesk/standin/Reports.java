// Stand-in for the mClientDesk backend's dashboard and report commands, computed from the rows of stubs/standin-data.json.
package com.fennevex.mclientdesk.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import com.fennevex.mclientdesk.standin.StandInServer.Req;

class Reports {
    private static final String[] COLORS = {"#1E88E5", "#43A047", "#FB8C00", "#8E24AA", "#E53935", "#00ACC1", "#6D4C41"};
    private static final String[] DATE_PATTERNS = {"dd-MM-yyyy", "dd/MM/yyyy", "yyyy-MM-dd"};
    private static final String[] MF_SUMS = {"AMOUNT", "DIVREINVEST", "CURVALUE", "NO_OF_UNIT", "DIVP", "DIVR"};
    private static final String[] ELSS_SUMS = {"TOTAL_INVEST", "DIVREINVEST", "NO_OF_UNIT", "CURVALUE", "DIVP", "DIVR"};
    private static final String[] PNL_SUMS = {"purAmt", "saleAmt", "gain", "gainIdx", "idxCost", "divR", "divP", "stt", "stampDuty", "exitLoad", "brkPur", "brkSale"};
    private static final String[][] RETURN_PERIODS = {{"1 Month", "1"}, {"3 Months", "3"}, {"6 Months", "6"}, {"1 Year", "12"}, {"3 Years", "36"}};

    private final StandInServer srv;

    Reports(StandInServer srv) {
        this.srv = srv;
    }

    void register(Map<String, Function<Req, Object>> m) {
        m.put("getPdeskNotificationCount", this::notificationCount);
        m.put("getBannerDetails", this::banners);
        m.put("bannerPage", this::bannerPage);
        m.put("mshowPopup", this::showPopup);
        m.put("getCmbList", this::comboList);
        m.put("getNetworthNew", this::networth);
        m.put("getInsPolicyCnt", this::policyCount);
        m.put("getfamliyNeedRptRESTws", this::familyNeeds);
        m.put("updateDashboardFlag", this::updateDashboardFlag);
        m.put("uploadFamilyNeedLogo", this::uploadLogo);
        m.put("getValuationReport", this::valuation);
        m.put("getMfRecentTransRpt", this::mfTransactions);
        m.put("getSelectSchemeMfTransRptNew", this::mfTransaction);
        m.put("getELSSStatusReport", this::elssStatus);
        m.put("getMfProfitNLossRpt", this::profitLoss);
        m.put("getSelectSchemePnLRpt", this::profitLossDetail);
        m.put("getSIPValuation", this::sipValuation);
        m.put("getSWPValuationNew", this::swpValuation);
        m.put("getSTPValuationNew", this::stpValuation);
        m.put("getNAVRptAMCList", r -> reply(ok(srv.data.getAsJsonObject("nav").get("amcs"))));
        m.put("getNAVRptSchemeList", this::navSchemes);
        m.put("getNAVRptTypeSubTypeList", r -> reply(ok(srv.data.getAsJsonObject("nav").get("types"))));
        m.put("getNAVReport", this::navReport);
        mail(m, "requestMailForValuation", "Valuation", "cmbRptType",
                "SchemeWiseSummary,TypeWiseSummary,SubTypeWiseSummary,SchemeWise,TypeWise,TransactionDateWise,ClientWiseSchemeWiseSummary");
        mail(m, "requestMailForELSS", "ELSS", "cmbRptType", "SchemeWiseSummary,ClientWiseSummary,SchemeWise,ClientWise,FinancialYearWise",
                "elssStatus", "both,Lock Free,Lock In");
        mail(m, "requestMailForSIPValuation", "SIP Valuation", "sipStatus", "All,live,nonlive");
        mail(m, "requestMailForPnL", "Profit & Loss", "cmbRptType", "TypeWiseSummary,SchemeWiseSummary,ClientWise,SchemeWise",
                "transactionPeriod", "ST,LT,both");
        mail(m, "requestMailForSWPValuation", "SWP Valuation", "swpStatus", "Live,Non Live");
        mail(m, "requestMailForSTPValuation", "STP Valuation", "stpStatus", "All,Live,Non Live");
        m.put("getMarsInvestors", r -> marsInvestors(r, "njacNo"));
        m.put("getMarsPerformanceInvestors", r -> marsInvestors(r, "accode"));
        m.put("getMarsPortfolios", this::marsPortfolios);
        m.put("getMarsPerformancePortfolios", this::marsPortfolios);
        m.put("getMarsCorpusReport", this::marsCorpus);
        m.put("getMarsPerformanceReport", this::marsPerformance);
        m.put("getScriptWiseRptAndDetails", this::deHoldings);
        m.put("getDirEquityRecentPur", this::deTrades);
        m.put("getPMSProvider", this::pmsProviders);
        m.put("getPMSStrategy", this::pmsStrategies);
        m.put("getPMSBenchmarks", this::pmsBenchmarks);
        m.put("getPMSNetAsset", this::pmsNetAsset);
        m.put("getPMSPerformanceReport", this::pmsPerformance);
        m.put("getCorpusMovement", this::pmsCorpus);
        m.put("getAllPoliciesNew", this::policies);
        m.put("getPolicyDetail", r -> reply(rows(new ArrayList<>()), docs(r)));
        m.put("getPremiumReminderNew", this::premiumReminder);
        m.put("getPolicyDocs", r -> reply(docs(r)));
    }

    // ---- generic helpers ----

    static String reply(Object... parts) {
        List<String> texts = new ArrayList<>();
        for (Object part : parts) {
            texts.add(String.valueOf(part instanceof JsonElement ? plain((JsonElement) part) : part));
        }
        return String.join(StandInServer.SEP, texts);
    }

    /** A copy with every non-integral number written without exponent and with at most 4 decimals. */
    private static JsonElement plain(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), plain(en.getValue())));
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(plain(x)));
            return a;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && e.getAsNumber() instanceof Double) {
            BigDecimal b = BigDecimal.valueOf(e.getAsDouble()).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros();
            return new JsonPrimitive(b.scale() < 1 ? b.setScale(1) : b);
        }
        return e;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            if (v instanceof JsonElement) {
                a.add((JsonElement) v);
            } else if (v instanceof Number) {
                a.add((Number) v);
            } else if (v instanceof Boolean) {
                a.add((Boolean) v);
            } else {
                a.add(String.valueOf(v));
            }
        }
        return a;
    }

    static JsonObject rows(List<JsonArray> data) {
        JsonArray rows = new JsonArray();
        for (JsonArray d : data) {
            JsonObject row = new JsonObject();
            row.add("data", d);
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        return o;
    }

    private static JsonObject rowsOf(JsonArray arrays) {
        List<JsonArray> list = new ArrayList<>();
        arrays.forEach(e -> list.add(e.getAsJsonArray()));
        return rows(list);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], arr(keyValues[i + 1]).get(0));
        }
        return o;
    }

    private static JsonArray list(List<JsonObject> objects) {
        JsonArray a = new JsonArray();
        objects.forEach(a::add);
        return a;
    }

    static List<JsonObject> objs(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    private static JsonElement at(JsonObject o, String path) {
        JsonElement e = o;
        for (String key : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) {
                return null;
            }
            e = e.getAsJsonObject().get(key);
        }
        return e;
    }

    static String s(JsonObject o, String path) {
        JsonElement e = at(o, path);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String path) {
        try {
            return Double.parseDouble(s(o, path).replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String f2(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double pct(double gain, double base) {
        return base == 0 ? 0 : r2(gain / base * 100);
    }

    static int fyEnd(LocalDate d) {
        return d.getMonthValue() >= 4 ? d.getYear() + 1 : d.getYear();
    }

    private static String fy(LocalDate d) {
        return (fyEnd(d) - 1) + "-" + fyEnd(d);
    }

    static LocalDate date(String text) {
        String t = text == null ? "" : text.trim();
        if (t.length() >= 10) {
            for (String pattern : DATE_PATTERNS) {
                try {
                    return LocalDate.parse(t.substring(0, 10), DateTimeFormatter.ofPattern(pattern));
                } catch (DateTimeParseException ignored) {
                    // try the next format
                }
            }
        }
        return null;
    }

    private static String fmt(LocalDate d, String pattern) {
        return d.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
    }

    private static String dmy(LocalDate d) {
        return fmt(d, "dd-MM-yyyy");
    }

    /** True when the parameter is empty or "All"/"Both", or one of its comma-separated values equals the value (case-insensitive). */
    static boolean match(String param, String value) {
        if (param == null || param.isEmpty() || param.equalsIgnoreCase("All") || param.equalsIgnoreCase("Both")) {
            return true;
        }
        for (String p : param.split(",")) {
            if (p.trim().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    static double sum(List<JsonObject> rows, String path) {
        return Math.round(total(rows, path) * 10000) / 10000.0;
    }

    private static double total(List<JsonObject> rows, String path) {
        double total = 0;
        for (JsonObject row : rows) {
            total += d(row, path);
        }
        return total;
    }

    private static double wavg(List<JsonObject> rows, String path, String weightPath) {
        double weight = sum(rows, weightPath);
        double total = 0;
        for (JsonObject row : rows) {
            total += d(row, path) * d(row, weightPath);
        }
        return weight == 0 ? 0 : r2(total / weight);
    }

    private static Map<String, List<JsonObject>> groupBy(List<JsonObject> rows, String... keys) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            StringBuilder k = new StringBuilder();
            for (String key : keys) {
                k.append(s(row, key)).append('\u0001');
            }
            groups.computeIfAbsent(k.toString(), x -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    /** One row from a group of rows: the copy keys from the first, the sum keys added up. */
    private static JsonObject agg(List<JsonObject> rows, String[] copy, String[] sums) {
        JsonObject o = new JsonObject();
        for (String key : copy) {
            JsonElement value = rows.get(0).get(key);
            o.add(key, value == null ? new JsonPrimitive("") : value.deepCopy());
        }
        for (String key : sums) {
            o.addProperty(key, sum(rows, key));
        }
        return o;
    }

    private static JsonArray project(JsonObject row, String... keys) {
        JsonArray a = new JsonArray();
        for (String key : keys) {
            a.add(s(row, key));
        }
        return a;
    }

    /** The rows of a group table visible to the session (a sub-group login sees only its investors' rows). */
    private static List<JsonObject> table(Req r, String path, String invKey) {
        List<JsonObject> rows = objs(at(r.session.group, path));
        if (r.session.user.has("investors")) {
            rows.removeIf(row -> invKey != null && row.has(invKey) && !r.session.investors.contains(s(row, invKey)));
        }
        return rows;
    }

    /** table() narrowed by (parameter, row key) pairs, see match(). */
    private static List<JsonObject> sel(Req r, String path, String invKey, String... pairs) {
        List<JsonObject> rows = table(r, path, invKey);
        for (int i = 0; i < pairs.length; i += 2) {
            String param = r.p(pairs[i]);
            String key = pairs[i + 1];
            rows.removeIf(row -> !match(param, s(row, key)));
        }
        return rows;
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    // ---- dashboard ----

    private Object notificationCount(Req r) {
        boolean own = r.p("participantCode").equals(s(r.session.user, "groupCode"));
        return own ? String.valueOf(objs(r.session.group.get("pdeskNotifications")).size()) : "0";
    }

    private Object banners(Req r) {
        LocalDate t = today();
        List<JsonObject> banners = sel(r, "banners", null, "groupCode", "userCode");
        banners.removeIf(b -> date(s(b, "startdate")).isAfter(t) || date(s(b, "enddate")).isBefore(t));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : banners) {
            JsonObject o = b.deepCopy();
            o.addProperty("url", s(b, "url").replace("{BASE}", srv.baseUrl()));
            out.add(o);
        }
        return reply(ok(list(out)));
    }

    /** The page a banner opens (url&param=postData): a call link and the link that closes the banner screen. */
    private Object bannerPage(Req r) {
        String phone = srv.data.getAsJsonObject("appConfig").getAsJsonArray("contactNo").get(0).getAsString();
        String html = "<html><body><h3>" + r.p("page").replace("<", "&lt;") + "</h3><p>Group " + r.p("param").replace("<", "&lt;")
                + "</p><p><a href=\"tel:" + phone + "\">Call us</a></p><p><a href=\"" + srv.baseUrl()
                + "cmdAction=closeLoanView\">Close</a></p></body></html>";
        return new StandInServer.Raw(200, "text/html; charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8), null);
    }

    /** A group without a newClientDesk entry gets a reply without RESULT. */
    private Object showPopup(Req r) {
        boolean own = r.p("groupCode").equals(s(r.session.user, "groupCode"));
        if (own && !r.session.group.has("newClientDesk")) {
            return reply(obj("status", "success"));
        }
        return reply(obj("status", "success", "RESULT", own ? s(r.session.group, "newClientDesk") : "false"));
    }

    private Object comboList(Req r) {
        JsonObject c = srv.data.getAsJsonObject("combos");
        JsonArray investors = new JsonArray();
        for (JsonObject inv : table(r, "investors", "code")) {
            investors.add(arr(s(inv, "code"), s(inv, "name")));
        }
        return reply(obj("status", "success"), dmy(today()), String.valueOf(fyEnd(today()) - 5), rowsOf(c.getAsJsonArray("pur")),
                rowsOf(c.getAsJsonArray("red")), rowsOf(investors), rowsOf(c.getAsJsonArray("policyTypes")),
                rowsOf(c.getAsJsonArray("insuranceTypes")), rowsOf(c.getAsJsonArray("dp")), rowsOf(c.getAsJsonArray("deIn")),
                rowsOf(c.getAsJsonArray("deOut")));
    }

    /** Invested and current value per asset class over the session's investors. */
    private Map<String, double[]> assets(Req r) {
        Map<String, double[]> classes = new LinkedHashMap<>();
        for (JsonObject row : table(r, "mf", "inv")) {
            add(classes, "Mutual Funds", d(row, "AMOUNT") + d(row, "DIVREINVEST"), d(row, "CURVALUE"));
        }
        for (JsonObject h : table(r, "de.holdings", "inv")) {
            add(classes, "Direct Equity", d(h, "qty") * d(h, "avgPrice"), d(h, "qty") * d(h, "price"));
        }
        for (JsonObject a : table(r, "pms.accounts", "acCode")) {
            if (s(a, "live").equals("1")) {
                add(classes, "PMS", pmsInvested(a), valueAt(a.getAsJsonArray("series"), today()));
            }
        }
        for (JsonObject o : table(r, "otherAssets", "inv")) {
            add(classes, s(o, "name"), d(o, "invested"), d(o, "current"));
        }
        return classes;
    }

    private static void add(Map<String, double[]> classes, String name, double invested, double current) {
        double[] v = classes.computeIfAbsent(name, k -> new double[2]);
        v[0] += invested;
        v[1] += current;
    }

    private Object networth(Req r) {
        Map<String, String> codes = Map.of("Mutual Funds", "MF", "Direct Equity", "DE", "PMS", "PMS");
        List<JsonArray> out = new ArrayList<>();
        double invested = 0;
        double current = 0;
        for (Map.Entry<String, double[]> e : assets(r).entrySet()) {
            double[] v = e.getValue();
            String code = codes.getOrDefault(e.getKey(), e.getKey().toUpperCase().replace(" ", ""));
            out.add(arr(code, e.getKey(), f2(v[0]), f2(v[1]), f2(v[1] - v[0])));
            invested += v[0];
            current += v[1];
        }
        if (!out.isEmpty()) {
            out.add(arr("TOTAL", "Total", f2(invested), f2(current), f2(current - invested)));
        }
        return reply(rows(out));
    }

    private Object policyCount(Req r) {
        List<JsonArray> out = new ArrayList<>();
        for (JsonElement type : srv.data.getAsJsonObject("combos").getAsJsonArray("insuranceTypes")) {
            String code = type.getAsJsonArray().get(0).getAsString();
            long count = table(r, "policies", "holder").stream()
                    .filter(p -> s(p, "polType").equals("A") && s(p, "planType").equalsIgnoreCase(code)).count();
            if (count > 0) {
                out.add(arr(code, String.valueOf(count)));
            }
        }
        return reply(rows(out));
    }

    private Object familyNeeds(Req r) {
        List<JsonObject> needs = sel(r, "needs", null, "showOptn", "showOptn");
        if (needs.isEmpty()) {
            return reply(ok(new JsonArray()));
        }
        double mapped = sum(needs, "invCurValue");
        double sip = sum(needs, "addSipReq");
        double lumpsum = sum(needs, "addLumpsumReq");
        double current = 0;
        for (double[] v : assets(r).values()) {
            current += v[1];
        }
        JsonArray out = new JsonArray();
        for (JsonObject need : needs) {
            JsonObject n = need.deepCopy();
            String logo = srv.needLogos.get(s(r.session.user, "groupCode") + "/" + s(need, "id"));
            if (logo != null) {
                n.addProperty("uploadedLogo", logo);
            }
            n.addProperty("totalCurrentAmount", f2(mapped));
            n.addProperty("totalAddSip", sip);
            n.addProperty("totalLumpsumAmount", lumpsum);
            out.add(n);
        }
        JsonObject data = new JsonObject();
        data.add("needs", out);
        data.add("contactDetails", r.session.group.get("contact"));
        data.add("total", obj("addLumpsum", f2(lumpsum), "addSip", f2(sip), "mappedInv", f2(mapped),
                "unMappedInv", f2(Math.max(0, current - mapped))));
        return reply(ok(arr(data)));
    }

    private Object updateDashboardFlag(Req r) {
        String value = r.p("defaultDashboard");
        if (!value.equals("0") && !value.equals("1")) {
            return reply(fail("Invalid dashboard option."));
        }
        r.session.user.addProperty("dashboard", value);
        return reply(obj("status", "success", "message", "Default dashboard updated."));
    }

    private Object uploadLogo(Req r) {
        String needId = r.p("needId");
        boolean known = table(r, "needs", null).stream().anyMatch(n -> s(n, "id").equals(needId));
        byte[] bytes = r.parts.values().stream().filter(b -> b.length > 0).findFirst().orElse(null);
        if (!known || bytes == null) {
            return "ERROR";
        }
        String group = s(r.session.user, "groupCode");
        String name = group + "-" + needId + "-" + r.p("fileName").replaceAll("[^A-Za-z0-9._-]", "_");
        srv.files.put(name, bytes);
        srv.needLogos.put(group + "/" + needId, name);
        return reply(obj("status", "success", "message", "Logo uploaded.", "fileName", name));
    }

    // ---- mutual funds ----

    private Object valuation(Req r) {
        List<JsonObject> schemes = sel(r, "mf", "inv", "cmbInv", "ACCODE", "cmbType", "SCHTYPE", "cmbSubtype", "SUBTYPE");
        String type = r.p("cmbRptType");
        List<JsonObject> out = new ArrayList<>();
        if (type.equals("TypeWiseSummary") || type.equals("SubTypeWiseSummary")) {
            boolean sub = type.equals("SubTypeWiseSummary");
            for (List<JsonObject> g : groupBy(schemes, sub ? "SUBTYPE" : "SCHTYPE").values()) { // one row per type for the investor chosen (or All), as the tap opens it
                JsonObject o = agg(g, sub ? new String[]{"ACCODE", "INVESTOR_NAME", "SCHTYPE", "SCHDESC", "SUBTYPE", "SUBDESC"}
                        : new String[]{"ACCODE", "INVESTOR_NAME", "SCHTYPE", "SCHDESC"}, MF_SUMS);
                o.addProperty("SCHNAME", s(o, sub ? "SUBDESC" : "SCHDESC"));
                if (!sub) {
                    o.addProperty("SUBTYPE", "");
                    o.addProperty("SUBDESC", "");
                }
                o.addProperty("XIRR", wavg(g, "XIRR", "AMOUNT"));
                o.addProperty("TENURE", "");
                out.add(o);
            }
        } else {
            schemes.forEach(row -> out.add(row.deepCopy()));
        }
        for (JsonObject o : out) {
            double invested = d(o, "AMOUNT") + d(o, "DIVREINVEST");
            o.addProperty("ABS_RETURN", pct(d(o, "CURVALUE") + d(o, "DIVP") - invested, invested));
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "ACCODE")).thenComparing(o -> s(o, "SCHNAME")));
        JsonObject grand = new JsonObject();
        for (String key : MF_SUMS) {
            grand.addProperty("GRAND_" + key, sum(schemes, key));
        }
        double invested = sum(schemes, "AMOUNT") + sum(schemes, "DIVREINVEST");
        double gain = sum(schemes, "CURVALUE") + sum(schemes, "DIVP") - invested;
        grand.addProperty("GRAND_ABS_RETURN", pct(gain, invested));
        grand.addProperty("GRAND_XIRR", wavg(schemes, "XIRR", "AMOUNT"));
        grand.addProperty("GRAND_GAIN_LOSS", r2(gain));
        grand.addProperty("PIE_CHART_JSON_TYPE", pie(schemes, "SCHDESC"));
        grand.addProperty("PIE_CHART_JSON_SUBTYPE", pie(schemes, "SUBDESC"));
        grand.addProperty("PIE_CHART_JSON_ASSET", pie(schemes, "ASSET"));
        JsonArray reportList = list(out);
        reportList.add(grand);
        JsonObject data = new JsonObject();
        data.add("reportList", reportList);
        if (schemes.stream().anyMatch(o -> s(o, "SegregatedRecord").equalsIgnoreCase("YES"))) {
            data.addProperty("SEGNOTE", "Rows in colour are segregated portfolios; their returns are not computed.");
        }
        return reply(ok(data));
    }

    /** Share of current value per key, as the JSON text of [{KEY, VALUE, COLOR}]. */
    private static String pie(List<JsonObject> rows, String key) {
        double total = sum(rows, "CURVALUE");
        JsonArray a = new JsonArray();
        for (List<JsonObject> g : groupBy(rows, key).values()) {
            a.add(obj("KEY", s(g.get(0), key), "VALUE", f2(pct(sum(g, "CURVALUE"), total)), "COLOR", COLORS[a.size() % COLORS.length]));
        }
        return a.toString();
    }

    private Object mfTransactions(Req r) {
        List<JsonObject> trans = sel(r, "mfTrans", "inv", "rptFor", "rptFor", "invCmb", "inv", "typeCmb", "type");
        trans.sort(Comparator.comparing((JsonObject t) -> date(s(t, "date"))).reversed());
        List<JsonArray> out = new ArrayList<>();
        for (JsonObject t : trans) {
            out.add(arr(s(t, "trNo"), s(t, "scheme"), s(t, "amount"), s(t, "units") + " @ " + s(t, "nav"), s(t, "date"),
                    s(t, "trnType"), s(t, "mode"), s(t, "physical")));
        }
        return reply(rows(out));
    }

    private Object mfTransaction(Req r) {
        List<JsonArray> out = new ArrayList<>();
        for (JsonObject t : sel(r, "mfTrans", "inv", "invCmb", "inv", "trNo", "trNo")) {
            out.add(s(t, "rptFor").equals("PUR")
                    ? project(t, "scheme", "folio", "trnType", "mode", "date", "nav", "amount", "netAmt", "units", "balUnits",
                    "investorName", "brokerCharges", "stampDuty", "trxnCharges")
                    : project(t, "scheme", "folio", "trnType", "mode", "date", "nav", "amount", "units", "-", "investorName",
                    "stt", "brokerCharges", "tds", "exitLoad"));
        }
        return reply(rows(out.isEmpty() ? out : out.subList(0, 1)));
    }

    private Object elssStatus(Req r) {
        LocalDate asOn = date(r.p("asOnDate"));
        String lock = r.p("elssStatus");
        boolean schemeWise = !r.p("cmbRptType").equals("ClientWiseSummary");
        if (asOn == null || !(lock.equalsIgnoreCase("Lock In") || lock.equalsIgnoreCase("Lock Free"))) {
            return reply(fail("Please select a valid as on date and lock status."));
        }
        List<JsonObject> lots = sel(r, "elss", "inv", "cmbInv", "inv");
        lots.removeIf(l -> date(s(l, "purDate")).isAfter(asOn)
                || date(s(l, "purDate")).plusYears(3).isAfter(asOn) != lock.equalsIgnoreCase("Lock In"));
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> g : (schemeWise ? groupBy(lots, "inv", "SCHNAME") : groupBy(lots, "inv")).values()) {
            JsonObject o = agg(g, new String[]{"INVESTOR_NAME", "SCHNAME", "SUBDESC", "FUNDTYPE", "FOLIO_NOS", "TENURE"}, ELSS_SUMS);
            if (!schemeWise) {
                o.addProperty("SCHNAME", "All ELSS schemes");
            }
            o.addProperty("XIRR", wavg(g, "XIRR", "TOTAL_INVEST"));
            double invested = d(o, "TOTAL_INVEST") + d(o, "DIVREINVEST");
            o.addProperty("ABS_RETURN", pct(d(o, "CURVALUE") + d(o, "DIVP") - invested, invested));
            out.add(o);
        }
        double invested = sum(lots, "TOTAL_INVEST") + sum(lots, "DIVREINVEST");
        double gain = sum(lots, "CURVALUE") + sum(lots, "DIVP") - invested;
        JsonObject grand = obj("GRAND_TOTAL_DATA", "yes", "GRAND_TOTAL_INVEST", sum(lots, "TOTAL_INVEST"),
                "GRAND_DIVREINVEST", sum(lots, "DIVREINVEST"), "GRAND_NO_OF_UNIT", sum(lots, "NO_OF_UNIT"),
                "GRAND_CURVALUE", sum(lots, "CURVALUE"), "GRAND_XIRR", wavg(lots, "XIRR", "TOTAL_INVEST"),
                "GRAND_ABS_RETURN", pct(gain, invested), "GRAND_GAIN_LOSS", r2(gain), "grandAnnRetTotal", f2(wavg(lots, "XIRR", "TOTAL_INVEST")));
        JsonArray dataList = list(out);
        dataList.add(grand);
        JsonObject report = new JsonObject();
        report.addProperty("lockStatus", lock);
        report.add("dataList", dataList);
        JsonObject data = new JsonObject();
        data.add("reportList", arr(report));
        return reply(ok(data));
    }

    /** Realised P&L lots of the financial year and period, one aggregate per investor and scheme. */
    private List<JsonObject> pnlLots(Req r) {
        List<JsonObject> lots = sel(r, "pnl", "inv", "invCmb", "inv", "periodCmb", "term", "schCode", "schCode");
        lots.removeIf(l -> !fy(date(s(l, "saleDate"))).equals(r.p("yearCmb")));
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> g : groupBy(lots, "inv", "schCode").values()) {
            JsonObject o = agg(g, new String[]{"investorName", "schCode", "scheme", "type", "schemeType", "folio", "term"}, PNL_SUMS);
            o.addProperty("annRet", wavg(g, "annRet", "purAmt"));
            o.addProperty("absRet", pct(d(o, "gain"), d(o, "purAmt")));
            out.add(o);
        }
        return out;
    }

    private Object profitLoss(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : pnlLots(r)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", s(o, "schCode"));
            row.add("data", arr(s(o, "folio"), s(o, "type"), s(o, "scheme"), f2(d(o, "gain")), f2(d(o, "saleAmt")),
                    f2(d(o, "purAmt")), f2(d(o, "divR")), f2(d(o, "divP")), f2(d(o, "gainIdx")), s(o, "investorName")));
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("dynamicToDate", dmy(today()));
        o.addProperty("dynamicNote", "Gains are computed on redemptions processed up to " + dmy(today()) + ".");
        return reply(o);
    }

    private Object profitLossDetail(Req r) {
        List<JsonObject> lots = pnlLots(r);
        if (lots.isEmpty()) {
            return reply(rows(new ArrayList<>()));
        }
        JsonObject o = agg(lots, new String[]{"scheme", "type", "folio", "investorName", "schemeType", "term"}, PNL_SUMS);
        boolean st = s(o, "term").equals("ST");
        return reply(rows(List.of(arr(s(o, "scheme"), s(o, "type"), f2(d(o, "purAmt")), f2(d(o, "saleAmt")),
                f2(st ? d(o, "gain") : 0), f2(st ? 0 : d(o, "gain")), f2(d(o, "divR")), f2(d(o, "divP")),
                f2(wavg(lots, "annRet", "purAmt")), f2(pct(d(o, "gain"), d(o, "purAmt"))), s(o, "folio"), s(o, "investorName"),
                f2(d(o, "gainIdx")), f2(d(o, "stt")), f2(d(o, "idxCost")), f2(d(o, "saleAmt") - d(o, "purAmt")), s(o, "schemeType"),
                f2(d(o, "stampDuty")), f2(d(o, "exitLoad")), f2(d(o, "brkPur")), f2(d(o, "brkSale"))))));
    }

    private Object sipValuation(Req r) {
        List<JsonObject> sips = sel(r, "sip", "inv", "invCmb", "invCode", "sipStatus", "status");
        if (sips.isEmpty()) {
            return reply(ok(new JsonArray()));
        }
        List<JsonObject> folios = new ArrayList<>();
        sips.forEach(sip -> folios.addAll(objs(sip.get("FolioDetail"))));
        double invested = sum(sips, "invAmt");
        JsonObject total = obj("totcagr", f2(wavg(sips, "cagr", "invAmt")), "totsipInstAmt", f2(sum(folios, "sipInstAmt")),
                "totinvAmt", f2(invested), "totcurVal", f2(sum(sips, "curVal")),
                "totabsReturn", f2(pct(sum(sips, "curVal") + sum(sips, "divP") - invested, invested)),
                "totdivP", f2(sum(sips, "divP")), "totdivR", f2(sum(sips, "divR")), "totbalUnit", String.format(Locale.ROOT, "%.3f", total(sips, "balanceUnit")),
                "totsipNo", String.valueOf(folios.size()));
        JsonObject data = new JsonObject();
        data.add("total", total);
        data.add("SipDetail", list(sips));
        return reply(ok(arr(data)));
    }

    private Object swpValuation(Req r) {
        if (!r.p("swpStatus").equalsIgnoreCase("Live") && !r.p("swpStatus").equalsIgnoreCase("Non Live")) {
            return reply(fail("Please select Live or Non Live SWPs."));
        }
        List<JsonObject> swps = sel(r, "swp", "inv", "cmbInv", "ACCODE", "swpStatus", "status");
        if (swps.isEmpty()) {
            return reply(fail("No " + r.p("swpStatus") + " SWP found for the selected investor."));
        }
        JsonObject total = new JsonObject();
        for (String key : new String[]{"INSTAMT", "INVAMT", "REDAMT", "CURRVALUE", "DIVR", "DIVP"}) {
            total.addProperty("GRAND_" + key, f2(sum(swps, key)));
        }
        double invested = sum(swps, "INVAMT");
        total.addProperty("GRAND_BALUNIT", String.format(Locale.ROOT, "%.3f", total(swps, "BALUNIT")));
        total.addProperty("GRAND_TOTAL_AMT", f2(sum(swps, "TOTAL")));
        total.addProperty("GRAND_CAGR", f2(wavg(swps, "CAGR", "INVAMT")));
        total.addProperty("GRAND_ABSRETURN", f2(pct(sum(swps, "TOTAL") + sum(swps, "DIVP") - invested, invested)));
        total.addProperty("GRAND_TOTAL_DATA", "yes");
        JsonObject data = new JsonObject();
        data.add("total", total);
        data.add("swpDetail", list(swps));
        return reply(ok(data));
    }

    private Object stpValuation(Req r) {
        List<JsonObject> stps = sel(r, "stp", "inv", "cmbInv", "inv", "stpStatus", "status");
        double transferredIn = sum(stps, "toScheme.TRANSFER_IN");
        JsonObject total = obj("GRAND_INSTALLMENT_AMOUNT", f2(sum(stps, "fromScheme.INSTALLMENT_AMOUNT")),
                "GRAND_XIRR", f2(wavg(stps, "fromScheme.XIRR", "fromScheme.TRANSFER_OUT")), "GRAND_TRANSFER_OUT", f2(sum(stps, "fromScheme.TRANSFER_OUT")),
                "GRAND_TRANSFER_IN", f2(transferredIn), "GRAND_ABS_RETURN", f2(pct(sum(stps, "toScheme.CURVALUE") - transferredIn, transferredIn)));
        JsonObject data = new JsonObject();
        data.add("stpDetail", list(stps));
        data.add("total", total);
        return reply(ok(data));
    }

    private Object navSchemes(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject sch : objs(srv.data.getAsJsonObject("nav").get("schemes"))) {
            if (match(r.p("company"), s(sch, "amc"))) {
                out.add(obj("SCHCODE", s(sch, "SCHCODE"), "SCHNAME", s(sch, "SCHNAME")));
            }
        }
        return reply(ok(out));
    }

    private Object navReport(Req r) {
        LocalDate asOn = date(r.p("asOndate"));
        if (asOn == null) {
            return reply(fail("Please select a valid date."));
        }
        if (asOn.isBefore(today().minusYears(1))) {
            return reply(fail("NAV history is available for the last one year only."));
        }
        JsonArray out = new JsonArray();
        for (JsonObject sch : objs(srv.data.getAsJsonObject("nav").get("schemes"))) {
            boolean typeOk = r.p("cmbSubType").isEmpty() ? match(r.p("cmbType"), s(sch, "type")) : match(r.p("cmbSubType"), s(sch, "subType"));
            if (!typeOk || !match(r.p("cmbAMC"), s(sch, "amc")) || !match(r.p("cmbScheme"), s(sch, "SCHCODE"))) {
                continue;
            }
            JsonArray last = null;
            JsonArray previous = null;
            for (JsonElement e : sch.getAsJsonArray("navs")) {
                if (!date(e.getAsJsonArray().get(0).getAsString()).isAfter(asOn)) {
                    previous = last;
                    last = e.getAsJsonArray();
                }
            }
            if (last != null) {
                double nav = last.get(1).getAsDouble();
                double change = previous == null ? 0 : pct(nav - previous.get(1).getAsDouble(), previous.get(1).getAsDouble());
                out.add(obj("SRNO", String.valueOf(out.size() + 1), "SCHNAME", s(sch, "SCHNAME"), "DATE", last.get(0).getAsString(),
                        "NAV", last.get(1).getAsString(), "CHANGE", f2(change)));
            }
        }
        return reply(ok(out));
    }

    private void mail(Map<String, Function<Req, Object>> m, String cmd, String report, String... rules) {
        m.put(cmd, r -> requestMail(r, report, rules));
    }

    /** Checks an e-mail statement request and "sends" the statement to each recipient's outbox. */
    private Object requestMail(Req r, String report, String[] rules) {
        for (int i = 0; i < rules.length; i += 2) {
            if (!List.of(rules[i + 1].split(",")).contains(r.p(rules[i]))) {
                return reply(fail("Invalid value for " + rules[i] + "."));
            }
        }
        boolean needsYear = report.equals("Profit & Loss") || r.p("cmbRptType").equals("FinancialYearWise");
        String year = r.p("financialYear");
        if (needsYear && !(year.matches("\\d{4}-\\d{4}") && Integer.parseInt(year.substring(5)) == Integer.parseInt(year.substring(0, 4)) + 1)) {
            return reply(fail("Please select a valid financial year."));
        }
        if (report.equals("ELSS") && !needsYear && date(r.p("asOnDate")) == null) {
            return reply(fail("Please select a valid as on date."));
        }
        if (!r.p("cmbInv").isEmpty() && !r.session.investors.contains(r.p("cmbInv"))) {
            return reply(fail("Please select a valid investor."));
        }
        String remarks = r.p("remarks");
        if (remarks.length() > 500 || !remarks.matches("[A-Za-z0-9 ,.&()/-]*")) {
            return reply(fail("Remarks may contain only letters, digits and , . & ( ) - / (up to 500 characters)."));
        }
        List<String> to = new ArrayList<>();
        List<String> mailTo = List.of(r.p("mailTo").split(","));
        if (mailTo.contains("mailToGrpSubGrp")) {
            to.add(s(r.session.user, "email"));
        }
        if (mailTo.contains("additionalEmailIds")) {
            for (String address : r.p("additionalEmailIds").split(",")) {
                if (!address.trim().isEmpty()) {
                    to.add(address.trim());
                }
            }
        }
        if (to.isEmpty() || to.size() > 6 || !to.stream().allMatch(a -> a.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"))) {
            return reply(fail("Please give between one and five valid e-mail IDs."));
        }
        String who = r.p("cmbInv").isEmpty() ? "all investors of " + r.p("groupName") : r.p("investorName");
        String what = report + " statement" + (r.p("cmbRptType").isEmpty() ? "" : " (" + r.p("cmbRptType") + ")") + " for " + who;
        for (String address : to) {
            srv.send(address, what + (remarks.isEmpty() ? "" : " - " + remarks));
        }
        return reply(obj("status", "success", "message", "Your request for the " + what + " has been received. It will be e-mailed to "
                + String.join(", ", to) + " shortly."));
    }

    // ---- MARS ----

    private Object marsInvestors(Req r, String key) {
        JsonArray out = new JsonArray();
        for (List<JsonObject> g : groupBy(table(r, "mars.portfolios", "inv"), key).values()) {
            out.add(obj(key, s(g.get(0), key), "investorName", s(g.get(0), "investorName")));
        }
        return reply(ok(out));
    }

    private Object marsPortfolios(Req r) {
        if (r.p("njacNo").isEmpty() && r.p("accode").isEmpty()) {
            return reply(fail("Please select an investor."));
        }
        List<JsonObject> pfs = sel(r, "mars.portfolios", "inv", "njacNo", "njacNo", "accode", "accode");
        String status = r.p("invStatus");
        pfs.removeIf(p -> status.equals("live") && !s(p, "closedDate").equals("-") || status.equals("nonLive") && s(p, "closedDate").equals("-"));
        JsonArray out = new JsonArray();
        pfs.forEach(p -> out.add(obj("portfolioId", s(p, "portfolioId"), "portfolioName", s(p, "portfolioName"))));
        return reply(ok(out));
    }

    private Object marsCorpus(Req r) {
        LocalDate from = date(r.p("fromDate"));
        LocalDate to = date(r.p("toDate"));
        if (from == null || to == null || from.isAfter(to) || from.isBefore(LocalDate.of(2013, 12, 1))) {
            return reply(fail("Please select a valid period (from 01-12-2013)."));
        }
        JsonArray purchases = new JsonArray();
        JsonArray redemptions = new JsonArray();
        double pur = 0;
        double red = 0;
        for (JsonObject p : sel(r, "mars.portfolios", "inv", "njacNo", "njacNo", "portfolio", "portfolioId")) {
            for (JsonObject t : objs(p.get("trxns"))) {
                LocalDate day = date(s(t, "procDate"));
                if (day.isBefore(from) || day.isAfter(to)) {
                    continue;
                }
                JsonObject o = obj("trxnMode", s(t, "trxnMode"), "trxnMainId", s(t, "trxnMainId"), "amount", f2(d(t, "amount")),
                        "procDate", s(t, "procDate"), "portfolioId", s(p, "portfolioId"), "trxnNature", s(t, "trxnNature"),
                        "portfolioName", s(p, "portfolioName"));
                if (s(t, "side").equals("PUR")) {
                    purchases.add(o);
                    pur += d(t, "amount");
                } else {
                    redemptions.add(o);
                    red += d(t, "amount");
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("purTrxnDetails", purchases);
        data.add("redTrxnDetails", redemptions);
        data.addProperty("totalPurTrxnAmount", f2(pur));
        data.addProperty("totalRedTrxnAmount", f2(red));
        data.add("dynamicNotes", notes(r.session.group.getAsJsonObject("mars")));
        return reply(ok(data));
    }

    private static JsonArray notes(JsonObject owner) {
        JsonArray out = new JsonArray();
        owner.getAsJsonArray("notes").forEach(n -> out.add(obj("note", n.getAsString())));
        return out;
    }

    private static List<Object[]> marsFlows(JsonObject portfolio) {
        List<Object[]> flows = new ArrayList<>();
        for (JsonObject t : objs(portfolio.get("trxns"))) {
            String kind = s(t, "side").equals("PUR") ? "IN" : s(t, "trxnNature").equals("Dividend") ? "DIV" : "OUT";
            flows.add(new Object[]{date(s(t, "procDate")), kind, d(t, "amount")});
        }
        return flows;
    }

    private Object marsPerformance(Req r) {
        List<JsonObject> pfs = sel(r, "mars.portfolios", "inv", "accode", "accode", "portfolioId", "portfolioId");
        if (r.p("accode").isEmpty() || r.p("portfolioId").isEmpty() || pfs.isEmpty()) {
            return reply(fail("Please select an investor and a portfolio."));
        }
        JsonObject p = pfs.get(0);
        LocalDate inception = date(s(p, "inceptionDate"));
        LocalDate end = date(s(p, "closedDate")) == null ? today() : date(s(p, "closedDate"));
        JsonArray dynamicNotes = notes(r.session.group.getAsJsonObject("mars"));
        if (r.p("reportType").equals("asondate")) {
            LocalDate asOn = date(r.p("asOnDate"));
            if (asOn == null) {
                return reply(fail("Please select a valid as on date."));
            }
            if (asOn.isBefore(inception)) {
                return reply(ok(new JsonArray()));
            }
            JsonArray returns = new JsonArray();
            for (String[] period : RETURN_PERIODS) {
                LocalDate start = asOn.minusMonths(Integer.parseInt(period[1]));
                returns.add(obj("freq", period[0], "pfRtrn", periodReturn(p.getAsJsonArray("series"), start, asOn, inception),
                        "bmRtrn", periodReturn(p.getAsJsonArray("bench"), start, asOn, inception)));
            }
            returns.add(obj("freq", "Since Inception", "pfRtrn", periodReturn(p.getAsJsonArray("series"), inception, asOn, inception),
                    "bmRtrn", periodReturn(p.getAsJsonArray("bench"), inception, asOn, inception)));
            JsonObject o = obj("asOnDate", dmy(asOn), "investorName", s(p, "investorName"), "portfolioName", s(p, "portfolioName"),
                    "benchName", s(p, "benchName"), "inceptionDate", s(p, "inceptionDate"), "closedDate", s(p, "closedDate"));
            o.add("dynamicNotes", dynamicNotes);
            o.add("asOnDateRtrn", returns);
            return reply(ok(arr(o)));
        }
        LocalDate[] period = period(r);
        if (period == null) {
            return reply(fail("Please select a valid period."));
        }
        LocalDate from = period[0].isBefore(inception) ? inception : period[0];
        LocalDate to = period[1].isAfter(end) ? end : period[1];
        if (to.isBefore(from)) {
            return reply(ok(new JsonArray()));
        }
        double[] v = perf(p.getAsJsonArray("series"), marsFlows(p), from, to);
        double bench = ratio(p.getAsJsonArray("bench"), from, to);
        long days = ChronoUnit.DAYS.between(from, to);
        JsonObject o = obj("investorName", s(p, "investorName"), "portfolioName", s(p, "portfolioName"), "invValue", f2(v[0]),
                "totalInv", f2(v[1]), "totalRed", f2(v[2]), "totalDivi", f2(v[3]), "currentValue", f2(v[4]), "netGain", f2(v[5]),
                "annualReturn", f2(v[6]), "benchName", s(p, "benchName"), "benchAnnualReturn", f2(annualise(bench, days)),
                "benchNetGain", f2((v[0] + v[1]) * bench), "rebalRatio", s(p, "rebalRatio"), "inceptionDate", s(p, "inceptionDate"),
                "closedDate", s(p, "closedDate"), "displayFyear", r.p("reportType").equals("finyr") ? r.p("financialYear") : "",
                "fromDisplayDate", dmy(from), "toDisplayDate", dmy(to), "fromDate", dmy(from), "toDate", dmy(to));
        o.add("dynamicNotes", dynamicNotes);
        o.add("rebalDetails", p.get("rebalDetails"));
        return reply(ok(arr(o)));
    }

    /** {from, to} of a financial-year (financialYear) or period (fromDate/toDate) request, to capped at today. */
    private static LocalDate[] period(Req r) {
        LocalDate from;
        LocalDate to;
        String year = r.p("financialYear");
        if (!year.isEmpty()) {
            if (!year.matches("\\d{4}-\\d{4}")) {
                return null;
            }
            from = LocalDate.of(Integer.parseInt(year.substring(0, 4)), 4, 1);
            to = LocalDate.of(Integer.parseInt(year.substring(5)), 3, 31);
        } else {
            from = date(r.p("fromDate"));
            to = date(r.p("toDate"));
        }
        if (from == null || to == null || from.isAfter(to)) {
            return null;
        }
        return new LocalDate[]{from, to.isAfter(today()) ? today() : to};
    }

    static double valueAt(JsonArray series, LocalDate day) {
        double value = 0;
        for (JsonElement e : series) {
            if (!date(e.getAsJsonArray().get(0).getAsString()).isAfter(day)) {
                value = e.getAsJsonArray().get(1).getAsDouble();
            }
        }
        return value;
    }

    private static double ratio(JsonArray series, LocalDate from, LocalDate to) {
        double start = valueAt(series, from);
        return start == 0 ? 0 : valueAt(series, to) / start - 1;
    }

    private static double annualise(double r, long days) {
        double rate = days >= 365 && r > -1 ? Math.pow(1 + r, 365.0 / days) - 1 : r;
        return r2(rate * 100);
    }

    private static String periodReturn(JsonArray series, LocalDate start, LocalDate end, LocalDate inception) {
        if (start.isBefore(inception) || valueAt(series, start) == 0 || valueAt(series, end) == 0) {
            return "-";
        }
        return f2(annualise(ratio(series, start, end), ChronoUnit.DAYS.between(start, end))) + "%";
    }

    /** {opening value, in, out, dividend, closing value, net gain, annualised return %} over (from, to]. */
    private static double[] perf(JsonArray series, List<Object[]> flows, LocalDate from, LocalDate to) {
        double[] v = new double[7];
        v[0] = valueAt(series, from);
        v[4] = valueAt(series, to);
        for (Object[] f : flows) {
            LocalDate day = (LocalDate) f[0];
            if (day.isAfter(from) && !day.isAfter(to)) {
                int slot = f[1].equals("IN") ? 1 : f[1].equals("OUT") ? 2 : f[1].equals("DIV") ? 3 : -1;
                if (slot > 0) {
                    v[slot] += (Double) f[2];
                }
            }
        }
        v[5] = v[4] - v[0] - v[1] + v[2] + v[3];
        double base = v[0] + v[1];
        v[6] = base == 0 ? 0 : annualise(v[5] / base, ChronoUnit.DAYS.between(from, to));
        return v;
    }

    // ---- direct equity ----

    private Object deHoldings(Req r) {
        LocalDate asOn = date(r.p("asOnDate"));
        List<JsonObject> holdings = sel(r, "de.holdings", "inv", "investorCmb", "inv", "dp", "dp");
        holdings.removeIf(h -> asOn == null || date(s(h, "buyDate")).isAfter(asOn));
        double curTotal = 0;
        for (JsonObject h : holdings) {
            curTotal += d(h, "qty") * d(h, "price");
        }
        List<JsonArray> out = new ArrayList<>();
        double qtyTotal = 0;
        double purTotal = 0;
        List<List<JsonObject>> groups = new ArrayList<>(groupBy(holdings, "isin").values());
        groups.sort(Comparator.comparing(g -> s(g.get(0), "scrip")));
        for (List<JsonObject> g : groups) {
            double qty = 0;
            double pur = 0;
            LocalDate first = asOn;
            for (JsonObject h : g) {
                qty += d(h, "qty");
                pur += d(h, "qty") * d(h, "avgPrice");
                first = date(s(h, "buyDate")).isBefore(first) ? date(s(h, "buyDate")) : first;
            }
            double price = d(g.get(0), "price");
            double cur = qty * price;
            long days = Math.max(1, ChronoUnit.DAYS.between(first, asOn));
            String cagr = cur <= 0 || pur <= 0 ? "N/A" : f2(annualise(cur / pur - 1, Math.max(days, 365)));
            out.add(arr(s(g.get(0), "isin"), s(g.get(0), "scrip"), String.valueOf((long) qty), f2(pur), f2(cur), cagr, r.p("asOnDate"),
                    f2(pur / qty), f2(price), f2(cur - pur), f2(pct(cur - pur, pur)), f2(pct(cur, curTotal))));
            qtyTotal += qty;
            purTotal += pur;
        }
        if (!out.isEmpty()) {
            out.add(arr("", "Total", String.valueOf((long) qtyTotal), f2(purTotal), f2(curTotal), "-", r.p("asOnDate"), "", "",
                    f2(curTotal - purTotal), f2(pct(curTotal - purTotal, purTotal)), "100.00"));
        }
        return reply(rows(out));
    }

    private Object deTrades(Req r) {
        LocalDate asOn = date(r.p("asOnDate"));
        List<JsonObject> trades = sel(r, "de.trades", "inv", "investorCmb", "inv", "buyOrSell", "side", "dp", "dp", "typeCmb", "type",
                "camId", "camId");
        trades.removeIf(t -> asOn == null || date(s(t, "tradeTime")).isAfter(asOn) || r.p("sipTrxn").equals("on") && !s(t, "sip").equals("Y"));
        trades.sort(Comparator.comparing((JsonObject t) -> date(s(t, "tradeTime"))).reversed());
        List<JsonArray> out = new ArrayList<>();
        for (JsonObject t : trades) {
            JsonArray row = arr(s(t, "tradeNo"), s(t, "tradeTime"), s(t, "typeName"), s(t, "scrip"), s(t, "qty"), f2(d(t, "rate")),
                    f2(d(t, "qty") * d(t, "rate")), s(t, "isin"), s(t, "dp").equals("nj") ? "NJ" : "Non NJ", s(t, "investorName"),
                    s(t, "symbol"), s(t, "tradeNo"), s(t, "orderNo"), s(t, "orderTime"), s(t, "ucc"), s(t, "boid"));
            t.getAsJsonArray("charges").forEach(c -> row.add(f2(c.getAsDouble())));
            out.add(row);
        }
        return reply(rows(out));
    }

    // ---- PMS ----

    private static double pmsInvested(JsonObject account) {
        double invested = 0;
        for (JsonObject f : objs(account.get("flows"))) {
            invested += s(f, "kind").equals("IN") ? d(f, "amount") : s(f, "kind").equals("OUT") ? -d(f, "amount") : 0;
        }
        return invested;
    }

    private JsonObject pms(Req r) {
        return r.session.group.getAsJsonObject("pms");
    }

    private JsonObject strategy(Req r, String id) {
        return objs(pms(r).get("strategies")).stream().filter(st -> s(st, "strategyID").equals(id)).findFirst().orElse(new JsonObject());
    }

    private String providerName(Req r, String id) {
        return objs(pms(r).get("providers")).stream().filter(p -> s(p, "providerID").equals(id)).map(p -> s(p, "providerName"))
                .findFirst().orElse("");
    }

    private Object pmsProviders(Req r) {
        List<JsonObject> accounts = sel(r, "pms.accounts", "acCode", "acCode", "acCode");
        JsonArray out = new JsonArray();
        for (JsonObject p : objs(pms(r).get("providers"))) {
            if (accounts.stream().anyMatch(a -> s(a, "providerID").equals(s(p, "providerID")))) {
                out.add(p);
            }
        }
        return reply(ok(out));
    }

    private Object pmsStrategies(Req r) {
        List<JsonObject> accounts = sel(r, "pms.accounts", "acCode", "acCode", "acCode", "invStatus", "live", "providers", "providerID");
        JsonArray out = new JsonArray();
        for (JsonObject st : objs(pms(r).get("strategies"))) {
            if (accounts.stream().anyMatch(a -> s(a, "strategyID").equals(s(st, "strategyID")))) {
                out.add(obj("strategyID", s(st, "strategyID"), "strategyName", s(st, "strategyName")));
            }
        }
        return reply(ok(out));
    }

    private Object pmsBenchmarks(Req r) {
        JsonArray out = new JsonArray();
        objs(pms(r).get("benchmarks")).forEach(b -> out.add(obj("benchcode", s(b, "benchcode"), "benchname", s(b, "benchname"))));
        return reply(ok(out));
    }

    private Object pmsNetAsset(Req r) {
        String type = r.p("rptType");
        if (!type.equals("PFWise") && !type.equals("InvestorPFWise")) {
            return reply(obj("isSuccess", false, "message", "Invalid report type.", "displayMessage", "Invalid report type."));
        }
        if (!r.p("grpCode").equals(s(r.session.user, "groupCode"))) {
            return reply(obj("isSuccess", false, "message", "You are not authorised to view this group.", "displayMessage", ""));
        }
        List<JsonObject> accounts = sel(r, "pms.accounts", "acCode", "acCode", "acCode", "providerId", "providerID");
        accounts.removeIf(a -> valueAt(a.getAsJsonArray("series"), today()) <= 0);
        double grandAum = 0;
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject a : accounts) {
            double aum = valueAt(a.getAsJsonArray("series"), today());
            grandAum += aum;
            JsonObject line = obj("acCode", s(a, "acCode"), "investorName", s(a, "investorName"), "portfolioName",
                    s(strategy(r, s(a, "strategyID")), "strategyName"), "productSchemeID", Integer.parseInt(s(a, "strategyID")),
                    "totalAum", r2(aum), "totalAumWF", r2(aum), "investmentValue", r2(pmsInvested(a)), "eqtAum", r2(aum * d(a, "eqtShare")),
                    "debtAum", r2(aum * (1 - d(a, "eqtShare"))));
            line.addProperty("notionalGainloss", r2(aum - pmsInvested(a)));
            lines.add(line);
        }
        String[] sums = {"totalAum", "totalAumWF", "investmentValue", "eqtAum", "debtAum", "notionalGainloss"};
        JsonObject data = new JsonObject();
        if (!lines.isEmpty()) {
            List<JsonObject> details = new ArrayList<>();
            for (List<JsonObject> g : groupBy(lines, "productSchemeID").values()) {
                details.add(holding(agg(g, new String[]{"portfolioName", "productSchemeID"}, sums), grandAum));
            }
            if (type.equals("PFWise")) {
                data.add("netAssetDetailBeanList", list(details));
            } else {
                JsonArray investors = new JsonArray();
                for (List<JsonObject> g : groupBy(lines, "acCode").values()) {
                    JsonObject inv = holding(agg(g, new String[]{"acCode", "investorName"}, sums), grandAum);
                    List<JsonObject> pfs = new ArrayList<>();
                    for (JsonObject line : g) {
                        pfs.add(holding(line.deepCopy(), grandAum));
                    }
                    inv.add("netAssetAssetInvestorPFBean", list(pfs));
                    investors.add(inv);
                }
                data.add("netAssetInvestorBean", investors);
            }
            JsonObject grand = new JsonObject();
            for (String key : sums) {
                grand.addProperty("grand" + Character.toUpperCase(key.charAt(0)) + key.substring(1), sum(lines, key));
            }
            grand.addProperty("grandAumHolding", 100.0);
            grand.addProperty("grandAbsReturn", pct(sum(lines, "notionalGainloss"), sum(lines, "investmentValue")));
            data.add("netAssetGrandBean", grand);
        }
        JsonObject o = obj("isSuccess", true, "errCode", "", "displayMessage", "", "techMessage", "");
        o.add("data", data);
        return reply(o);
    }

    private static JsonObject holding(JsonObject o, double grandAum) {
        double aum = d(o, "totalAum");
        o.addProperty("aumHolding", pct(aum, grandAum));
        o.addProperty("eqtHolding", pct(d(o, "eqtAum"), aum));
        o.addProperty("debtHolding", pct(d(o, "debtAum"), aum));
        return o;
    }

    private Object pmsPerformance(Req r) {
        LocalDate[] period = period(r);
        if (period == null) {
            return reply(fail("Please select a valid financial year or period."));
        }
        List<JsonObject> accounts = sel(r, "pms.accounts", "acCode", "acCode", "acCode", "pfID", "strategyID", "invStatus", "live");
        JsonObject chosen = r.p("benchCode").isEmpty() ? null : objs(pms(r).get("benchmarks")).stream()
                .filter(b -> s(b, "benchcode").equals(r.p("benchCode"))).findFirst().orElse(null);
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject a : accounts) {
            LocalDate from = period[0].isBefore(date(s(a, "inceptionDate"))) ? date(s(a, "inceptionDate")) : period[0];
            LocalDate close = date(s(a, "closeDate"));
            LocalDate to = close != null && close.isBefore(period[1]) ? close : period[1];
            if (to.isBefore(from)) {
                continue;
            }
            List<Object[]> flows = new ArrayList<>();
            objs(a.get("flows")).forEach(f -> flows.add(new Object[]{date(s(f, "date")), s(f, "kind"), d(f, "amount")}));
            double[] v = perf(a.getAsJsonArray("series"), flows, from, to);
            JsonObject bench = chosen;
            if (bench == null && r.p("isBenchmarkReturn").equals("1")) {
                bench = objs(pms(r).get("benchmarks")).stream().filter(b -> s(b, "benchcode").equals(s(a, "benchcode"))).findFirst().orElse(null);
            }
            double benchRatio = bench == null ? 0 : ratio(bench.getAsJsonArray("series"), from, to);
            JsonObject st = strategy(r, s(a, "strategyID"));
            JsonObject o = obj("investorCode", s(a, "acCode"), "investorName", s(a, "investorName"), "clientCode", s(a, "clientCode"),
                    "pfID", s(a, "strategyID"), "pfCode", s(a, "strategyID"), "portfolioName", s(st, "strategyName"),
                    "providername", providerName(r, s(a, "providerID")), "fromDateAmount", r2(v[0]), "totalAmountIN", r2(v[1]),
                    "totalAmountOUT", r2(v[2]), "totalDividend", r2(v[3]), "toDateAmount", r2(v[4]), "netGain", r2(v[5]), "xirr", v[6],
                    "fromDate", fmt(from, "yyyy-MM-dd"), "valueDate", fmt(to, "yyyy-MM-dd"), "inceptionDate", s(a, "inceptionDate"),
                    "closeDate", s(a, "closeDate"), "benchcode", bench == null ? "NA" : s(bench, "benchcode"),
                    "benchname", bench == null ? "NA" : s(bench, "benchname"),
                    "benchnetGain", bench == null ? "NA" : f2((v[0] + v[1]) * benchRatio),
                    "xirr_bench", bench == null ? "NA" : f2(annualise(benchRatio, ChronoUnit.DAYS.between(from, to))));
            details.add(o);
        }
        JsonArray subs = new JsonArray();
        for (List<JsonObject> g : groupBy(details, "investorCode").values()) {
            subs.add(obj("investorCode", s(g.get(0), "investorCode"), "subTotalFromDateAmount", sum(g, "fromDateAmount"),
                    "subTotalPurchase", sum(g, "totalAmountIN"), "subTotalRedemption", sum(g, "totalAmountOUT"),
                    "subTotalDividend", sum(g, "totalDividend"), "subTotalAum", sum(g, "toDateAmount"),
                    "subTotalGainLoss", sum(g, "netGain"), "subxirr", wavg(g, "xirr", "fromDateAmount")));
        }
        JsonObject summary = obj("grandFromDateAmount", sum(details, "fromDateAmount"), "grandAmountIN", sum(details, "totalAmountIN"),
                "grandAmountOUT", sum(details, "totalAmountOUT"), "grandDividend", sum(details, "totalDividend"),
                "grandToDateAmount", sum(details, "toDateAmount"), "grandNetGain", sum(details, "netGain"),
                "grandxirr", wavg(details, "xirr", "fromDateAmount"),
                "netInvestment", r2(sum(details, "totalAmountIN") - sum(details, "totalAmountOUT") - sum(details, "totalDividend")),
                "grandTotalAbsReturn", pct(sum(details, "netGain"), sum(details, "fromDateAmount") + sum(details, "totalAmountIN")));
        JsonObject noteBean = new JsonObject();
        noteBean.add("note", pms(r).get("notes"));
        JsonObject data = new JsonObject();
        data.add("getPerformanceDetailBean", list(details));
        data.add("getPerformanceSubBean", subs);
        data.add("getPerformanceSummaryBean", summary);
        data.add("getdynamicNotesBean", noteBean);
        return reply(ok(data));
    }

    private Object pmsCorpus(Req r) {
        LocalDate from = date(r.p("fromDate"));
        LocalDate to = date(r.p("toDate"));
        boolean investment = r.p("tranType").equals("investment");
        if (from == null || to == null || from.isAfter(to) || !investment && !r.p("tranType").equals("redemption")) {
            return reply(fail("Please select a valid period and transaction type."));
        }
        List<JsonObject> accounts = sel(r, "pms.accounts", "acCode", "acCode", "acCode", "providers", "providerID",
                "providerID", "providerID", "portFolioIds", "strategyID");
        JsonArray rowList = new JsonArray();
        double[] grand = new double[4];
        for (JsonObject a : accounts) {
            JsonArray details = new JsonArray();
            double[] sub = new double[4];
            for (JsonObject f : objs(a.get("flows"))) {
                LocalDate day = date(s(f, "date"));
                int slot = List.of("IN", "OUT", "DIV", "TDS").indexOf(s(f, "kind"));
                if (day.isBefore(from) || day.isAfter(to) || investment != (slot == 0)) {
                    continue;
                }
                sub[slot] += d(f, "amount");
                details.add(obj("portfolioName", s(strategy(r, s(a, "strategyID")), "strategyName"), "providerName",
                        providerName(r, s(a, "providerID")), "providerId", s(a, "providerID"), "pfID", Long.parseLong(s(a, "strategyID")),
                        "investorCode", s(a, "acCode"), "investorName", s(a, "investorName"), "clientCode", s(a, "clientCode"),
                        "clientname", s(a, "investorName"), "groupCode", s(r.session.user, "groupCode"), "accountingon", s(f, "date"),
                        "nature", s(f, "nature"), "accountingdescription", s(f, "nature"), "trantype", s(f, "kind"), "amount", d(f, "amount")));
            }
            if (details.size() > 0) {
                JsonObject row = new JsonObject();
                row.add("getCorpusMovementDetailBean", details);
                row.add("getCorpusMovementSummaryBean", arr(obj("clientCode", s(a, "clientCode"), "pfID", Double.parseDouble(s(a, "strategyID")),
                        "subtotalAmountIN", r2(sub[0]), "subtotalAmountOUT", r2(sub[1]), "subtotalDividend", r2(sub[2]), "subtotalTDS", r2(sub[3]))));
                rowList.add(row);
                for (int i = 0; i < 4; i++) {
                    grand[i] += sub[i];
                }
            }
        }
        JsonObject noteBean = new JsonObject();
        noteBean.add("note", pms(r).get("notes"));
        JsonObject data = new JsonObject();
        data.add("rowlist", rowList);
        data.add("getCorpusMovementGrandBean", obj("grandAmountIN", r2(grand[0]), "grandAmountOUT", r2(grand[1]),
                "grandDividend", r2(grand[2]), "grandtotalTDS", r2(grand[3])));
        data.add("dynamicNotesBean", noteBean);
        return reply(ok(data));
    }

    // ---- insurance ----

    private Object policies(Req r) {
        List<JsonObject> policies = sel(r, "policies", "holder", "polHolderCmb", "holder", "polTypeCmb", "polType", "planTypeCmb", "planType");
        policies.sort(Comparator.comparing(p -> s(p, "holderName")));
        List<JsonArray> out = new ArrayList<>();
        for (JsonObject p : policies) {
            out.add(project(p, "holderName", "policyNo", "plan", "insured", "sumAssured", "premium", "freq", "nj", "riskStart",
                    "riskExpiry", "nextDue", "payMode", "trNo"));
        }
        return reply(rows(out));
    }

    private Object premiumReminder(Req r) {
        List<JsonObject> policies = sel(r, "policies", "holder", "polHolderCmb", "holder", "polTypeCmb", "planType");
        String month = r.p("asOnmonth");
        String year = r.p("asOnyear");
        policies.removeIf(p -> !s(p, "polType").equals("A") || date(s(p, "nextDue")) == null
                || !month.isEmpty() && !fmt(date(s(p, "nextDue")), "MM").equals(month)
                || !year.isEmpty() && !fmt(date(s(p, "nextDue")), "yyyy").equals(year));
        policies.sort(Comparator.comparing(p -> date(s(p, "nextDue"))));
        List<JsonArray> out = new ArrayList<>();
        for (JsonObject p : policies) {
            JsonArray row = arr(fmt(date(s(p, "nextDue")), "MMM yyyy"));
            project(p, "policyNo", "plan", "insured", "nextDue", "premium", "freq", "nj", "riskStart", "riskExpiry", "sumAssured",
                    "payMode", "company", "trNo").forEach(row::add);
            out.add(row);
        }
        boolean otherAdvisor = policies.stream().anyMatch(p -> s(p, "nj").equals("NONNJ"));
        return reply(rows(out), otherAdvisor ? "Policies highlighted in blue are not serviced by your advisor; their premium details may not be current." : "NA");
    }

    private JsonObject docs(Req r) {
        List<JsonArray> out = new ArrayList<>();
        for (JsonObject p : sel(r, "policies", "holder", "policyNo", "policyNo", "trNo", "trNo")) {
            if (!r.p("policyNo").isEmpty()) {
                p.getAsJsonArray("docs").forEach(doc -> out.add(doc.getAsJsonArray()));
            }
        }
        return rows(out);
    }
}
