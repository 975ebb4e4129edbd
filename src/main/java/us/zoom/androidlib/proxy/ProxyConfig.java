/*
 * Wraps a java.net.Proxy and exposes its type, host and port, treating a null proxy the same as a
 * direct connection. toString joins these into a scheme, "://", host, ":" and port string for HTTP
 * and SOCKS proxies, and returns an empty string otherwise.
 */
package us.zoom.androidlib.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class ProxyConfig {
    private Proxy proxy;

    public ProxyConfig(Proxy proxy) {
        this.proxy = proxy;
    }

    public Proxy.Type getType() {
        return this.proxy == null ? Proxy.Type.DIRECT : this.proxy.type();
    }

    @Nullable
    public String getHost() {
        if (this.proxy != null && this.proxy.type() != Proxy.Type.DIRECT) {
            // The cast requires every non-direct proxy to carry an InetSocketAddress; any other
            // address type throws ClassCastException here.
            InetSocketAddress socketAddress = (InetSocketAddress) this.proxy.address();
            return socketAddress != null ? socketAddress.getHostName() : null;
        } else {
            return null;
        }
    }

    public int getPort() {
        if (this.proxy != null && this.proxy.type() != Proxy.Type.DIRECT) {
            InetSocketAddress socketAddress = (InetSocketAddress) this.proxy.address();
            // Here 0 stands for no port: no proxy, a direct proxy, or no address.
            return socketAddress != null ? socketAddress.getPort() : 0;
        } else {
            return 0;
        }
    }

    @Override
    @NonNull
    public String toString() {
        Proxy.Type type = this.getType();
        if (type != Proxy.Type.DIRECT && this.proxy != null) {
            String strType = null;
            if (type == Proxy.Type.HTTP) {
                strType = "http";
            } else if (type == Proxy.Type.SOCKS) {
                strType = "socks";
            }

            return strType == null ? "" : strType + "://" + this.getHost() + ":" + this.getPort();
        } else {
            return "";
        }
    }
}
