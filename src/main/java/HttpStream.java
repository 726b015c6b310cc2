/*
 * Opens an HTTP GET and returns its body as a DataInputStream that owns the connection, so closing
 * the stream also closes the connection.
 */
import com.nttdocomo.io.HttpConnection;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;

public final class HttpStream extends DataInputStream {
    public HttpConnection connection;

    public static DataInputStream open(String url) throws IOException {
        HttpConnection c = (HttpConnection) Connector.open(url);
        try {
            c.setRequestMethod("GET");
            c.connect();
            return new HttpStream(c.openInputStream(), c);
        } catch (IOException e) {
            c.close();
            throw e;
        }
    }

    public final void close() throws IOException {
        try {
            super.close();
        } finally {
            this.connection.close();
        }
    }

    private HttpStream(InputStream inputStream, HttpConnection httpConnection) throws IOException {
        super(inputStream);
        this.connection = httpConnection;
    }
}
