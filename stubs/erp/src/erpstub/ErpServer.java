// Stand-in for the ERP web service (erpnew.asmx) that the app's company runs and that can't be had
// here. It answers the endpoints the app posts to, in the ASMX string envelope the app cuts
// (Http_converter_new), keeping users, OTPs, carts, addresses and orders in memory and reading the
// items, videos, FAQ and dashboard from a plain-text catalogue.
//
// Run:   java stubs/erp/src/erpstub/ErpServer.java [port] [catalogue-file]
//        (defaults: 8089 and stubs/erp/catalogue.txt, relative to the working directory)
// Tests: ErpServer s = ErpServer.start(0, path); ... s.port() ... s.stop();
package erpstub;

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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ErpServer {

    private static final String ENVELOPE_HEAD =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">";
    private static final String ENVELOPE_TAIL = "</string>";

    // ---- catalogue (read-only after start) ----
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final List<Map<String, String>> videos, faq, menu, slider, feeds;

    // ---- state; every access goes through the synchronized reply() ----
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();   // key -> itemid -> quantity
    private final Map<String, List<Address>> addresses = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastUserId, lastAddressId;

    private final HttpServer http;
    private final ExecutorService pool;

    private ErpServer(int port, Map<String, List<Map<String, String>>> cat) throws IOException {
        for (Map<String, String> row : cat.get("items")) {
            Item it = new Item(row);
            if (items.put(it.id, it) != null) throw new IOException("catalogue: duplicate item Id " + it.id);
        }
        videos = cat.get("videos");
        faq = cat.get("faq");
        menu = cat.get("menu");
        slider = cat.get("slider");
        feeds = cat.get("feeds");
        if (slider.size() < 5) throw new IOException("catalogue: [slider] needs at least 5 rows (the app shows 5 pages)");

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "erp-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks any free port. */
    public static ErpServer start(int port, Path catalogue) throws IOException {
        return new ErpServer(port, readCatalogue(catalogue));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path cat = Path.of(args.length > 1 ? args[1] : "stubs/erp/catalogue.txt");
        ErpServer s = start(port, cat);
        System.out.println("ERP stand-in listening on http://127.0.0.1:" + s.port() + "/erpnew.asmx");
    }

    // =====================================================================================
    // HTTP
    // =====================================================================================

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            if (!ENDPOINTS.contains(endpoint)) {
                send(ex, 404, "text/plain; charset=utf-8", "Unknown endpoint: " + endpoint);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only");
                return;
            }
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            List<Map<String, Object>> reply;
            try {
                reply = reply(endpoint, form);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", "Internal error");
                return;
            }
            send(ex, 200, "text/xml; charset=utf-8", ENVELOPE_HEAD + toJson(reply) + ENVELOPE_TAIL);
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException bad) {
                form.put(k, v);   // malformed %-escape: keep it as sent
            }
        }
        return form;
    }

    // =====================================================================================
    // Endpoints
    // =====================================================================================

    private static final Set<String> ENDPOINTS = Set.of("Registration", "matchotp", "resndotp", "login",
            "dashboard", "showvideo", "fq", "itemdetails", "productdetails", "addtocard", "additem",
            "deleteitem", "carddetails", "selectaddress", "insertaddress", "payment");

    private synchronized List<Map<String, Object>> reply(String endpoint, Map<String, String> f) {
        switch (endpoint) {
            case "Registration": return registration(f);
            case "matchotp":     return matchOtp(f);
            case "resndotp":     return resendOtp(f);
            case "login":        return login(f);
            case "dashboard":    return dashboard();
            case "showvideo":    return rows("Videos", videos, "Column1", "Name", "type");
            case "fq":           return rows("FAQ", faq, "sno", "question", "answer");
            case "itemdetails":  return itemDetails(f);
            case "productdetails": return productDetails(f);
            case "addtocard":    return addToCart(f);
            case "additem":      return setQuantity(f);
            case "deleteitem":   return deleteItem(f);
            case "carddetails":  return cartDetails(f);
            case "selectaddress": return selectAddress(f);
            case "insertaddress": return insertAddress(f);
            case "payment":      return payment(f);
            default:             throw new IllegalArgumentException(endpoint);
        }
    }

    private List<Map<String, Object>> registration(Map<String, String> f) {
        String name = p(f, "UserName"), mobile = p(f, "MobileNo");
        if (name.isEmpty() || mobile.isEmpty())
            return one(error("Registration", "User name and mobile number are required"));
        if (usersByMobile.containsKey(mobile)) {
            Map<String, Object> o = ok("Registration", "Mobile  Already in use for other Account");
            o.put("userid", "0");
            o.put("UserName", name);
            o.put("MobileNo", mobile);
            return one(o);
        }
        User u = new User(++lastUserId, name, mobile, p(f, "EmailId"));
        usersByMobile.put(mobile, u);
        String otp = p(f, "OTP");
        sendOtp(u, otp.isEmpty() ? newOtp() : otp);
        Map<String, Object> o = ok("Registration", "Registration process is done successfully");
        o.put("userid", String.valueOf(u.id));
        o.put("UserName", u.name);
        o.put("MobileNo", u.mobile);
        return one(o);
    }

    private List<Map<String, Object>> matchOtp(Map<String, String> f) {
        User u = usersByMobile.get(p(f, "MobileNo"));
        if (u == null) u = userById(p(f, "userid"));
        if (u == null) return one(error("OTP", "Mobile number is not registered"));
        if (u.otp == null || !u.otp.equals(p(f, "otp")))
            return one(error("Invalid OTP", "The OTP does not match the one sent to " + u.mobile));
        u.verified = true;
        return one(ok("OTP", "OTP matched successfully"));
    }

    private List<Map<String, Object>> resendOtp(Map<String, String> f) {
        User u = usersByMobile.get(p(f, "MobileNo"));
        if (u == null) return one(error("OTP", "Mobile number is not registered"));
        sendOtp(u, newOtp());
        return one(ok("OTP", "OTP sent to " + u.mobile));
    }

    private List<Map<String, Object>> login(Map<String, String> f) {
        String mobile = p(f, "mobileno");
        User u = usersByMobile.get(mobile);
        if (u == null) {
            Map<String, Object> o = ok("Login", "moile no not register ");
            o.put("userid", 0);
            o.put("username", "");
            o.put("mobileno", mobile);
            return one(o);
        }
        // A cart filled before logging in (kept under the device id) becomes the user's cart.
        String deviceKey = key("", p(f, "deviceid"));
        Map<String, Integer> guest = deviceKey == null ? null : carts.remove(deviceKey);
        if (guest != null) {
            Map<String, Integer> cart = carts.computeIfAbsent(key(String.valueOf(u.id), ""), k -> new LinkedHashMap<>());
            guest.forEach((item, q) -> cart.merge(item, q, Integer::sum));
        }
        Map<String, Object> o = ok("Login", "Successfully login");
        o.put("userid", u.id);
        o.put("username", u.name);
        o.put("mobileno", u.mobile);
        return one(o);
    }

    private List<Map<String, Object>> dashboard() {
        Map<String, Object> o = ok("Dashboard", "Dashboard");
        o.put("dashboard", pick(menu, "menuid", "name", "imagepath"));
        o.put("slider", pick(slider, "seqno", "slider"));
        o.put("feeds", pick(feeds, "ID", "Name", "des", "thumbnail", "Column1"));
        return one(o);
    }

    private List<Map<String, Object>> itemDetails(Map<String, String> f) {
        String qty = String.valueOf(count(cartOf(f)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item it : items.values()) {
            Map<String, Object> o = ok("Items", "Item details");
            o.put("Id", it.id);
            o.put("ItemName", it.name);
            o.put("image", it.image);
            o.put("MRP", money(it.mrp));
            o.put("mrp", money(it.mrp));
            o.put("salerate", money(it.salerate));
            o.put("discountper", it.discountPercent());
            o.put("Description", it.description);
            o.put("Status", it.status);
            o.put("qty", qty);
            out.add(o);
        }
        return out.isEmpty() ? one(ok("Items", " Not Found")) : out;
    }

    private List<Map<String, Object>> productDetails(Map<String, String> f) {
        Item it = items.get(p(f, "itemid"));
        if (it == null) return one(error("Product", "Item not found"));
        Map<String, Integer> cart = cartOf(f);
        boolean inCart = cart != null && cart.containsKey(it.id);
        Map<String, Object> o = ok("Product", inCart ? "Item is in your cart" : "Item is available");
        o.put("qty", String.valueOf(count(cart)));
        o.put("Exits", inCart ? "1" : "0");
        return one(o);
    }

    private List<Map<String, Object>> addToCart(Map<String, String> f) {
        String key = key(p(f, "userid"), p(f, "deviceid"));
        if (key == null) return one(error("Cart", "userid or deviceid is required"));
        Item it = items.get(p(f, "itemid"));
        if (it == null) return one(error("Cart", "Item not found"));
        Map<String, Integer> cart = carts.computeIfAbsent(key, k -> new LinkedHashMap<>());
        cart.merge(it.id, 1, Integer::sum);
        Map<String, Object> o = ok("Cart", "Item added to cart");
        o.put("qty", String.valueOf(count(cart)));
        return one(o);
    }

    private List<Map<String, Object>> setQuantity(Map<String, String> f) {
        Map<String, Integer> cart = cartOf(f);
        String itemId = p(f, "itemid");
        if (cart == null || !cart.containsKey(itemId)) return one(error("Cart", "Item is not in the cart"));
        int q;
        try {
            q = Integer.parseInt(p(f, "quantity"));
        } catch (NumberFormatException e) {
            q = 0;
        }
        if (q < 1) return one(error("Cart", "Quantity must be a whole number of at least 1"));
        cart.put(itemId, q);
        Map<String, Object> o = ok("Cart", "Quantity updated");
        o.put("amount", money(items.get(itemId).salerate.multiply(BigDecimal.valueOf(q))));
        o.put("quantity", String.valueOf(q));
        o.put("GrandTotal", money(total(cart)));
        o.put("qty", String.valueOf(count(cart)));
        return one(o);
    }

    private List<Map<String, Object>> deleteItem(Map<String, String> f) {
        String key = key(p(f, "userid"), p(f, "deviceid"));
        Map<String, Integer> cart = key == null ? null : carts.get(key);
        if (cart == null || cart.remove(p(f, "itemid")) == null) return one(error("Cart", "Item is not in the cart"));
        if (cart.isEmpty()) carts.remove(key);
        Map<String, Object> o = ok("Cart", "Item removed from cart");
        o.put("qty", String.valueOf(count(cart)));
        return one(o);
    }

    private List<Map<String, Object>> cartDetails(Map<String, String> f) {
        Map<String, Integer> cart = cartOf(f);
        if (cart == null || cart.isEmpty()) {
            Map<String, Object> o = ok("Cart", " Not Found");
            o.put("qty", "0");
            return one(o);
        }
        String grand = money(total(cart)), qty = String.valueOf(count(cart));
        List<Map<String, Object>> out = new ArrayList<>();
        int sno = 0;
        for (Map.Entry<String, Integer> line : cart.entrySet()) {
            Item it = items.get(line.getKey());
            BigDecimal q = BigDecimal.valueOf(line.getValue());
            Map<String, Object> o = ok("Cart", "Cart details");
            o.put("sno", String.valueOf(++sno));
            o.put("itemname", it.name);
            o.put("itemid", it.id);
            o.put("image", it.image);
            o.put("quantity", String.valueOf(line.getValue()));
            o.put("amount", money(it.salerate.multiply(q)));
            o.put("salerate", money(it.salerate));
            o.put("packageamount", money(it.mrp.multiply(q)));
            o.put("GrandTotal", grand);
            o.put("qty", qty);
            o.put("basemrp", money(it.salerate));
            out.add(o);
        }
        return out;
    }

    private List<Map<String, Object>> selectAddress(Map<String, String> f) {
        String key = key(p(f, "userid"), p(f, "deviceid"));
        List<Address> list = key == null ? null : addresses.get(key);
        if (list == null || list.isEmpty()) return one(ok("Address", " Not Found"));
        String qty = String.valueOf(count(carts.get(key)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Address a : list) {
            Map<String, Object> o = addressJson(a, "Address details");
            o.put("qty", qty);
            out.add(o);
        }
        return out;
    }

    private List<Map<String, Object>> insertAddress(Map<String, String> f) {
        String key = key(p(f, "userid"), p(f, "deviceid"));
        if (key == null) return one(error("Address", "userid or deviceid is required"));
        if (p(f, "name").isEmpty() || p(f, "mobileno").isEmpty() || p(f, "address").isEmpty() || p(f, "pincode").isEmpty())
            return one(error("Address", "Name, mobile number, address and pincode are required"));
        Address a = new Address(++lastAddressId, p(f, "name"), p(f, "mobileno"), p(f, "address"),
                p(f, "city"), p(f, "state"), p(f, "pincode"));
        addresses.computeIfAbsent(key, k -> new ArrayList<>()).add(a);
        return one(addressJson(a, "Address saved successfully"));
    }

    private List<Map<String, Object>> payment(Map<String, String> f) {
        String orderId = p(f, "order_id");
        if (orderId.isEmpty()) return one(error("Payment", "order_id is required"));
        String key = key(p(f, "userid"), "");
        if (key == null) return one(error("Payment", "Please log in to place an order"));
        Map<String, Integer> cart = carts.get(key);
        if (cart == null || cart.isEmpty()) return one(error("Payment", "Your cart is empty"));
        // A retry with the same order id (Pay now tapped again) replaces the earlier record.
        Order o = new Order(orderId, p(f, "userid"), p(f, "username"), total(cart), p(f, "amount"), new LinkedHashMap<>(cart));
        orders.put(orderId, o);
        Map<String, Object> r = ok("Payment", "Successfully");
        r.put("order_id", orderId);
        r.put("amount", money(o.total));
        return one(r);
    }

    // =====================================================================================
    // helpers
    // =====================================================================================

    /** Cart/address owner: the user when userid is given and not 0, else the device. */
    private static String key(String userid, String deviceid) {
        if (!userid.isEmpty() && !userid.equals("0")) return "u:" + userid;
        if (!deviceid.isEmpty()) return "d:" + deviceid;
        return null;
    }

    private Map<String, Integer> cartOf(Map<String, String> f) {
        String key = key(p(f, "userid"), p(f, "deviceid"));
        return key == null ? null : carts.get(key);
    }

    /** The cart count the app shows as its badge: total units over all lines. */
    private static int count(Map<String, Integer> cart) {
        int n = 0;
        if (cart != null) for (int q : cart.values()) n += q;
        return n;
    }

    private BigDecimal total(Map<String, Integer> cart) {
        BigDecimal t = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> line : cart.entrySet())
            t = t.add(items.get(line.getKey()).salerate.multiply(BigDecimal.valueOf(line.getValue())));
        return t;
    }

    private User userById(String id) {
        for (User u : usersByMobile.values()) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    private String newOtp() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    private static void sendOtp(User u, String otp) {
        u.otp = otp;
        System.out.println("SMS to " + u.mobile + ": " + otp);
    }

    private static String p(Map<String, String> f, String name) {
        String v = f.get(name);
        return v == null ? "" : v.trim();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static Map<String, Object> ok(String message, String result) {
        return head("false", message, result);
    }

    private static Map<String, Object> error(String message, String result) {
        return head("true", message, result);
    }

    private static Map<String, Object> head(String error, String message, String result) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("error", error);
        o.put("message", message);
        o.put("result", result);
        return o;
    }

    private static List<Map<String, Object>> one(Map<String, Object> o) {
        List<Map<String, Object>> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    /** One object per catalogue row with the given columns. */
    private static List<Map<String, Object>> rows(String message, List<Map<String, String>> rows, String... cols) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, Object> o = ok(message, message);
            for (String c : cols) o.put(c, row.get(c));
            out.add(o);
        }
        return out.isEmpty() ? one(ok(message, " Not Found")) : out;
    }

    private static List<Map<String, Object>> pick(List<Map<String, String>> rows, String... cols) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, Object> o = new LinkedHashMap<>();
            for (String c : cols) o.put(c, row.get(c));
            out.add(o);
        }
        return out;
    }

    private static Map<String, Object> addressJson(Address a, String result) {
        Map<String, Object> o = ok("Address", result);
        o.put("id", String.valueOf(a.id));
        o.put("Name", a.name);
        o.put("address", a.address);
        o.put("Mobile", a.mobile);
        o.put("pincode", a.pincode);
        return o;
    }

    // ---- JSON (written by hand; not XML-escaped: the app reads the envelope's text as is) ----

    static String toJson(Object v) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, v);
        return sb.toString();
    }

    private static void writeJson(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object e : (List<?>) v) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, e);
            }
            sb.append(']');
        } else {
            quote(sb, v.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':  sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    // ---- catalogue file: "[section]", then a tab-separated header line, then tab-separated rows;
    //      blank lines and lines starting with # are skipped ----

    private static final Map<String, String[]> SECTIONS = new LinkedHashMap<>();
    static {
        SECTIONS.put("items", new String[] {"Id", "ItemName", "image", "MRP", "salerate", "Status", "Description"});
        SECTIONS.put("videos", new String[] {"Name", "type", "Column1"});
        SECTIONS.put("faq", new String[] {"sno", "question", "answer"});
        SECTIONS.put("menu", new String[] {"menuid", "name", "imagepath"});
        SECTIONS.put("slider", new String[] {"seqno", "slider"});
        SECTIONS.put("feeds", new String[] {"ID", "Name", "des", "thumbnail", "Column1"});
    }

    static Map<String, List<Map<String, String>>> readCatalogue(Path file) throws IOException {
        Map<String, List<Map<String, String>>> out = new HashMap<>();
        String section = null;
        String[] header = null;
        int n = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            n++;
            if (line.endsWith("\r")) line = line.substring(0, line.length() - 1);
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.trim().endsWith("]")) {
                section = line.trim().substring(1, line.trim().length() - 1).trim();
                if (!SECTIONS.containsKey(section)) throw new IOException(file + ":" + n + ": unknown section [" + section + "]");
                if (out.containsKey(section)) throw new IOException(file + ":" + n + ": section [" + section + "] appears twice");
                out.put(section, new ArrayList<>());
                header = null;
                continue;
            }
            if (section == null) throw new IOException(file + ":" + n + ": text before the first [section]");
            String[] cells = line.split("\t", -1);
            if (header == null) {
                header = cells;
                for (String need : SECTIONS.get(section))
                    if (!List.of(header).contains(need))
                        throw new IOException(file + ":" + n + ": [" + section + "] header lacks column " + need);
                continue;
            }
            if (cells.length != header.length)
                throw new IOException(file + ":" + n + ": " + cells.length + " cells, header has " + header.length);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) row.put(header[i], cells[i].trim());
            out.get(section).add(row);
        }
        for (String s : SECTIONS.keySet())
            if (!out.containsKey(s)) throw new IOException(file + ": section [" + s + "] is missing");
        return out;
    }

    // ---- records ----

    private static final class Item {
        final String id, name, image, status, description;
        final BigDecimal mrp, salerate;

        Item(Map<String, String> row) throws IOException {
            id = row.get("Id");
            name = row.get("ItemName");
            image = row.get("image");
            status = row.get("Status");
            description = row.get("Description");
            try {
                mrp = new BigDecimal(row.get("MRP"));
                salerate = new BigDecimal(row.get("salerate"));
            } catch (NumberFormatException e) {
                throw new IOException("catalogue: item " + id + " has a price that is not a number");
            }
        }

        /** Discount of the sale rate against the MRP, in percent ("10", "12.5"). */
        String discountPercent() {
            if (mrp.signum() <= 0) return "0";
            return mrp.subtract(salerate).multiply(BigDecimal.valueOf(100))
                    .divide(mrp, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
    }

    private static final class User {
        final int id;
        final String name, mobile, email;
        String otp;
        boolean verified;

        User(int id, String name, String mobile, String email) {
            this.id = id;
            this.name = name;
            this.mobile = mobile;
            this.email = email;
        }
    }

    private static final class Address {
        final int id;
        final String name, mobile, address, city, state, pincode;

        Address(int id, String name, String mobile, String address, String city, String state, String pincode) {
            this.id = id;
            this.name = name;
            this.mobile = mobile;
            this.address = address;
            this.city = city;
            this.state = state;
            this.pincode = pincode;
        }
    }

    private static final class Order {
        final String orderId, userid, username, amountSent;
        final BigDecimal total;
        final Map<String, Integer> lines;

        Order(String orderId, String userid, String username, BigDecimal total, String amountSent, Map<String, Integer> lines) {
            this.orderId = orderId;
            this.userid = userid;
            this.username = username;
            this.total = total;
            this.amountSent = amountSent;
            this.lines = lines;
        }
    }
}
