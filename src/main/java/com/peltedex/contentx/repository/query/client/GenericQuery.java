/*
 * Base for repository queries. Subclasses collect request parameters in two ordered maps, name
 * their query through getQueryName, and build execute on top of doExecute. doExecute stamps the
 * query name into the parameters and asks the connection to turn this object's request id and both
 * maps into a transport request. It then sends that request through the connection's transport
 * manager and stores the response in a result bean, which checks it for server errors. A flag
 * parameter is stored as a key holding a null value, and the only-available flag is switched on
 * from construction.
 */
package com.peltedex.contentx.repository.query.client;

import com.peltedex.contentx.repository.query.QueryParameters;
import com.peltedex.contentx.repository.query.client.impl.Deserializer;
import com.peltedex.contentx.repository.query.client.impl.QueryResultBean;
import com.peltedex.contentx.repository.query.client.impl.TransportManager;
import com.peltedex.contentx.repository.query.client.impl.TransportRequest;
import com.peltedex.contentx.repository.query.client.impl.TransportResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic query class that all API query types inherit from.
 * 
 * 
 */
public abstract class GenericQuery<X> {
	public static final String	_REV_ID_		= "$Revision: 307619 $";

	private static final String	PARAM_QUERY		= "query";

	/**
	 * Maps each parameter name to its values in first-insertion order. For a flag, the presence of
	 * the key means the flag is on; the value is null.
	 */
	private Map<String, List<String>> parameters;
	private String requestId;
	/**
	 * Kept apart from parameters and handed to the transport request as a separate map.
	 */
	private Map<String, List<String>> listParameters;

	/**
	 * Null until the first doExecute, and getResult throws until then.
	 */
	private QueryResultBean result;
	private RepositoryConnection connection;


	protected GenericQuery(RepositoryConnection connection) {
		this.connection = connection;
		this.parameters = new LinkedHashMap<String, List<String>>();
		this.listParameters = new LinkedHashMap<String, List<String>>();
		// Example: a fresh query's parameters hold onlyAvailable -> [null] until
		// setOnlyAvailable(false) removes the key.
		setParameter(QueryParameters.PARAM_ONLY_AVAILABLE);
	}


	protected void addParameter(String name, String... values) {
		addParameter(name, Arrays.asList(values));
	}


	protected void addParameter(String name, int... values) {
		String[] sValues = new String[values.length];
		for (int i = 0; i < sValues.length; i++) {
			sValues[i] = String.valueOf(values[i]);
		}
		addParameter(name, sValues);
	}


	/**
	 * Appends rather than replaces: adding "tag" with "Rock" and then "Pop" leaves "tag" -> [Rock,
	 * Pop]. An empty values list still creates the key, which makes isParameterSet return true for
	 * it.
	 */
	protected void addParameter(String name, List<String> values) {
		List<String> pValues = parameters.get(name);

		if (pValues == null) {
			pValues = new ArrayList<String>();
			parameters.put(name, pValues);
		}

		for (String value : values) {
			pValues.add(value);
		}
	}


	protected void addListParameter(String name, String... values) {
		addListParameter(name, Arrays.asList(values));
	}


	/**
	 * Follows the same appending rule as addParameter, but writes into the list-parameter map.
	 */
	protected void addListParameter(String name, List<String> values) {
		List<String> pValues = listParameters.get(name);
		if (pValues == null) {
			pValues = new ArrayList<String>();
			listParameters.put(name, pValues);
		}

		for (String value : values) {
			pValues.add(value);
		}
	}


	protected Map<String, List<String>> getListParameters() {
		return this.listParameters;
	}


	protected List<String> getListParameterValues(String name) {
		return this.listParameters.get(name);
	}


	protected TransportResponse doExecute() {
		TransportResponse response;

		// The bean is replaced before sending. If the transport call throws, getResult returns
		// this fresh bean instead of the "not executed" error.
		result = new QueryResultBean();

		// Removing the key first keeps a single query value when the same object is executed more
		// than once.
		unsetParameter(PARAM_QUERY);
		addParameter(PARAM_QUERY, getQueryName());

		TransportManager mgr = connection.getTransportMgr();

		// The connection reads this query's maps at this moment, so parameters added afterwards do
		// not affect this request.
		TransportRequest request = connection.getTransportRequest(this);

		response = mgr.execute(request);
		result.setResponse(response);

		// Check if the response contains an error message from the server, in that case
		// an exception is thrown.
		result.checkResponse();

		return response;
	}


	public abstract X execute() throws ClientException;


	public QueryResult getResult() {
		if (result == null) {
			throw new ClientException("Query is not executed yet");
		}
		return result;
	}


	protected String getParameter(String name) {
		List<String> values = parameters.get(name);
		// Returns only the first value. Flags hold null, so this returns null for them as well;
		// isParameterSet is the check for a flag.
		return values != null ? values.get(0) : null;
	}


	protected List<String> getParameterValues(String name) {
		return parameters.get(name);
	}


	protected Map<String, List<String>> getParameters() {
		return parameters;
	}


	protected abstract String getQueryName();


	public String getRequestId() {
		return requestId;
	}


	/**
	 * Because this appends, a second call adds a second device id rather than replacing the first.
	 */
	public void setDeviceId(String deviceId) {
		addParameter(QueryParameters.PARAM_DEVICE_ID, deviceId);
	}


	public void setOnlyAvailable(boolean b) {
		if (b) {
			setParameter(QueryParameters.PARAM_ONLY_AVAILABLE);
		} else {
			unsetParameter(QueryParameters.PARAM_ONLY_AVAILABLE);
		}
	}


	public void setClearCache(boolean b) {
		if (b) {
			setParameter(QueryParameters.PARAM_CLEAR_CACHE);
		} else {
			unsetParameter(QueryParameters.PARAM_CLEAR_CACHE);
		}
	}


	public void setNoCache(boolean b) {
		if (b) {
			setParameter(QueryParameters.PARAM_NO_CACHE);
		} else {
			unsetParameter(QueryParameters.PARAM_NO_CACHE);
		}
	}


	public void setDebugMode(boolean b) {
		if (b) {
			setParameter(QueryParameters.PARAM_DEBUG);
		} else {
			unsetParameter(QueryParameters.PARAM_DEBUG);
		}
	}


	/**
	 * Each call adds one more value under the same language key.
	 */
	public void addLanguage(String lang) {
		addParameter(QueryParameters.PARAM_MULTILANGUAGE, lang);
	}


	protected boolean isParameterSet(String name) {
		return parameters.get(name) != null;
	}


	protected void setParameter(String name) {
		// Casting null to String selects the varargs overload, so the stored list gets one null
		// element. Calling this twice stores [null, null].
		addParameter(name, (String)null);
	}


	/**
	 * Replaces the whole map. Later add calls write into the given map itself, and no copy is
	 * made.
	 */
	protected void setParameters(Map<String, List<String>> parameters) {
		this.parameters = parameters;
	}


	protected void setListParameters(Map<String, List<String>> parameters) {
		this.listParameters = parameters;
	}


	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}


	protected void unsetParameter(String name) {
		parameters.remove(name);
	}


	protected Deserializer getDeserializer() {
		return connection.getDeserializer();
	}
}
