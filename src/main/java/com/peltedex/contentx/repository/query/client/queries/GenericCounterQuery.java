/*
 * Base for queries whose reply is read as a list of Counter objects; subclasses supply only the
 * query name and their parameters.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.Counter;

import java.util.List;

/**
 * Base implementation of the queries which looks up counters.
 */
public abstract class GenericCounterQuery extends GenericQuery<Object> {

    public static final String _REV_ID_ = "$Revision: 307619 $";

    protected GenericCounterQuery(RepositoryConnection connection) {
        super(connection);
    }    
    
    /**
     * The class is typed on Object, so this override can narrow the return type to List<Counter>,
     * as Java allows covariant returns.
     */
    @Override
    public List<Counter> execute() {
        return getDeserializer().toCounters(doExecute());
    }
}
