/*
 * Hashes a string to a short text key: the string's bytes go through SHA-1, and the 20-byte digest
 * is read as a signed number and printed as its absolute value in base 36.
 */
package us.zoom.androidlib.hash;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Hasher implements StringHasher {
    private static final String ALGORITHM = "SHA-1";
    /**
     * Base 36 writes the digits 0-9 and then lowercase a-z, so a signed 160-bit value needs at
     * most 31 of them.
     */
    private static final int RADIX = 36;

    private byte[] getSHA1(byte[] input) {
        byte[] res = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);
            messageDigest.update(input);
            res = messageDigest.digest();
        } catch (NoSuchAlgorithmException ae) {
            Log.e(Sha1Hasher.class.getSimpleName(), ae.getMessage(), ae);
        }

        return res;
    }

    @Override
    public String hash(String input) {
        // The string is encoded with the platform default charset before hashing.
        byte[] bytes = input.getBytes();
        byte[] result = this.getSHA1(bytes);
        // BigInteger reads the digest as big-endian two's complement, so a first byte of 0x80 or
        // more gives a negative value that abs() makes positive. Leading zero bytes add no digits,
        // so the output can be shorter than 31 characters.
        BigInteger bigInteger = new BigInteger(result);
        return bigInteger.abs().toString(RADIX);
    }
}
