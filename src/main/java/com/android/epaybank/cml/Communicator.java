/*
 * Sends one body as a UTF-8 JSON POST and returns the whole reply decoded as UTF-8, with
 * ten-second connect and read timeouts. Every call opens its own connection and disconnects it in
 * finally, whether the exchange returns or throws.
 */
package com.android.epaybank.cml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 功能 ：HTTP 通信，POST 请求体并返回应答正文
public class Communicator
{
    private static final int TIMEOUT = 10000;

    public String HttpPostSend(String address, String body) throws IOException
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try
        {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();

            // For status codes of 400 and above getInputStream throws an IOException, so such
            // replies reach the caller as exceptions rather than as text.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
            {
                result.write(buffer, 0, n);
            }
            in.close();
            // Decoding once at the end keeps intact any character whose bytes span two 4096-byte
            // reads.
            return result.toString("UTF-8");
        } finally
        {
            conn.disconnect();
        }
    }
}
