/*
 * Stands in for the app's servers (config, video-site, caller-theme, referrer, AccuWeather and
 * download hosts), which can't be reached here. Every answer comes from files in a data folder.
 *
 * Endpoints found in the app (ApiRequest builds URL = options URL or buildUrl(), + name, + the
 * "headers" map as query parameters; ApiRequest may add "id" and "st" to that query too):
 *   GET /cfg/getLatestApp/v1?versioncode=..   LatestAppProvider.buildLatestAppRequest, sent by
 *       ConfigRequest.execute (RemoteVideoService prefixes /browser/); ResponseParser envelope.
 *   GET /api/poma?id=YOUR_APP_ID_sites        RequestFactory.buildSitesRequest, sent by
 *       RemoteVideoService.fetchTaskList; the app Base64-decodes and DES-decrypts it
 *       (DesCipherUtils.decrypt with the app signature), shifts each char back by 3
 *       (SocialAdChecker.decode), then SiteListParser: result.sites (encode: shift 3, desede
 *       <signature>, base64).
 *   GET /browser/site/getVideoInfo/v1?url=..  RequestFactory.buildVideoInfoRequest, sent by
 *       RemoteVideoService.fetchVideoList; VideoListParser (ResponseParser envelope):
 *       result.videos.
 *   GET /api/poma?id=<type>                   CallerRequestBuilder.buildRequest, sent by
 *       ThemeDataRequest.requestData for CallerDataSource.getItemsFromUrl; the app runs
 *       DesCipherUtils.decrypt (app signature), shifts each char back by 3, then ThemeListParser:
 *       {"code":200,"msg":<version>,"result":{"showItems":[..],"atLastPage":..}} (encode: shift
 *       3, desede <signature>, base64).
 *       The app's bundled list, asset caller_lib.so (getThemeItems before any answer is kept), is
 *       this answer as served from api/poma/<id>.json {"code":200,"msg":"1","result":{"showItems":
 *       [11 "Free" free, 12 "Locked" pro, 13 "Vip" subs, urls http://service.example/videos|img/
 *       <id>.mp4|png]}} with .encode "shift 3 / desede <SHA1 of the tests' app signature
 *       Signature("30820122")> / base64".
 *   GET /pb/zotj (params in header "data")    ReferrerRequestBuilder.buildReferrerRequest, sent by
 *       ReferrerFetchClient.fetchReferrerData; ResultJsonParser (1 if "result" is present).
 *   GET /locations/v1/geoposition/search.json?q=..&apikey=..&language=..
 *   GET /currentconditions/v1/<key>.json?apikey=..&language=..&details=true
 *   GET /forecasts/v1/daily/10day/<key>?apikey=..&language=..&details=true (daily and hourly)
 *       WeatherRequestFactory, sent by WeatherResponseCodec for WeatherRepository; plain
 *       AccuWeather JSON, no envelope.
 *   GET <video url> (Content-Length)           RemoteVideoService.fetchFileSize
 *   GET <url> (first line of text)            RemoteVideoService.resolveUrl (UrlUtils.fetchFirstLine)
 *   GET <playlist>.m3u8 and its segments      RemoteVideoService.fetchM3u8Segments (M3u8Parser)
 *   GET <download url> with "RANGE: bytes=N-" HttpDownloadTask (theme/wallpaper, browser video
 *       and m3u8 segment downloads)
 *   GET /api/poma?id=3c90e446_wallpaper (and _theme)  WallpaperDataSource.getConfig, for the
 *       wallpaper and theme lists; plain {"code":200,"msg":..,"result":{"wallpapers":[..]}}.
 *   GET <preImageUrl>, GET <downloadUrl>      wallpaper images (Glide) and layer zips (entries 1,
 *       1_m, 2 ...), downloaded by WallpaperDownloadHandler in ServiceSub401.
 *
 * Data folder, for a request path P (query ignored except as below):
 *   dataDir/P            a file, sent as is (Content-Length, Accept-Ranges, Range -> 206).
 *   dataDir/P.json       API data: a JSON object with "code" is sent as the whole envelope,
 *                        anything else is sent as {"code":200,"msg":"","result":<data>}.
 *                        If result is an object with an array member, the first such array is
 *                        paged by query pageIndex (0-based, as PageInfo) and pageSize, and
 *                        result.atLastPage is set (true when no pageSize is sent; the app's
 *                        request code sends no paging parameters today).
 *   dataDir/P.encode     optional, for P.json: steps applied in order to the JSON text, one a
 *                        line, each the encode side of an app decode step:
 *                          shift N     add N to every char (CallerDataSource subtracts 3)
 *                          desede KEY  DESede, KEY as UTF-8 padded/cut to 24 bytes
 *                                      (DesCipherUtils.decryptBytes)
 *                          base64      Base64 text without line breaks (ByteTextCodec.decode)
 *   dataDir/P.status     holds an HTTP status (e.g. 403): answered with that status, no body.
 *   If dataDir/P is a folder and the query has id=X, P becomes P/X (so /api/poma?id=X uses
 *   dataDir/api/poma/X.json). Anything else: 404.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LocalServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final Path root;
    private final int port;
    private HttpServer server;
    private ExecutorService pool;

    public LocalServer(File dataDir, int port) {
        this.root = dataDir.toPath().toAbsolutePath().normalize();
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java localserver.LocalServer <dataDir> <port>");
            System.exit(2);
        }
        LocalServer s = new LocalServer(new File(args[0]), Integer.parseInt(args[1])).start();
        System.out.println("LocalServer serving " + s.root + " on http://127.0.0.1:" + s.getPort() + "/");
    }

    public LocalServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            ex.getRequestBody().readAllBytes(); // POST bodies (maybe post-gzip) are not used
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            File base = resolve(ex.getRequestURI().getPath(), query);
            File status = base == null ? null : sibling(base, ".status");
            File json = base == null ? null : sibling(base, ".json");
            if (base == null) {
                send(ex, 404, null, null);
            } else if (status.isFile()) {
                send(ex, Integer.parseInt(read(status).trim()), null, null);
            } else if (base.isFile()) {
                sendFile(ex, base);
            } else if (json.isFile()) {
                byte[] body = encode(envelope(Json.parse(read(json)), query), sibling(base, ".encode"));
                send(ex, 200, body, "application/json; charset=utf-8");
            } else {
                send(ex, 404, null, null);
            }
        } catch (Exception e) {
            try {
                send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
            } catch (IOException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    private File resolve(String path, Map<String, String> query) {
        Path p = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!p.startsWith(root) || p.equals(root)) {
            return null;
        }
        String id = query.get("id");
        if (Files.isDirectory(p) && id != null && id.matches("[\\w-][\\w.-]*")) {
            p = p.resolve(id);
        }
        return p.toFile();
    }

    private static File sibling(File f, String suffix) {
        return new File(f.getPath() + suffix);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    @SuppressWarnings("unchecked")
    private static String envelope(Object data, Map<String, String> query) {
        Map<String, Object> env;
        if (data instanceof Map && ((Map<String, Object>) data).containsKey("code")) {
            env = (Map<String, Object>) data;
        } else {
            env = new LinkedHashMap<>();
            env.put("code", 200);
            env.put("msg", "");
            env.put("result", data);
        }
        if (env.get("result") instanceof Map) {
            Map<String, Object> result = (Map<String, Object>) env.get("result");
            for (Map.Entry<String, Object> e : result.entrySet()) {
                if (e.getValue() instanceof List) {
                    List<Object> list = (List<Object>) e.getValue();
                    int size = intParam(query, "pageSize", 0);
                    if (size > 0) {
                        int from = Math.min(list.size(), Math.max(0, intParam(query, "pageIndex", 0)) * size);
                        int to = Math.min(list.size(), from + size);
                        e.setValue(new ArrayList<>(list.subList(from, to)));
                        result.put("atLastPage", to >= list.size());
                    } else {
                        result.putIfAbsent("atLastPage", true);
                    }
                    break;
                }
            }
        }
        return Json.write(env);
    }

    private static int intParam(Map<String, String> query, String name, int def) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Applies the P.encode steps; each is the inverse of a decode step the app does. */
    private static byte[] encode(String text, File steps) throws Exception {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        if (!steps.isFile()) {
            return body;
        }
        for (String line : read(steps).split("\n")) {
            String[] step = line.trim().split("\\s+", 2);
            if (step[0].isEmpty() || step[0].startsWith("#")) {
                continue;
            } else if (step[0].equals("shift") && step.length == 2) {
                int n = Integer.parseInt(step[1].trim());
                char[] chars = new String(body, StandardCharsets.UTF_8).toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    chars[i] = (char) (chars[i] + n);
                }
                body = new String(chars).getBytes(StandardCharsets.UTF_8);
            } else if (step[0].equals("desede") && step.length == 2) {
                byte[] key = new byte[24];
                byte[] given = step[1].getBytes(StandardCharsets.UTF_8);
                System.arraycopy(given, 0, key, 0, Math.min(given.length, key.length));
                Cipher cipher = Cipher.getInstance("DESede");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
                body = cipher.doFinal(body);
            } else if (step[0].equals("base64")) {
                body = Base64.getEncoder().encode(body);
            } else {
                throw new IllegalArgumentException("unknown encode step in " + steps + ": " + line);
            }
        }
        return body;
    }

    private static void sendFile(HttpExchange ex, File f) throws IOException {
        long len = f.length();
        long start = 0;
        long end = len - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                start = len - Math.min(len, Long.parseLong(m.group(2)));
            } else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(m.group(2)));
                }
            }
            if (start >= len || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, null, null);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        }
        String type = URLConnection.guessContentTypeFromName(f.getName());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long count = end - start + 1;
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, head || count == 0 ? -1 : count);
        if (head || count == 0) {
            return;
        }
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buf = new byte[64 * 1024];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                count -= n;
            }
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        boolean empty = body == null || body.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String read(File f) throws IOException {
        return Files.readString(f.toPath(), StandardCharsets.UTF_8);
    }
}
