package com.peltedex.contentx.repository.query.client.impl;

/**
 * Sends one request and returns its status, headers and body as one response object.
 */
public interface TransportManager {
    public static final String _REV_ID_ = "$Revision: 307619 $";

    /**
     * @param req
     *            polymorphic request (get or post)
     * @return uniform response (header+data)
     */
    public TransportResponse execute(TransportRequest req);
}
