// Stands in for the app's backend, the content server, on 127.0.0.1:8089. GET /contenido?tipo=X: the categories of
// tipo X from catalogo/X.json ({servidor} becomes its address); GET /posters/NAME: a poster; POST /pin: 204 for the
// locked channels' PIN (-Dpin=NNNN, 6969 by default), else 403. Start it from the project's root.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {
    public static void main(String[] args) throws IOException {
        start(8089);
        System.out.println("Servidor de contenido en http://127.0.0.1:8089/contenido?tipo=tv");
    }

    public static HttpServer start(int port) throws IOException {
        Path dir = Paths.get("stubs").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pin", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(sent.equals("pin=" + System.getProperty("pin", "6969")) ? 204 : 403, -1);
            exchange.close();
        });
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String name = null;
            if (path.equals("/contenido") && query != null && query.startsWith("tipo=")) {
                name = "catalogo/" + query.substring(5) + ".json";
            } else if (path.startsWith("/posters/")) {
                name = path.substring(1);
            }
            Path file = name == null ? null : dir.resolve(name).normalize();
            byte[] body = "No encontrado".getBytes(StandardCharsets.UTF_8);
            int status = 404;
            if (file != null && dir.equals(file.getParent().getParent()) && Files.isRegularFile(file)) {
                status = 200;
                body = Files.readAllBytes(file);
                if (path.equals("/contenido")) {
                    String self = "http://" + exchange.getRequestHeaders().getFirst("Host");
                    body = new String(body, StandardCharsets.UTF_8).replace("{servidor}", self).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
