/*
 * Holds the transport manager and deserializer shared by every query created against one
 * repository. The public constructor wraps an endpoint in an HTTP transport manager, while the
 * protected one accepts any manager. GenericQuery.doExecute reaches both through the
 * package-private accessors, along with a request built by getTransportRequest.
 */
package com.peltedex.contentx.repository.query.client;

import com.peltedex.contentx.repository.query.client.impl.Deserializer;
import com.peltedex.contentx.repository.query.client.impl.DeserializerImpl;
import com.peltedex.contentx.repository.query.client.impl.HttpTransportManager;
import com.peltedex.contentx.repository.query.client.impl.RepositoryRequest;
import com.peltedex.contentx.repository.query.client.impl.TransportManager;
import com.peltedex.contentx.repository.query.client.impl.TransportRequest;

/**
 * A connection to a repository.
 * 
 * 
 */
public class RepositoryConnection {
	public static final String	_REV_ID_			= "$Revision: 307619 $";

	private TransportManager	transportMgr;
	private Deserializer		deserializer;


	public RepositoryConnection(String endpoint) {
		this(new HttpTransportManager(endpoint));
	}


	/**
	 * Creates a connection that uses the given transport manager.
	 */
	protected RepositoryConnection(TransportManager transportManager) {
		this.transportMgr = transportManager;
		this.deserializer = new DeserializerImpl();
	}


	TransportManager getTransportMgr() {
		return transportMgr;
	}


	Deserializer getDeserializer() {
		return deserializer;
	}


	/**
	 * Passes the query's maps exactly as its getters return them, together with its request id, so
	 * the request reflects the query state at the time of this call.
	 */
	TransportRequest getTransportRequest(GenericQuery<?> q) {
		return new RepositoryRequest(q.getRequestId(), q.getParameters(), q.getListParameters());
	}

}
