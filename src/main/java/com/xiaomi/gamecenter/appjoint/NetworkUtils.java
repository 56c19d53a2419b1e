/*
 * Sends a gzip-compressed UTF-8 body to an HTTPS URL in one blocking call and returns only the
 * HTTP status code, discarding any response body. The single static method opens, configures,
 * writes, reads the status and tears down its own connection, so calls share no state.
 */
package com.xiaomi.gamecenter.appjoint;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public final class NetworkUtils {
  /**
   * Returns the server's status code. It returns 0 when postString is null or empty, because no
   * body is written and the status is never read. It also returns 0 when any exception occurs
   * while connecting, writing or reading the status.
   */
  public static int postGzipForResponseCode(String url, String postString) {
    int statusCode = 0;
    HttpsURLConnection conn = null;
    try {
      conn = (HttpsURLConnection) new URL(url).openConnection();
      // 设置POST的请求头信息
      conn.setRequestProperty("Accept-Encoding", "gzip");
      // Declares the request body as gzip-compressed, matching the GZIPOutputStream that wraps the
      // connection's output below.
      conn.setRequestProperty("Content-Encoding", "gzip");
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
      // Close the connection after posting.
      conn.setRequestProperty("Connection", "close");
      conn.setUseCaches(false);
      // Both timeouts are 60000 ms, so a stalled server can block the calling thread for about a
      // minute per phase.
      conn.setReadTimeout(60000);
      conn.setConnectTimeout(60000);
      conn.setDoInput(true);
      conn.setDoOutput(true);

      if (!TextUtils.isEmpty(postString)) {
        byte[] postBytes = postString.getBytes("utf-8");
        OutputStream gzipStream = new GZIPOutputStream(conn.getOutputStream());
        gzipStream.write(postBytes);
        gzipStream.flush();
        // Closing the gzip stream writes the gzip trailer and closes the connection's output. This
        // has to happen before getResponseCode, or the server receives an incomplete body.
        gzipStream.close();

        statusCode = conn.getResponseCode();
      }
    } catch (Exception e) {
      Log.w("NetworkUtils", "postWithoutResbody: ", e);
    } finally {
      if (conn != null) {
        try {
          // An IOException here, such as an error status where the input stream is unavailable, is
          // only printed. It does not change the code already returned.
          conn.getInputStream().close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        conn.disconnect();
      }
    }
    return statusCode;
  }
}
