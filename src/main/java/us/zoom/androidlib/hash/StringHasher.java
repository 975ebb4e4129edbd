/*
 * Contract for turning a string into a hash string; Sha1Hasher is one implementation.
 */
package us.zoom.androidlib.hash;

public interface StringHasher {
    public String hash(String input);
}
