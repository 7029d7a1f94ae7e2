// Stand-in for the news API server (api.news.example): serves its endpoints from a JSON data file.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Executors;
import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NewsApiServer {
    static Map data;
    static File dir;
    static String js; // parser input; ji = position
    static int port, ji;

    public static void main(String[] args) throws Exception {
        File f = new File(args.length > 0 ? args[0] : "stubs/newsapi/data.json").getAbsoluteFile();
        dir = f.getParentFile();
        js = new String(Files.readAllBytes(f.toPath()), UTF_8).replaceFirst("^\uFEFF", "");
        data = (Map) parse();
        HttpServer s = HttpServer.create(new InetSocketAddress(args.length > 1 ? Integer.parseInt(args[1]) : 0), 0);
        s.setExecutor(Executors.newFixedThreadPool(8));
        s.createContext("/", NewsApiServer::handle);
        s.start();
        port = s.getAddress().getPort();
        System.out.println("port " + port);
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath(), h = ex.getRequestHeaders().getFirst("Host"), r = ex.getRequestURI().getRawQuery();
            String base = "http://" + (h == null || h.isEmpty() ? "127.0.0.1:" + port : h);
            Map<String, String> q = new HashMap<>();
            if (r != null) for (String kv : r.split("&")) {
                String[] t = kv.split("=", 2);
                q.put(URLDecoder.decode(t[0], UTF_8), t.length > 1 ? URLDecoder.decode(t[1], UTF_8) : "");
            }
            Map a = byId(q.get("news_id"));
            List l = new ArrayList();
            Object msg = l;
            if (!ex.getRequestMethod().equals("GET")) p = "/";
            switch (p) {
                case "/api/cate/list": msg = data.get("categories"); break;
                case "/api/data/list": msg = page(cate(q.get("cate_id"), null, true), q.get("page"), q.get("limit")); break;
                case "/news/info/list": msg = page(cate(q.get("cate_id"), null, false), q.get("page_num"), q.get("page_size")); break;
                case "/news/remod/list": if (a != null) msg = page(cate(a.get("cate"), a, false), q.get("page_num"), q.get("page_size")); break;
                case "/hot/news/list": case "/hot/weibo/list":
                    for (Object id : list(p.startsWith("/hot/news") ? "hot_news" : "hot_topics")) if (byId(id) != null) l.add(item(byId(id), false));
                    break;
                case "/news/info/detail":
                    if (a == null) { reply(ex, base, 404, "not found"); return; }
                    msg = item(a, false); break;
                case "/api/qingbao/list":
                    for (Map m : list("intel")) if (Objects.equals(m.get("source_type"), q.get("query"))) l.add(m);
                    msg = obj("data", page(l, q.get("page"), q.get("limit"))); break;
                default:
                    boolean img = p.matches("/img/[\\w-]+\\.png");
                    File f = new File(dir, p.substring(1));
                    if ((img || p.matches("/page/[\\w-]+\\.html")) && f.isFile()) send(ex, 200, img ? "image/png" : "text/html; charset=utf-8", Files.readAllBytes(f.toPath()));
                    else send(ex, 404, null, new byte[0]);
                    return;
            }
            reply(ex, base, 200, msg);
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    static void reply(HttpExchange ex, String base, int code, Object msg) throws IOException {
        StringBuilder b = new StringBuilder();
        write(b, obj("code", code, "msg", msg), base);
        send(ex, 200, "application/json; charset=utf-8", b.toString().getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    static Map obj(Object... kv) {
        Map m = new LinkedHashMap();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static List<Map> list(String key) { return (List) data.getOrDefault(key, new ArrayList()); }

    static Map byId(Object id) {
        for (Map m : list("articles")) if (m.get("id").equals(id)) return m;
        return null;
    }

    // Category c's articles except skip, in old or NewsItem format.
    static List cate(Object c, Map skip, boolean old) {
        List l = new ArrayList();
        for (Map m : list("articles")) if (m != skip && m.get("cate").equals(c)) l.add(item(m, old));
        return l;
    }

    static Map item(Map a, boolean old) {
        List im = (List) a.getOrDefault("images", new ArrayList());
        Object url = a.getOrDefault("url", "/page/detail.html?id=" + a.get("id"));
        return old ? obj("title", a.get("title"), "desc", a.get("content"), "click_url", url, "author", a.get("source"),
                "update_time", a.get("date"), "images", im)
            : obj("id", a.get("id"), "title", a.get("title"), "img", im.isEmpty() ? "" : im.get(0), "url", url, "detail_url", url,
                "source", a.get("source"), "content", a.get("content"), "date", a.get("date"), "small_imgs", im);
    }

    static long num(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; } // missing or bad
    }

    static List page(List l, String pg, String sz) {
        long size = Math.max(0, num(sz, 10)), from = (num(pg, 1) - 1) * size;
        return l.subList((int) Math.min(l.size(), Math.max(0, from)), (int) Math.max(0, Math.min(l.size(), from + size)));
    }

    // JSON writer; strings starting with "/" become absolute URLs on base.
    static void write(StringBuilder b, Object o, String base) {
        String sep = "";
        if (o instanceof Map || o instanceof List) {
            boolean m = o instanceof Map;
            b.append(m ? '{' : '[');
            for (Object e : m ? ((Map) o).entrySet() : (List) o) {
                write(b.append(sep), m ? ((Map.Entry) e).getKey() : e, m ? "" : base);
                if (m) write(b.append(':'), ((Map.Entry) e).getValue(), base);
                sep = ",";
            }
            b.append(m ? '}' : ']');
        } else if (o instanceof String) {
            b.append('"');
            for (char c : ((((String) o).startsWith("/") ? base : "") + o).toCharArray())
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            b.append('"');
        } else b.append(o);
    }

    // JSON reader: objects (LinkedHashMap), arrays, strings, numbers (BigDecimal), true/false/null.
    static char next() {
        while (" \t\r\n".indexOf(js.charAt(ji)) >= 0) ji++;
        return js.charAt(ji);
    }

    static Object parse() {
        char c = next(), end = (char) (c + 2);
        if (c == '{' || c == '[') {
            Map m = new LinkedHashMap();
            List l = new ArrayList();
            for (ji++; next() != end; ) {
                Object v = parse();
                if (c == '[') l.add(v);
                else { next(); ji++; m.put(v, parse()); } // ji++ skips the ':'
                if (next() == ',') ji++;
            }
            ji++;
            return c == '{' ? m : l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (char d; (d = js.charAt(++ji)) != '"'; b.append(d)) {
                if (d != '\\') continue;
                int e = "bfnrt".indexOf(d = js.charAt(++ji));
                if (d == 'u') { d = (char) Integer.parseInt(js.substring(ji + 1, ji + 5), 16); ji += 4; }
                else if (e >= 0) d = "\b\f\n\r\t".charAt(e);
            }
            ji++;
            return b.toString();
        }
        for (Object w : new Object[] {true, false, null})
            if (js.startsWith(String.valueOf(w), ji)) { ji += String.valueOf(w).length(); return w; }
        int st = ji;
        while (ji < js.length() && "+-.eE0123456789".indexOf(js.charAt(ji)) >= 0) ji++;
        return new java.math.BigDecimal(js.substring(st, ji));
    }
}
