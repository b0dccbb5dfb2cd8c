/*
 * Robolectric tests of PromoNotice.decodeBase64: a round trip through Android's Base64 encoder
 * must return the original text, and input that is not valid Base64 must be rejected.
 */
package com.renbetix.notice;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromoNoticeTest {

    @Test
    public void decodeBase64ReturnsTheEncodedText() {
        // Base64.DEFAULT appends a trailing newline, so the round trip also checks that decoding
        // tolerates line breaks.
        String encoded = Base64.encodeToString("a test's own text".getBytes(), Base64.DEFAULT);

        assertEquals("a test's own text", PromoNotice.decodeBase64(encoded));
    }

    @Test(expected = IllegalArgumentException.class)
    public void decodeBase64RejectsMalformedInput() {
        // Five characters cannot make up whole four-character Base64 groups, so Android's decoder
        // throws IllegalArgumentException.
        PromoNotice.decodeBase64("abcde");
    }
}
