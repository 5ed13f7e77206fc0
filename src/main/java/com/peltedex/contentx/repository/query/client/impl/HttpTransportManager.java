/*
 * Sends one TransportRequest to a fixed endpoint over HttpURLConnection and packs the reply into a
 * TransportResponseImpl. The request is a POST when it carries a body and a GET otherwise. Its
 * headers are copied value by value, and redirects are not followed. The status, body and headers
 * are filled in first, and the content type and charset come last because they are read back from
 * the stored headers. A refused connection becomes a RepositoryConnectionException; other I/O
 * failures become a ClientException.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.ClientException;
import com.peltedex.contentx.repository.query.client.RepositoryConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpTransportManager implements TransportManager {
    public static final String _REV_ID_ = "$Revision: 307619 $";
    private String endpoint;

    public HttpTransportManager(String endpoint) {
        this.endpoint = endpoint;
    }

    /** {@inheritDoc} */
    public TransportResponse execute(TransportRequest req) {
        try {

            URL url = new URL(endpoint);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (req.getTimeout() > 0) {
                // The request timeout is in seconds, so 30 becomes a 30000 ms read timeout; zero
                // or a negative value leaves the connection's default.
                conn.setReadTimeout(req.getTimeout() * 1000);
            }
            boolean isPost = req.getData() != null;

            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod(isPost ? "POST" : "GET");

            // set headers tuple by tuple:
            for (Map.Entry<String, List<String>> entry : req.getHeaders().entrySet()) {
                for (String value : entry.getValue()) {
                    conn.addRequestProperty(entry.getKey(), value);
                }
            }

            if (isPost) {
                conn.setDoOutput(true);
                // The body has to be written before connect and getResponseCode, and setDoOutput
                // must be set first or getOutputStream is refused.
                conn.getOutputStream().write(req.getData());
            }

            conn.connect();

            TransportResponseImpl resp = new TransportResponseImpl();

            resp.setStatus(conn.getResponseCode());

            try {
                resp.setData(getContent(conn.getInputStream(), conn.getContentLength()));
            } catch (IOException e) {
                // An error status usually makes getInputStream throw; the body is then left null
                // and the response is still returned. A read failure counts as an error only on a
                // 200 reply.
                if (resp.getStatus() == 200) {
                    throw new ClientException(e);
                }
            }

            // Walks header fields by index until none remain, skipping the entry whose key is
            // null, which is the HTTP status line.
            for (int i = 0; conn.getHeaderField(i) != null; i++) {
                String name = conn.getHeaderFieldKey(i);
                String value = conn.getHeaderField(i);

                if (name != null) {
                    resp.addHeader(name, value);
                }
            }

            // Set content-type and charset on the response for later reference.
            String contentType = resp.getHeader("Content-Type");
            if (contentType != null) {
                ContentTypeParser parser = new ContentTypeParser(contentType);
                resp.setContentType(parser.getContentType());
                resp.setCharset(parser.getCharset());
            }

            return resp;

        } catch (java.io.IOException e) {
            if (e instanceof ConnectException) {
                throw new RepositoryConnectionException("No response to request -- " + endpoint);

            } else {
                throw new ClientException(e);

            }
        }
    }

    /**
     * Reads the whole body, exactly {@code length} bytes when the length is known.
     */
    private byte[] getContent(InputStream in, int length) throws IOException {
        // With a known Content-Length, this fills a buffer of exactly that size. Reads of 6 and
        // then 4 bytes for length 10 bring off to 10, and the next read of zero bytes ends the
        // loop. An early end of stream leaves off short, which makes the next check throw.
        if (length != -1) {
            byte[] buf = new byte[length];
            int off = 0;
            int n = 0;
            while ((n = in.read(buf, off, length - off)) > 0) {
                off += n;
            }
            if (off != length) {
                throw new IllegalStateException("read to few bytes");
            }
            return buf;
        } else {
            // When the length is unknown (-1), the body is copied in 4096-byte chunks until the
            // end of the stream.
            byte[] buf = new byte[4096];
            int n;
            ByteArrayOutputStream arr = new ByteArrayOutputStream();
            while ((n = in.read(buf)) > 0) {
                arr.write(buf, 0, n);
            }
            return arr.toByteArray();
        }

    }

}
