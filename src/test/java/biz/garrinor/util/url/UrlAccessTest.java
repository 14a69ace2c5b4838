/*
 * Runs UrlAccess against a local HttpServer that is started before each test and stopped after it.
 * The /echo handler replies with the method, the query, the X-Token header and the body, joined by
 * spaces, so one string shows everything that reached the server. /missing always answers 404 with
 * a short body.
 */
package biz.garrinor.util.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UrlAccessTest {

    private HttpServer server;
    private String base;

    /**
     * The declared length is that of the UTF-8 bytes, not of the string. Closing the body stream
     * ends the exchange.
     */
    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so base is built afterwards from the address
        // the server actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, 200, exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery()
                    + " " + exchange.getRequestHeaders().getFirst("X-Token") + " " + body);
        });
        server.createContext("/missing", exchange -> reply(exchange, 404, "not here"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void queryHeaderAndBodyReachServer() {
        UrlAccess access = new UrlAccess(base + "/echo", "q=1");
        access.addHeader("X-Token", "t");
        // GET sends no body, so the echo ends with a trailing space. The query given to the
        // constructor and the added header go out on every call made through the same UrlAccess.
        assertEquals("GET q=1 t ", access.doGet());
        assertEquals("POST q=1 t posted", access.doPost("posted"));
        assertEquals("PUT q=1 t put", access.doPut("put"));
    }

    @Test
    public void errorStatusRaisesUrlAccessExceptionWithBody() {
        // The 404 reply is raised as UrlAccessException, with the status in getCode and the
        // response body in getData.
        UrlAccessException e = assertThrows(UrlAccessException.class, () -> new UrlAccess(base + "/missing").doGet());
        assertEquals(404, e.getCode());
        assertEquals("not here", e.getData());
    }

    @Test
    public void malformedUrlRaisesUrlUtilitiesException() {
        // The constructor itself rejects a malformed address, before any request is made.
        assertThrows(UrlUtilitiesException.class, () -> new UrlAccess("not a url"));
    }
}
