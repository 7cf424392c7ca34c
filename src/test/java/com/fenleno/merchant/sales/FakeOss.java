package com.fenleno.merchant.sales;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An OSS endpoint on loopback for the uploads of a test: it takes every PUT, records its path and serves it back. */
public class FakeOss extends ExternalResource {

    public final List<String> puts = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The HTTP status of the replies; anything but 200 fails the uploads. */
    volatile int status = 200;
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The SDK asks for "//key" on a custom domain: the key is all after the slashes.
            String path = exchange.getRequestURI().toString().replaceFirst("^/+", "/").split("\\?")[0];
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestMethod().equals("GET")) {
                byte[] object = objects.get(path);
                exchange.sendResponseHeaders(object == null ? 404 : 200, object == null ? -1 : object.length);
                exchange.getResponseBody().write(object == null ? new byte[0] : object);
                exchange.close();
                return;
            }
            puts.add(path);
            objects.put(path, body);
            exchange.getResponseHeaders().add("ETag", "\"e\"");
            exchange.getResponseHeaders().add("x-oss-request-id", "r");
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("fenleno.oss.endpoint", "http://localhost:" + server.getAddress().getPort());
        System.setProperty("fenleno.oss.bucket", "photos");
        System.setProperty("fenleno.oss.accessKeyId", "id");
        System.setProperty("fenleno.oss.accessKeySecret", "secret");
    }

    @Override
    protected void after() {
        server.stop(0);
        for (String name : new String[]{"endpoint", "bucket", "accessKeyId", "accessKeySecret"}) {
            System.clearProperty("fenleno.oss." + name);
        }
    }

    /** The public URL prefix of what was uploaded. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }
}
