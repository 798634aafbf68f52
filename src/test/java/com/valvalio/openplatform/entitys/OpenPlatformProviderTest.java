package com.valvalio.openplatform.entitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class OpenPlatformProviderTest {
    private OpenPlatformProvider provider;

    /** A test's own page on the stand-in: it answers with the method, the query and the body it was sent. */
    @Before
    public void echo() throws Exception {
        String base = StandIns.start();
        StandIns.server.createContext("/echo", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = (exchange.getRequestMethod() + "|" + query + "|"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        provider = new OpenPlatformProvider(base + "/echo", new OpenConsumer("key", "secret", "host", "scheme"),
                RuntimeEnvironment.getApplication());
    }

    @After
    public void removeEcho() {
        StandIns.server.removeContext("/echo");
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("callNumber", "138 1234");
        return params;
    }

    @Test
    public void getSendsParamsAndMustParamsInTheQuery() throws Exception {
        String[] echo = provider.doGet(params(), false).split("\\|", -1);
        assertEquals("GET", echo[0]);
        assertTrue(echo[1].contains("callNumber=138+1234"));
        assertTrue(echo[1].contains("appKey=key"));
        assertTrue(echo[1].matches(".*timeStamp=\\d{14}.*"));
    }

    @Test
    public void postSendsAFormStringContentOrAStream() throws Exception {
        String[] form = provider.doPost(params(), false).split("\\|", -1);
        assertEquals("POST", form[0]);
        assertTrue(form[2].contains("callNumber=138+1234") && form[2].contains("appKey=key"));

        String[] content = provider.doPost("{\"内容\":1}", "UTF-8", false).split("\\|", -1);
        assertTrue(content[1].contains("appKey=key"));
        assertEquals("{\"内容\":1}", content[2]);

        byte[] bytes = "stream".getBytes(StandardCharsets.UTF_8);
        String[] stream = provider.doPost(new ByteArrayInputStream(bytes), bytes.length, false).split("\\|", -1);
        assertTrue(stream[1].contains("appKey=key"));
        assertEquals("stream", stream[2]);
    }
}
