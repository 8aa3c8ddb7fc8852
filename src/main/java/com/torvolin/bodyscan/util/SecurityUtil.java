/*
 * Returns a 16-hex-digit MD5 of text through one shared instance. The instance is created on the
 * first getInstance call and reused after that.
 */
package com.torvolin.bodyscan.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtil {

    private static SecurityUtil mInstance;

    private SecurityUtil() {
    }

    public static SecurityUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SecurityUtil();
        }
        return mInstance;
    }

    /**
     * The 16-digit MD5 of the UTF-8 text: the middle 16 of the digest's 32 lower-case hex digits.
     */
    public String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a signed byte such as -1 into 255, so it prints as "ff";
                // %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            // Of the 32 hex digits, those with index 8 through 23 are kept: 16 characters.
            return sb.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked instead of being
            // declared.
            throw new IllegalStateException(e);
        }
    }
}
