package us.zoom.androidlib.hash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Sha1HasherTest {

    @Test
    public void digestIsReadAsSignedNumberWithoutSignInBase36() {
        StringHasher hasher = new Sha1Hasher();
        // SHA-1("abc") starts with 0xa9, so it reads as negative; abs() keeps the '-' out.
        assertEquals("a3c2iu7rr8lxamdlq3f80aj5agyt00z", hasher.hash("abc"));
        assertEquals("8wlok2faw72q4cukysrpclmyigqplwu", hasher.hash("umeet"));
    }
}
