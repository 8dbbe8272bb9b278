/*
 * Starts, once per JVM, an HTTP server on the loopback address and a free port. It answers every
 * path with the file at that path under stubs/statistics, or with 404, and stores its base URL in
 * the statistics.server system property.
 */
package de.calrerel.androidinsightpro;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The statistics server's stand-in: serves the folder stubs/statistics on 127.0.0.1 and a free
 * port, and points the app at it through the system property "statistics.server".
 */
public class StatisticsServer {

    /**
     * Shared by all callers in the JVM; once created, it keeps running and later calls reuse it.
     */
    private static HttpServer server;

    public static synchronized void start() {
        // An address given by hand (-Dstatistics.server=...) is kept.
        if (server == null && System.getProperty("statistics.server") != null) return;
        if (server == null) {
            try {
                final File root = new File("stubs/statistics").getAbsoluteFile();
                // Port 0 lets the system pick a free port, and backlog 0 takes the default.
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", exchange -> {
                    File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
                    // The canonical path must be a file under the root, so a request such as
                    // /../pom.xml resolves outside it and gets 404.
                    boolean found = file.isFile() && file.getPath().startsWith(root.getPath());
                    byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not Found".getBytes();
                    exchange.sendResponseHeaders(found ? 200 : 404, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                });
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Written on every call, so the property names the running server's actual port.
        System.setProperty("statistics.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }
}
