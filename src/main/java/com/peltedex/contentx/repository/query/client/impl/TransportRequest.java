package com.peltedex.contentx.repository.query.client.impl;

import java.util.List;
import java.util.Map;

/**
 * A transport request contains the http headers in a request to the Repository
 * Manger (RM). Also contains the Get or Post body.
 */
public interface TransportRequest {
    public static final String _REV_ID_ = "$Revision: 307619 $";

    /**
     * A non-null body makes the HTTP transport send a POST. Null means GET.
     */
    public byte[] getData();

    public void setData(byte[] data);

    /**
     * Each value in a list is sent as its own header line.
     */
    Map<String, List<String>> getHeaders();

    public void setHeaders(Map<String, List<String>> hdrs);

    public void addHeader(String name, String... values);

    /**
     * @return the socket read timeout in seconds
     */
    public int getTimeout();

    /**
     * @param timeout
     *            the timeout to set
     */
    public void setTimeout(int timeout);
}
