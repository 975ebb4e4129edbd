/*
 * Tests a SHA-1 hasher that renders digests as base-36 text and a proxy description built from the
 * proxy's type, host and port.
 */
package us.zoom.androidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetSocketAddress;
import java.net.Proxy;

import org.junit.Test;

import us.zoom.androidlib.hash.Sha1Hasher;
import us.zoom.androidlib.proxy.ProxyConfig;

public class HashProxyTest {

    @Test
    public void sha1IsReadAsSignedNumberWithoutSignInBase36() {
        // SHA-1("abc") starts with 0xa9, so it reads as negative; abs() keeps the '-' out.
        assertEquals("a3c2iu7rr8lxamdlq3f80aj5agyt00z", new Sha1Hasher().hash("abc"));
        assertEquals("8wlok2faw72q4cukysrpclmyigqplwu", new Sha1Hasher().hash("umeet"));
    }

    @Test
    public void proxyIsDescribedByTypeHostAndPort() {
        // A null proxy describes itself as an empty string, and NO_PROXY has no host.
        assertEquals("", new ProxyConfig(null).toString());
        assertNull(new ProxyConfig(Proxy.NO_PROXY).getHost());
        // The proxy type becomes the lowercase scheme. createUnresolved keeps the host name as
        // given without a DNS lookup.
        assertEquals("http://proxy.test:8080", new ProxyConfig(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.test", 8080))).toString());
        assertEquals("socks://socks.test:1080", new ProxyConfig(new Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("socks.test", 1080))).toString());
    }
}
