/*
 * Fetches one list by id: the constructor records the id parameter, and execute deserializes the
 * reply as AssetList entries, demanding exactly one.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.ClientException;
import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.AssetList;

import java.util.List;

/**
 * Returns a single list with the specified ID.
 * The query returns a single list object.
 */
public class GetListQuery extends GenericQuery<AssetList> 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";
    
    private static final String NAME = "getList";
    private static final String PARAM_ID = "id";

    protected GetListQuery(RepositoryConnection conn, String id)
    {
        super(conn);
        addParameter(PARAM_ID, id);
    }

    @Override
    protected String getQueryName()
    {
        return NAME;
    }
    
    @Override
    public AssetList execute()
    {
        final List<AssetList> lst = getDeserializer().toLists(doExecute());
        // Both an empty reply and one with several lists raise ClientException, so the returned
        // list is never absent; for example, a reply of three lists fails instead of yielding the
        // first.
        if (lst.size() != 1)
        {
            throw new ClientException("Expected query to return exactly one list!");
        }
        return lst.get(0);
    }
}
