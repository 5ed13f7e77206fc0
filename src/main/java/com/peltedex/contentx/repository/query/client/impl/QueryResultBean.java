/*
 * Reads the outcome of a query from the repository headers of a TransportResponse: its status, its
 * row counts and, on failure, the body as an error message. setResponse must be called before any
 * getter, because each getter reads the stored response. checkResponse turns a query status other
 * than OK into a ClientException that reports both the query status and the HTTP status.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.ClientException;
import com.peltedex.contentx.repository.query.client.QueryResult;

import java.io.UnsupportedEncodingException;

public class QueryResultBean implements QueryResult {

    public static final String _REV_ID_ = "$Revision: 307619 $";
    /**
     * Compared with the query status header, not with the HTTP status code.
     */
    private int STATUS_OK = 200;
    private TransportResponse response;
    private String errorMessage;

    public QueryResultBean() {
        // empty
    }

    public void setResponse(TransportResponse response) {
        this.response = response;
    }

    /**
     * Returns the response body as error text when the query status is not OK.
     */
    public String getErrorMessage() {

        // Decoded once and cached. It stays null when the status is OK, when the body is absent or
        // when the charset name is unsupported. If the response has no charset, ISO-8859-1 is
        // used.
        if (errorMessage == null && getStatusCode() != STATUS_OK && response.getData() != null) {
            try {
                errorMessage = new String(response.getData(), (response.getEncoding() != null ? response.getEncoding()
                        : "iso-8859-1"));

            } catch (UnsupportedEncodingException ex) {
                // ignore this
            }

        }

        return errorMessage;
    }

    /**
     * {@inheritDoc}
     */
    public int getNbrRows() {
        // Like the other row getters, this throws NumberFormatException when the header is missing
        // or not an integer.
        return response.getIntHeader(TransportResponse.HEADER_QUERY_NBR_ROWS);
    }

    /**
     * {@inheritDoc}
     */
    public int getLastRow() {
        return response.getIntHeader(TransportResponse.HEADER_QUERY_LAST_ROW);
    }

    /**
     * {@inheritDoc}
     */
    public int getTotalRows() {
        return response.getIntHeader(TransportResponse.HEADER_QUERY_TOTAL_ROWS);
    }

    /**
     * @return the query status header value, or -1 if it is missing or not a number
     */
    public int getStatusCode() {
        // Since -1 never equals STATUS_OK, a missing or malformed status header makes
        // checkResponse fail.
        try {
            return response.getIntHeader(TransportResponse.HEADER_QUERY_STATUS);

        } catch (NumberFormatException nfe) {
            return -1;
        }
    }

    /** @throws ClientException */
    public void checkResponse() throws ClientException {
        if (getStatusCode() != STATUS_OK) {
            throw new ClientException("Query request failed, status: " + getStatusCode() + ", error message: "
                    + getErrorMessage() + ", HTTP response code: " + response.getStatus());
        }
    }
}
