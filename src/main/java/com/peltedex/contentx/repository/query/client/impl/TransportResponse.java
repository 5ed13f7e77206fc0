package com.peltedex.contentx.repository.query.client.impl;

import java.util.List;
import java.util.Map;

/**
 * A TransportResponse contains the http responseheaders and body from a request
 * to the Repository Manager (RM).
 */
public interface TransportResponse {
    public static final String _REV_ID_ = "$Revision: 307619 $";
    /**
     * Repository headers read as ints by QueryResultBean. The status header decides whether a
     * query succeeded.
     */
    public static final String HEADER_QUERY_STATUS = "X-Peltedex-ContentX-Repository-Query-Status";
    public static final String HEADER_QUERY_LAST_ROW = "X-Peltedex-ContentX-Repository-Query-LastRow";
    public static final String HEADER_QUERY_NBR_ROWS = "X-Peltedex-ContentX-Repository-Query-NbrRows";
    public static final String HEADER_QUERY_TOTAL_ROWS = "X-Peltedex-ContentX-Repository-Query-TotalRows";

    public byte[] getData();

    public Map<String, List<String>> getHeaders();

    public String getHeader(String name);

    /**
     * Throws NumberFormatException both when the header is absent and when it is not an integer.
     */
    public int getIntHeader(String name) throws NumberFormatException;

    public int getStatus();

    /**
     * @return content-type header value, without its parameters
     */
    public String getContentType();

    /**
     * @return server encoding
     */
    public String getEncoding();
}
