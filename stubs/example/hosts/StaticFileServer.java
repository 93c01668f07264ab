// Stand-in for the app's download servers (the *.example hosts in src/test/hosts): serves a folder
// over http (port 80) and https (port 443) on 127.0.0.1, where src/test/hosts points those hosts.
// http(s)://<host>/<path> answers with the file <root>/<host>/<path>, or 404. https uses the key store
// the build makes with keytool (-Djavax.net.ssl.keyStore), whose certificate names every host and
// which is also the trust store of the tests' JVM.
package example.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

public final class StaticFileServer implements AutoCloseable {
    private final HttpServer http;
    private final HttpsServer https;

    private StaticFileServer(File root) throws IOException, GeneralSecurityException {
        InetAddress local = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(local, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
        }
    }

    /** Serves root until close(): root/files.example/frames/bgs/bg_4.png is https://files.example/frames/bgs/bg_4.png. */
    public static StaticFileServer start(File root) throws IOException, GeneralSecurityException {
        return new StaticFileServer(root);
    }

    private static void serve(File root, HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        File file = new File(new File(root, host), exchange.getRequestURI().getPath());
        if (file.isFile()) {
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    @Override
    public void close() {
        http.stop(0);
        https.stop(0);
    }
}
