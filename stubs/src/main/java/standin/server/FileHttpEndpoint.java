// Part of the stand-in server (package standin.server): the small loopback HTTP endpoint that
// takes the app's file uploads and serves file downloads and thumbnails for the shared-folder
// jobs. Written for this project; tests start it and point the app's base URL at it.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * POST (multipart, one part named "file"): keeps the bytes as a pending file of
 * {@link FileHandlers.Area} and answers {"ret":0,"msg":"ok","time":seconds,"data":{"fidIndex":id,
 * "md5":md5,"fPath":"md5|key","path":portrait},"encodePath":key} (the notice preview reads msg and
 * data.md5 too). A portrait (_a=UploadPortrait) becomes the portrait "key@seconds" of staff member
 * id (0: the uploader uid) in corp cid, and is that data.path. GET: any
 * path segment or query value that is a file's download key answers that file's bytes (from
 * "Range: bytes=n-" on, with 206).
 */
public final class FileHttpEndpoint {
    private final HttpServer server;

    private FileHttpEndpoint(HttpServer server) {
        this.server = server;
    }

    /** Starts the endpoint on a free loopback port. */
    public static FileHttpEndpoint start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new FileExchange());
        http.start();
        return new FileHttpEndpoint(http);
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    static final class FileExchange implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                    upload(exchange);
                } else {
                    download(exchange);
                }
            } finally {
                exchange.close();
            }
        }

        private void upload(HttpExchange exchange) throws IOException {
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The boundary is everything after "boundary=" in the header, trimmed but with any
            // quotes kept. The body is then cut as a single part: its bytes run from the first
            // blank line up to the last boundary line, so any parts before the final one are not
            // split apart.
            String boundary = contentType == null || contentType.indexOf("boundary=") < 0 ? null
                    : contentType.substring(contentType.indexOf("boundary=") + 9).trim();
            String name = "";
            byte[] content = body;
            if (boundary != null) {
                String text = new String(body, StandardCharsets.ISO_8859_1);
                int headerEnd = text.indexOf("\r\n\r\n");
                int end = text.lastIndexOf("\r\n--" + boundary);
                if (headerEnd < 0 || end < headerEnd) {
                    answer(exchange, 400, "{\"ret\":-1,\"data\":{}}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String headers = new String(body, 0, headerEnd, StandardCharsets.UTF_8);
                int at = headers.indexOf("filename=\"");
                if (at >= 0) {
                    name = headers.substring(at + 10, headers.indexOf('"', at + 10));
                }
                content = new byte[end - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            }
            StandInServer standIn = StandInServer.get();
            FileHandlers.Area.File file;
            String query = exchange.getRequestURI().getQuery();
            long time = System.currentTimeMillis() / 1000;
            String portrait = "";
            synchronized (standIn) {
                file = standIn.state().area(FileHandlers.Area.class).addPending(name, content);
                if ("UploadPortrait".equals(param(query, "_a"))) {
                    int corpId = Integer.parseInt(param(query, "cid"));
                    int id = Integer.parseInt(param(query, "id"));
                    int userId = id != 0 ? id : Integer.parseInt(param(query, "uid"));
                    ServerState.Staff member = standIn.state().staffOf(corpId, userId);
                    if (member != null) {
                        portrait = member.portrait = file.key + "@" + time;
                        ContactHandlers.contacts(standIn.state()).touchUser(corpId, userId);
                    }
                }
            }
            String json = "{\"ret\":0,\"msg\":\"ok\",\"time\":" + time + ",\"encodePath\":\"" + file.key
                    + "\",\"data\":{\"fidIndex\":" + file.id + ",\"md5\":\"" + file.md5 + "\",\"fPath\":\""
                    + file.fPath() + "\",\"path\":\"" + portrait + "\"}}";
            answer(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
        }

        private void download(HttpExchange exchange) throws IOException {
            String raw = exchange.getRequestURI().getRawPath() + "&" + exchange.getRequestURI().getRawQuery();
            byte[] content = null;
            StandInServer standIn = StandInServer.get();
            synchronized (standIn) {
                FileHandlers.Area area = standIn.state().area(FileHandlers.Area.class);
                for (String part : raw.split("[/?&=]")) {
                    String key = URLDecoder.decode(part, "UTF-8");
                    if (area.bytes.containsKey(key)) {
                        content = area.bytes.get(key);
                        break;
                    }
                }
            }
            if (content == null) {
                answer(exchange, 404, new byte[0]);
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            // Only the open-ended form bytes=n- is read, and n is capped at the file length. Any
            // other Range value, such as bytes=0-99, is ignored and the whole file comes back with
            // 200. A 206 reply here carries no Content-Range header.
            if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
                from = Math.min(content.length, Integer.parseInt(range.substring(6, range.length() - 1)));
            }
            byte[] part = new byte[content.length - from];
            System.arraycopy(content, from, part, 0, part.length);
            answer(exchange, from > 0 ? 206 : 200, part);
        }

        /** The value of name in a decoded query, or "0" when it is missing. */
        private static String param(String query, String name) {
            for (String pair : String.valueOf(query).split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
            return "0";
        }

        private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
