/*
 * Tests MultiHandler as an HTTP request and as a static query-string builder. The request test
 * creates a throwaway self-signed certificate with keytool and serves one context over HTTPS. That
 * context echoes the raw query, the X-Id header and a non-ASCII character with status 201. The
 * test installs the matching TLS socket factory as the process-wide HttpsURLConnection default and
 * runs fetchResponse on another thread. The builder test passes URLs with and without an existing
 * query part.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import containers.ValueTriple;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerRequestTest {
    /** TLS with one fresh self-signed 127.0.0.1 certificate as key and only trust. */
    static SSLContext selfSigned() throws Exception {
        // createTempFile only reserves a unique name. The empty file is removed so that keytool
        // creates the keystore itself at that path.
        File file = File.createTempFile("mhc", ".p12");
        file.delete();
        char[] password = "secret".toCharArray();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", file.getPath(),
                "-storepass", "secret", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file)) {
            // The same password opens the PKCS12 store here and unlocks its private key in
            // keys.init below.
            store.load(in, password);
        }
        // The store is now held in memory, so the file is no longer needed.
        file.delete();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trusting the store that holds the server's own certificate makes the client accept that
        // one self-signed certificate.
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        // A null SecureRandom lets the provider use its default source.
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return tls;
    }

    @Test
    public void fetchResponseGetsStatusAndBodyOffTheMainThread() throws Exception {
        SSLContext tls = selfSigned();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/s", exchange -> {
            // Echoing the raw query, the header and an é lets a single response check URL
            // encoding, header passing and UTF-8 decoding.
            byte[] body = (exchange.getRequestURI().getRawQuery() + " " + exchange.getRequestHeaders().getFirst("X-Id")
                    + " é").getBytes(StandardCharsets.UTF_8);
            // 201 rather than 200 shows the status is read from the response. The length is the
            // byte count, in which é takes two bytes in UTF-8.
            exchange.sendResponseHeaders(201, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The default socket factory is JVM-wide state. It is saved so the finally block can
        // restore it for other tests.
        SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            HashMap params = new HashMap();
            // The space in "a b" must reach the server as "+", giving q=a+b.
            params.put("q", "a b");
            MultiHandler request = new MultiHandler("https://127.0.0.1:" + server.getAddress().getPort() + "/s", params);
            request.putHeader("X-Id", "7");
            // Wrapping fetchResponse in a FutureTask on a new thread keeps it off the test thread
            // and lets get bound the wait to 20 seconds.
            FutureTask<ValueTriple> fetch = new FutureTask<>(request::fetchResponse);
            new Thread(fetch).start();
            ValueTriple response = fetch.get(20, TimeUnit.SECONDS);
            assertEquals(201, response.first);
            assertEquals("q=a+b 7 é", response.second);
            // A second fetchResponse on the same instance throws IllegalStateException, so one
            // MultiHandler serves exactly one fetch.
            assertThrows(IllegalStateException.class, request::fetchResponse);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
            server.stop(0);
        }
    }

    @Test
    public void buildQueryUrlAppendsEncodedValues() throws Exception {
        HashMap params = new HashMap();
        // An empty map leaves the URL as it is.
        assertEquals("u?x", MultiHandler.buildQueryUrl("u?x", params));
        params.put("k y", null);
        // A null value becomes an empty string after "=", and "?" is added when the URL has no
        // query. The key keeps its space, so keys are not encoded here.
        assertEquals("u?k y=", MultiHandler.buildQueryUrl("u", params));
        params.put("k y", "a&b");
        // The value "a&b" is encoded to a%26b and joined to an existing query with "&". A trailing
        // "&" that is already present is not doubled.
        assertEquals("u?x&k y=a%26b", MultiHandler.buildQueryUrl("u?x", params));
        assertEquals("u?x&k y=a%26b", MultiHandler.buildQueryUrl("u?x&", params));
    }
}
