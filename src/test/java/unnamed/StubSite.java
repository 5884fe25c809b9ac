/*
 * Serves files from a folder over HTTP on the loopback address and puts the base URL in the
 * site.url system property. The root path maps to index.html and other paths to the file of that
 * name under the folder. A missing file gets a 404 with a short body.
 */
package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves a folder (stubs/, the stand-in of the site) on this machine and points the site setting
 * "site.url" at it.
 */
public final class StubSite {
    public final HttpServer server;
    public final String url;

    public StubSite(File folder) throws IOException {
        // Port 0 lets the system pick a free port, which is read back after start to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(folder, path.equals("/") ? "index.html" : path.substring(1));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Each new instance overwrites the property, so the most recently created server is the
        // one named.
        System.setProperty("site.url", url);
    }

    public StubSite() throws IOException {
        this(new File("stubs"));
    }

    public void stop() {
        server.stop(0);
    }
}
