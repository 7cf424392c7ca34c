package com.fenleno.merchant;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.standin.StandInServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;

/**
 * Starts the stand-in server on a free loopback port with its data file and points ApiClient at
 * it for the time of a test. The system property {@value #DATA_PROPERTY} names another data file.
 */
public class StandIn extends ExternalResource {

    public static final String DATA_PROPERTY = "fenleno.stub.data";

    private StandInServer server;

    @Override
    protected void before() throws IOException {
        server = StandInServer.start(new File(System.getProperty(DATA_PROPERTY, "stubs/data/merchant.json")));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }
}
