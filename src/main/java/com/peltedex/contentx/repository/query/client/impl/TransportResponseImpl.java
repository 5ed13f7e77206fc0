/*
 * Stores an HTTP reply: its status, its body bytes, its multi-valued headers, and the content type
 * and charset parsed from them. Headers are kept as a map from name to a list of values.
 * Single-value lookups return the first value, and the integer lookup turns a missing header into
 * a NumberFormatException.
 */
package com.peltedex.contentx.repository.query.client.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Basic implementation of TransportResponse.
 */
public class TransportResponseImpl implements TransportResponse {

    public static final String _REV_ID_ = "$Revision: 307619 $";
    private byte[] data;
    private Map<String, List<String>> headers;
    private int status;
    private String contentType;
    private String charset;

    public TransportResponseImpl() {
        headers = new HashMap<String, List<String>>();
    }

    /**
     * {@inheritDoc}
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getHeader(String name) {
        // The lookup is case-sensitive, so the name must match the case used when the header was
        // added; with several values, the first one added wins.
        return (getHeaders().get(name) != null ? getHeaders().get(name).get(0) : null);
    }

    public int getIntHeader(String name) throws NumberFormatException {
        String value = getHeader(name);
        if (value == null) {
            // A missing header is reported as a NumberFormatException so callers can handle
            // missing and malformed values alike, as QueryResultBean.getStatusCode does by
            // returning -1.
            throw new NumberFormatException("Header: " + name + " has no value!");
        }
        return Integer.parseInt(value);
    }

    public void addHeader(String name, String... values) {
        List<String> hValues = headers.get(name);

        // Creates the value list on a name's first use; later calls append to it and keep repeated
        // values.
        if (hValues == null) {
            hValues = new ArrayList<String>();
            headers.put(name, hValues);
        }

        for (String value : values) {
            hValues.add(value);
        }
    }

    /**
     * {@inheritDoc}
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getEncoding() {
        // Returns the charset stored by setCharset; the name getEncoding comes from the interface.
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
