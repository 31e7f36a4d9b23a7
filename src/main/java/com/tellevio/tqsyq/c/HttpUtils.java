/*
 * Blocking HTTP POST helper. It writes the body, reads the full reply and decodes it as UTF-8. It
 * returns null on any failure instead of throwing.
 */
package com.tellevio.tqsyq.c;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtils {

    /**
     * Posts body to url with the given headers and returns the reply's text, or null when the
     * request fails.
     */
    public static String post(String url, Map<String, String> headers, byte[] body) {
        // Every error is logged and turned into null, including a reply status of 400 or above,
        // where getInputStream throws.
        try {
            // The calls block, so this must run off the main thread; there Android throws
            // NetworkOnMainThreadException.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Closing the output stream ends the request body before the reply is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
            // Decoded as UTF-8 whatever charset the server names.
            return new String(reply.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("HttpUtils", "post " + url, e);
            return null;
        }
    }
}
