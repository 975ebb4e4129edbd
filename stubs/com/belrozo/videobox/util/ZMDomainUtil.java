// Stand-in for the meeting SDK's domain helper (com.belrozo.videobox.util.ZMDomainUtil).
// Plain state: the gov-cloud domain suffix of this build ("" when it has none).
package com.belrozo.videobox.util;

import android.net.Uri;

public class ZMDomainUtil {
    public static String postFixForGov = "";

    public static String getPostFixForGov() {
        return postFixForGov;
    }

    /** The part of the URL's host in front of ".<suffix>", or "" when the host doesn't end with it. */
    public static String getPreFixForGov(String url) {
        String host = Uri.parse(url).getHost();
        String suffix = "." + postFixForGov;
        if (host == null || postFixForGov.isEmpty() || !host.endsWith(suffix)) {
            return "";
        }
        return host.substring(0, host.length() - suffix.length());
    }
}
