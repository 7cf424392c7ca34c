package com.fenleno.merchant.sales;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An OSS endpoint on loopback for the uploads of a test: it takes every PUT and records its path. */
public class FakeOss extends ExternalResource {

    public final List<String> puts = Collections.synchronizedList(new ArrayList<>());
    /** The HTTP status of the replies; anything but 200 fails the uploads. */
    volatile int status = 200;
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            puts.add(exchange.getRequestURI().getPath());
            exchange.getRequestBody().readAllBytes();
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
