/*
 * Sends a JSON body by POST over HttpURLConnection and reads the whole reply as UTF-8 text. Any
 * status other than 200 returns null. Connection and I/O errors propagate to the caller, and the
 * connection is disconnected in finally once it has been opened.
 */
package com.teltavik.myapplication150011.holdHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求
 */
public class HttpUtil {

    /**
     * 以POST方式把参数（JSON文本）发送到地址，返回服务器应答的文本；应答不是200时返回null
     */
    public static String getResponseStr(String url, String params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            // Output has to be enabled before getOutputStream, or the connection will not accept a
            // request body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            byte[] body = params.getBytes("UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();

            // getResponseCode completes the request and waits for the status; on a non-200 reply
            // the body is left unread.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads 4 KB chunks until -1 marks the end, buffering the whole reply; decoding only
            // at the end keeps UTF-8 characters split across chunks intact.
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            in.close();
            return new String(bos.toByteArray(), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
