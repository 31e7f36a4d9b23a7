/*
 * Hashes text with MD5 and writes the 16 digest bytes as 32 lower-case hex digits.
 */
package com.tellevio.tqsyq.c;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SignUtils {

    /**
     * The MD5 of text (UTF-8) as lower-case hex.
     */
    public static String sign(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking turns a negative byte such as -1 into 255, which prints as ff, so every byte
            // gives exactly two digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
