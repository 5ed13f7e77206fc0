/*
 * Builds the encoded body once at construction, plain parameters first and list parameters after,
 * and stores it as UTF-8 bytes together with the headers a transport needs. Headers are a
 * name-to-values map kept in insertion order, so Content-Type is added before the optional request
 * id header. The setters let a caller replace the body, the headers or the timeout afterwards.
 */
package com.peltedex.contentx.repository.query.client.impl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A query request to the repository: the query parameters are sent as an
 * {@code application/x-www-form-urlencoded} POST body, one field per value, a
 * {@code null} value as the bare parameter name.
 */
public class RepositoryRequest implements TransportRequest {
    public static final String _REV_ID_ = "$Revision: 307619 $";
    public static final String HEADER_REQUEST_ID = "X-Peltedex-ContentX-Repository-Query-RequestId";
    private static final String UTF_8 = "UTF-8";

    private byte[] data;
    private Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
    private int timeout;

    public RepositoryRequest(String requestId, Map<String, List<String>> parameters,
            Map<String, List<String>> listParameters) {
        StringBuilder body = new StringBuilder();
        try {
            appendFields(body, parameters);
            appendFields(body, listParameters);
            data = body.toString().getBytes(UTF_8);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        if (requestId != null) {
            addHeader(HEADER_REQUEST_ID, requestId);
        }
    }

    private static void appendFields(StringBuilder body, Map<String, List<String>> fields)
            throws UnsupportedEncodingException {
        // A null map or a null value list fails with NullPointerException; an empty list adds
        // nothing.
        for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
            for (String value : entry.getValue()) {
                // An ampersand precedes every field except the first across both maps, e.g.
                // a=[x,y] then b=[null] give a=x&a=y&b.
                if (body.length() > 0) {
                    body.append('&');
                }
                // URLEncoder turns a space into '+', so "a b" becomes a+b.
                body.append(URLEncoder.encode(entry.getKey(), UTF_8));
                if (value != null) {
                    body.append('=').append(URLEncoder.encode(value, UTF_8));
                }
            }
        }
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> hdrs) {
        this.headers = hdrs;
    }

    public void addHeader(String name, String... values) {
        // A repeated name appends to its existing list instead of replacing it.
        List<String> hValues = headers.get(name);

        if (hValues == null) {
            hValues = new ArrayList<String>();
            headers.put(name, hValues);
        }

        for (String value : values) {
            hValues.add(value);
        }
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
