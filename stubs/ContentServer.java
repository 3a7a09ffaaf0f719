// Stands in for the app's backend, the content server, on 127.0.0.1. GET /contenido?tipo=X: the categories of tipo X
// from catalogo/X.json ({servidor} becomes its address); GET /posters/NAME: a poster; else 404.
// Start it from the project's root: java stubs/ContentServer.java [port]  (8089, as the app's setting)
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
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Servidor de contenido en http://127.0.0.1:" + port + "/contenido?tipo=tv");
    }

    public static HttpServer start(int port) throws IOException {
        Path dir = Paths.get("stubs").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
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
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
