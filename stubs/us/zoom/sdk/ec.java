// Stand-in for an obfuscated meeting SDK singleton (us.zoom.sdk.ec); US() gives the in-meeting delegate.
package us.zoom.sdk;

public class ec {
    private static final ec instance = new ec();
    private final ia delegate = new ia();

    public static ec getInstance() {
        return instance;
    }

    public ia US() {
        return delegate;
    }
}
