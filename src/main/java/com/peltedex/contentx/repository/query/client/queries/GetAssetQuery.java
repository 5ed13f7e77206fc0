/*
 * Fetches one asset by id: the constructor stores the id as a parameter, and execute deserializes
 * the reply as an asset list and insists that it holds exactly one entry.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.ClientException;
import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.Asset;

import java.util.List;

/**
 * Returns a single asset with the specified ID.
 * The query returns a single asset object.
 */
public class GetAssetQuery extends GenericQuery<Asset> 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";
    
    private static final String NAME = "getAsset";
    private static final String PARAM_ID = "id";

    protected GetAssetQuery(RepositoryConnection connection, String id)
    {
        super(connection);
        addParameter(PARAM_ID, id);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }
    
    @Override
    public Asset execute()
    {
        final List<Asset> lst = getDeserializer().toAssets(doExecute());
        // Zero matches and more than one match both raise ClientException, so callers never get
        // null or an arbitrary pick; for example, a reply holding two assets fails rather than
        // returning the first.
        if (lst.size() != 1)
        {
            throw new ClientException("Expected query to return exactly one asset!");
        }
        return lst.get(0);
    }
}
