/*
 * Stand-in for the app's content API servers, which can't be had here: the hosts of
 * src/main/assets/RalreRenConfig.json (commonDomain, userDomain, playerDomain,
 * queryEpisodeStatusDomain and their test twins) and the paths of the other hosts that the API
 * clients name in code (the recommendation feed, the play-record set, the app-store update check,
 * the ad joint). A plain JDK HttpServer on 127.0.0.1 that answers the endpoints the app's API
 * clients call, computing each answer from the data set in stubs/server/data. Billing answers
 * unpaid; the licence state always refuses.
 * The same server stands in for the sign-in service (SignInApi: the login SDK's account server
 * and the login module's user paths) and for billing (BillingApi: the pay module's paths and the
 * cashier SDK's server). Only a test's own call, StubServer.markPaid(orderId), marks an order
 * paid. It also stands in for the upgrade SDK's server (UpgradeApi: the data set's newer version
 * and its package) and for the tracker's report and config servers (TrackerApi: reports taken
 * with 200 and kept in memory only).
 *
 * Start: java -cp <classes>:<gson> stubserver.StubServer [port]; port from the system property
 * stubserver.port, else from commonDomain in RalreRenConfig.json (property stubserver.config).
 * Tests: StubServer server = StubServer.start(); ... server.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {

    /** What answers one endpoint; null means "no such thing" (HTTP 404). */
    interface Handler {
        JsonElement handle(Req req);
    }

    private static final class Route {
        final Pattern pattern;
        final Handler handler;

        Route(String regex, Handler handler) {
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    static final String DEFAULT_CONFIG = "src/main/assets/RalreRenConfig.json";
    static final String DEFAULT_DATA = "stubs/server/data/dataset.json";
    static final int DEFAULT_PORT = 8080;

    /** A picture address, or the sized forms that the app derives from it (ImageUtil: a/b.png -> a/b/11.png, a/b/11_W_H.png, a/b/34_W_H.png). */
    private static final Pattern IMAGE = Pattern.compile("/img/(\\w+)/(\\d+)_(\\d+)x(\\d+)(?:/(?:11|34)(?:_(\\d+)_(\\d+))?)?\\.png");

    /** The servers started and not yet stopped, for markPaid. */
    private static final List<StubServer> RUNNING = new ArrayList<>();

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final boolean verbose = Boolean.getBoolean("stubserver.verbose");
    private final BillingApi billing;

    private StubServer(int port, DataSet data) throws IOException {
        // first, so that users/login/phone and users/tvTokenLogin are not taken as users/{uid}
        SignInApi signIn = new SignInApi(data);
        signIn.register(this);
        billing = new BillingApi(data, signIn);
        billing.register(this);
        new ContentApi(data).register(this);
        new SportsDataApi(data).register(this);
        new PlayApi(data, signIn, billing).register(this);
        new AccountApi(data, signIn).register(this);
        new UpgradeApi(data).register(this);
        new TrackerApi().register(this);
        // Bound to the loopback address only, so unlike the real hosts it answers only callers on
        // this same machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
    }

    /** Starts the server on the port of the system property stubserver.port or of RalreRenConfig.json. */
    public static StubServer start() throws IOException {
        return start(configuredPort());
    }

    public static StubServer start(int port) throws IOException {
        String dataFile = System.getProperty("stubserver.data", DEFAULT_DATA);
        return new StubServer(port, DataSet.load(new File(dataFile)));
    }

    public void stop() {
        synchronized (RUNNING) {
            RUNNING.remove(this);
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * For tests only: marks the order (the orderid of user/v1/vip/cn/toPay, which is also the
     * cashier's merchant_no and lepay_order_no) paid on the running servers that made it. Billing
     * is unpaid otherwise; no request can do this. Returns false when no running server knows it.
     */
    public static boolean markPaid(String orderId) {
        List<StubServer> running;
        synchronized (RUNNING) {
            running = new ArrayList<>(RUNNING);
        }
        boolean marked = false;
        for (StubServer stub : running) {
            marked |= stub.billing.markPaid(orderId);
        }
        return marked;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        StubServer stub = start(port);
        System.out.println("stub server listening on http://127.0.0.1:" + stub.getPort() + "/");
    }

    /** The port of stubserver.port, else of the commonDomain of the app's config, else 8080. */
    static int configuredPort() {
        String property = System.getProperty("stubserver.port");
        if (property != null && property.trim().length() > 0) {
            return Integer.parseInt(property.trim());
        }
        File config = new File(System.getProperty("stubserver.config", DEFAULT_CONFIG));
        if (!config.isFile()) {
            return DEFAULT_PORT;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(config), StandardCharsets.UTF_8)) {
            JsonObject obj = new Gson().fromJson(reader, JsonObject.class);
            int port = URI.create(obj.get("commonDomain").getAsString()).getPort();
            return port > 0 ? port : 80;
        } catch (IOException | RuntimeException e) {
            return DEFAULT_PORT;
        }
    }

    /** Registers a handler for the paths matching the regex (groups become the request's groups). */
    void on(String regex, Handler handler) {
        routes.add(new Route(regex, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Matcher image = IMAGE.matcher(path);
            if (image.matches()) {
                // the login SDK reads a captcha picture's id from its cookie captchaId
                Map<String, String> headers = "captcha".equals(image.group(1))
                        ? java.util.Collections.singletonMap("Set-Cookie", "captchaId=" + image.group(2)) : null;
                boolean sized = image.group(5) != null;
                send(exchange, 200, "image/png", placeholder(image.group(1), Integer.parseInt(image.group(sized ? 5 : 3)),
                        Integer.parseInt(image.group(sized ? 6 : 4))), headers);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = new byte[0];
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                body = readBody(exchange.getRequestBody());
                // a binary body (the tracker's reports) is kept as it is, not read as a form
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type == null || !type.startsWith("application/octet-stream")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + getPort();
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                String[] groups = new String[m.groupCount()];
                for (int i = 0; i < groups.length; i++) {
                    groups[i] = decode(m.group(i + 1));
                }
                Req req = new Req(exchange.getRequestMethod(), path, params, groups, "http://" + host + "/", body);
                JsonElement reply = route.handler.handle(req);
                if (reply != null && req.replyBody != null) {
                    log(exchange, path, 200);
                    send(exchange, 200, "application/octet-stream", req.replyBody, req.replyHeaders);
                    return;
                }
                if (reply != null && reply.isJsonPrimitive()) {
                    // a text answer (a page of h5/, its type in the reply headers)
                    log(exchange, path, 200);
                    send(exchange, 200, "text/plain;charset=UTF-8",
                            reply.getAsString().getBytes(StandardCharsets.UTF_8), req.replyHeaders);
                    return;
                }
                if (reply != null) {
                    log(exchange, path, 200);
                    send(exchange, 200, "application/json;charset=UTF-8",
                            reply.toString().getBytes(StandardCharsets.UTF_8), req.replyHeaders);
                    return;
                }
                break;
            }
            log(exchange, path, 404);
            send(exchange, 404, "application/json;charset=UTF-8",
                    Json.reply(Json.NOT_FOUND, "no such endpoint: " + path, null).toString()
                            .getBytes(StandardCharsets.UTF_8), null);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain;charset=UTF-8",
                    String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            exchange.close();
        }
    }

    private void log(HttpExchange exchange, String path, int status) {
        if (verbose) {
            System.out.println(status + " " + exchange.getRequestMethod() + " " + path);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body,
                             Map<String, String> headers) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(key, value);
        }
    }

    private static String decode(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A plain placeholder picture: one solid colour per kind of content. */
    private static byte[] placeholder(String kind, int width, int height) throws IOException {
        int w = Math.max(1, Math.min(width, 1920));
        int h = Math.max(1, Math.min(height, 1080));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(colourOf(kind)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static int colourOf(String kind) {
        switch (kind) {
            case "match":
                return 0x2E7D32;
            case "video":
                return 0x1565C0;
            case "album":
                return 0x6A1B9A;
            case "gallery":
                return 0xEF6C00;
            case "topic":
                return 0xAD1457;
            case "channel":
                return 0x00838F;
            case "team":
                return 0x37474F;
            case "player":
                return 0x5D4037;
            default:
                return 0x455A64;
        }
    }

    /** The address of a placeholder picture of the given kind, id and size, on this server. */
    static String image(Req req, String kind, long id, int width, int height) {
        return req.base + "img/" + kind + "/" + id + "_" + width + "x" + height + ".png";
    }

    /** Parses a JSON text that the data set holds as a string (used for entrance commands). */
    static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }
}
