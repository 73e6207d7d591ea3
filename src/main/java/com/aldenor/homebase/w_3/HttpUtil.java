/*
 * Performs one blocking HTTP GET and returns the whole body as a string, failing with an
 * IOException on connection errors, on timeouts or on any status other than 200.
 */
package com.aldenor.homebase.w_3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtil {
    /**
     * GETs url and returns the body read as UTF-8. cookies, when not null, goes out as the
     * "Cookie" header. Any status other than 200 throws an IOException.
     */
    public static String download(String url, String cookies, int connectTimeoutMs, int readTimeoutMs) throws IOException {
        // openConnection does not connect yet, so the timeouts and the header set below still
        // apply to the request.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            if (cookies != null) {
                connection.setRequestProperty("Cookie", cookies);
            }
            // getResponseCode sends the request and waits for the headers, bounded first by the
            // connect timeout and then by the read timeout.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8 KB chunks until the end of the stream, so the whole body is held in
            // memory.
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            input.close();
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }
}
