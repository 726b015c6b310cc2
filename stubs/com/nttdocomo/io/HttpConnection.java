/*
 * Stand-in for the DoJa phone platform: an HTTP connection, over java.net. A status other than 200
 * is an IOException.
 */
package com.nttdocomo.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DoJa declares HttpConnection as an interface; this stub is a class that wraps java.net's
 * HttpURLConnection.
 */
public class HttpConnection {
    private final HttpURLConnection connection;

    public HttpConnection(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
    }

    public void setRequestMethod(String method) throws IOException {
        connection.setRequestMethod(method);
    }

    public void connect() throws IOException {
        connection.connect();
        int status = connection.getResponseCode();
        if (status != 200) {
            throw new IOException("HTTP " + status + " for " + connection.getURL());
        }
    }

    public InputStream openInputStream() throws IOException {
        return connection.getInputStream();
    }

    public void close() {
        connection.disconnect();
    }
}
