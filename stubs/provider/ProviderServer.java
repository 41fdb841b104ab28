/*
 * Stand-in for the IPTV provider's server the app logs in to and loads everything from, and for
 * the public metadata hosts it names. A small HTTP server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1 that computes every reply from the request and the data files in stubs/provider/data:
 *   - Xtream-style /player_api.php (login, categories, streams, infos, EPG), the M3U playlist
 *     /get.php (and an account's login-free playlist path, e.g. /demo.m3u), stream URLs /live/
 *     (also the short live form /user/pass/id) /movie/ /series/ /timeshift/ (class Xtream);
 *   - Stalker-style portal.php / load.php and the portal's page at /c (class Stalker);
 *   - TMDB-style /3/{movie|tv}/{id}, images, i.ytimg thumbnails, the connectivity probe, and the
 *     maker's data-only ip-info lookup (class Metadata).
 * Start: java -cp target/classes provider.ProviderServer [port [tlsPort [port2]]]
 *   port (default 8080) serves plain HTTP; tlsPort, if given, serves the same over HTTPS with the
 *   certificate in data/provider.p12 (for the https names of data/hosts, e.g. 443); port2, if
 *   given, is one more plain HTTP port (e.g. 80 for http://www.google.com).
 * Tests: ProviderServer.start(0) picks a free port; port() tells which; stop() ends it.
 * Requests are handled one at a time, on one thread of the server's own.
 * data/provider.p12 was made with: keytool -genkeypair -alias provider -keyalg RSA -validity 3650
 *   -storetype PKCS12 -keystore provider.p12 -storepass provider -dname "CN=provider stand-in"
 *   -ext "SAN=DNS:localhost,IP:127.0.0.1,DNS:<each name of data/hosts>"
 * The data folder is -Dprovider.data, else stubs/provider/data under the working directory.
 */
package provider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ProviderServer {
    /** Password of data/provider.p12 (the stand-in's own self-signed certificate). */
    public static final String KEYSTORE_PASSWORD = "provider";

    private final List<HttpServer> servers = new ArrayList<>();
    /** One thread handles the requests of every port, one at a time. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Xtream xtream;
    private final Stalker stalker;
    private final Metadata metadata;

    private ProviderServer(Data data) {
        xtream = new Xtream(data);
        stalker = new Stalker(data);
        metadata = new Metadata(data);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int tlsPort = args.length > 1 ? Integer.parseInt(args[1]) : -1;
        ProviderServer s = start(port, tlsPort);
        if (args.length > 2) {
            s.listen(Integer.parseInt(args[2]), null);
        }
        System.out.println("provider server on http://127.0.0.1:" + s.port() + "/"
                + (tlsPort >= 0 ? " and https://127.0.0.1:" + s.servers.get(1).getAddress().getPort() + "/" : ""));
    }

    /** Starts plain HTTP on 127.0.0.1:port (0 = any free port). */
    public static ProviderServer start(int port) throws IOException {
        return start(port, -1);
    }

    /** Starts plain HTTP on port and, when tlsPort >= 0, HTTPS on tlsPort. */
    public static ProviderServer start(int port, int tlsPort) throws IOException {
        Path dir = Data.defaultDir();
        ProviderServer s = new ProviderServer(new Data(dir));
        s.listen(port, null);
        if (tlsPort >= 0) {
            s.listen(tlsPort, sslContext(dir));
        }
        return s;
    }

    /** The plain HTTP port. */
    public int port() {
        return servers.get(0).getAddress().getPort();
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        executor.shutdown();
    }

    private void listen(int port, SSLContext ssl) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server;
        if (ssl != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        servers.add(server);
    }

    private static SSLContext sslContext(Path dir) throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(Data.readBytes(dir, "provider.p12")), KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            return ssl;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            String path = r.path;
            if (path.endsWith("/player_api.php")) {
                xtream.playerApi(r);
            } else if (path.endsWith("/get.php")) {
                xtream.playlist(r);
            } else if (path.endsWith(".m3u")) {
                xtream.plainPlaylist(r);
            } else if (path.startsWith("/live/") || path.startsWith("/movie/") || path.startsWith("/series/")
                    || path.startsWith("/timeshift/")) {
                xtream.stream(r);
            } else if (xtream.isShortLive(path)) {
                xtream.stream(r);
            } else if (path.endsWith("portal.php") || path.endsWith("load.php")) {
                stalker.handle(r);
            } else if (Stalker.isPage(path)) {
                stalker.page(r);
            } else {
                metadata.handle(r);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** One request: its path, its query and form parameters together, and its own base URL. */
    static final class Request {
        final HttpExchange ex;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        /** scheme://host[:port] as the client addressed this server; links in replies start with it. */
        final String base;
        final String host;
        final int port;

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            addParams(ex.getRequestURI().getRawQuery());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0 && (contentType == null || contentType.contains("x-www-form-urlencoded"))) {
                addParams(new String(body, StandardCharsets.UTF_8));
            }
            boolean tls = ex instanceof com.sun.net.httpserver.HttpsExchange;
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            if (hostHeader == null || hostHeader.isEmpty()) {
                hostHeader = "127.0.0.1:" + ex.getLocalAddress().getPort();
            }
            int colon = hostHeader.lastIndexOf(':');
            if (colon > 0 && !hostHeader.endsWith("]")) {
                host = hostHeader.substring(0, colon);
                port = Integer.parseInt(hostHeader.substring(colon + 1));
            } else {
                host = hostHeader;
                port = tls ? 443 : 80;
            }
            base = (tls ? "https://" : "http://") + hostHeader;
        }

        private void addParams(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** A link to this server for a path of the data files ("/images/x.png"); other values as they are. */
        String link(Object value) {
            String v = Data.str(value);
            return v.startsWith("/") ? base + v : v;
        }

        void json(Object value) throws IOException {
            send(ex, 200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        void text(int code, String contentType, String body) throws IOException {
            send(ex, code, contentType, body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
