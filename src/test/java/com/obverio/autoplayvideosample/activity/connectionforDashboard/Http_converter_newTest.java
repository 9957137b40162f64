/*
 * Checks Http_converter_new.serverData, which posts the parameters to a URL and returns the reply
 * body cut down to its JSON part. A JSON array reply keeps only the array, a non-200 status gives
 * an empty string, and a body with trailing text keeps only the object. The last test serves a
 * fixed body from a local HttpServer.
 */
package com.obverio.autoplayvideosample.activity.connectionforDashboard;

import static org.junit.Assert.assertEquals;

import com.obverio.autoplayvideosample.AppHost;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Http_converter_newTest {
    private final HashMap<String, String> params = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // AppHost.start runs before every test so the Erp_path service can answer the first two
        // tests.
        AppHost.start();
        params.put("compid", "1");
    }

    @Test
    public void keepsTheJsonArrayOfTheServiceReplyAndNothingOfItsEnvelope() throws Exception {
        String reply = new Http_converter_new().serverData(Base_url_service.Erp_path + Base_url_service.fq, params);
        // The reply must begin with '[' and end with ']', so nothing around the array survives.
        assertEquals('[', reply.charAt(0));
        assertEquals(']', reply.charAt(reply.length() - 1));
        assertEquals("false", new JSONArray(reply).getJSONObject(0).getString("error"));
    }

    @Test
    public void aStatusOtherThan200GivesAnEmptyReply() {
        // A failed request gives an empty string, not null.
        assertEquals("", new Http_converter_new().serverData(Base_url_service.Erp_path + "/nosuchendpoint", params));
    }

    @Test
    public void aReplyWhoseErrorKeyStartsAtIndexTwoIsKept() throws Exception {
        // In this body "error" begins at index 2, after '{' and '"'. The trailing "</string>" must
        // be cut off, leaving the text up to the closing brace.
        byte[] body = "{\"error\":\"false\",\"message\":\"FAQ\",\"result\":\"FAQ\"}</string>".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The declared length matches the body, so the client reads exactly these bytes.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            assertEquals("{\"error\":\"false\",\"message\":\"FAQ\",\"result\":\"FAQ\"}",
                    new Http_converter_new().serverData("http://127.0.0.1:" + server.getAddress().getPort() + "/fq", params));
        } finally {
            // stop(0) shuts the server down at once, even when the assertion fails.
            server.stop(0);
        }
    }
}
