// Stand-in for the Hikvision open player SDK's HikVideoPlayer (the device player and its decoder
// are not available here): startRealPlay only checks that the rtsp stream answers. It connects to
// the URL's host:port (554 by default, 2 s timeout) and sends an RTSP OPTIONS request; a
// "RTSP/1.0 200" reply counts as playing (SUCCESS through the callback, returns true) and the
// connection is held until stopPlay. Anything else (unparseable URL, refused, timeout, other reply)
// returns false with getLastError() = ERROR_STREAM_UNREACHABLE (0x10000001). Nothing is decoded or
// drawn on the SurfaceTexture.
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class HikVideoPlayer {
    /** The error code of a stream that could not be reached (shown by the app as "10000001"). */
    public static final int ERROR_STREAM_UNREACHABLE = 0x10000001;

    private static final int DEFAULT_PORT = 554;
    private static final int TIMEOUT_MS = 2000;

    private volatile SurfaceTexture surfaceTexture;
    private volatile Socket socket;
    private volatile int lastError;

    HikVideoPlayer() {
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    /**
     * Blocks while connecting, so call it on a worker thread.
     */
    public boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
        stopPlay();
        Socket s = new Socket();
        try {
            String[] hostPort = parseHostPort(url);
            s.connect(new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])), TIMEOUT_MS);
            s.setSoTimeout(TIMEOUT_MS);
            OutputStream out = s.getOutputStream();
            String request = "OPTIONS " + url + " RTSP/1.0\r\n"
                    + "CSeq: 1\r\n"
                    + "User-Agent: HikVideoPlayer stand-in\r\n"
                    + "\r\n";
            out.write(request.getBytes("UTF-8"));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String statusLine = in.readLine();
            if (statusLine == null || !statusLine.startsWith("RTSP/1.0 200")) {
                throw new IOException("no RTSP/1.0 200 reply: " + statusLine);
            }
        } catch (Exception e) {
            closeQuietly(s);
            lastError = ERROR_STREAM_UNREACHABLE;
            return false;
        }
        socket = s;
        lastError = 0;
        if (callback != null) {
            callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
        }
        return true;
    }

    public boolean stopPlay() {
        Socket s = socket;
        socket = null;
        if (s == null) {
            return false;
        }
        closeQuietly(s);
        return true;
    }

    public int getLastError() {
        return lastError;
    }

    /** "rtsp://[user[:pass]@]host[:port][/path...]" to {host, port}. */
    private static String[] parseHostPort(String url) {
        String prefix = "rtsp://";
        if (url == null || !url.regionMatches(true, 0, prefix, 0, prefix.length())) {
            throw new IllegalArgumentException("not an rtsp URL");
        }
        String rest = url.substring(prefix.length());
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String authority = rest.substring(0, end);
        int at = authority.lastIndexOf('@');
        if (at >= 0) {
            authority = authority.substring(at + 1);
        }
        String host;
        String port = String.valueOf(DEFAULT_PORT);
        if (authority.startsWith("[")) {
            int close = authority.indexOf(']');
            if (close < 0) {
                throw new IllegalArgumentException("bad IPv6 host");
            }
            host = authority.substring(1, close);
            String after = authority.substring(close + 1);
            if (after.startsWith(":") && after.length() > 1) {
                port = after.substring(1);
            }
        } else {
            int colon = authority.indexOf(':');
            if (colon >= 0) {
                host = authority.substring(0, colon);
                if (colon + 1 < authority.length()) {
                    port = authority.substring(colon + 1);
                }
            } else {
                host = authority;
            }
        }
        int portNumber = Integer.parseInt(port);
        if (host.isEmpty() || portNumber < 1 || portNumber > 65535) {
            throw new IllegalArgumentException("bad host or port");
        }
        return new String[]{host, String.valueOf(portNumber)};
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
