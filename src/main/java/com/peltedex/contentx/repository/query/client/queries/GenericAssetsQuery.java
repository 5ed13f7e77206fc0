/*
 * Base for queries whose reply becomes a list of Asset objects: a subclass supplies the query name
 * and filters, the paging setters add parameters, and execute sends the request through doExecute
 * and deserializes the raw result into assets.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.Asset;

import java.util.List;

/**
 * Base implementation of the queries which looks up asset objects.
 */
public abstract class GenericAssetsQuery extends GenericQuery<List<Asset>> 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";

    protected GenericAssetsQuery(RepositoryConnection connection)
    {
        super(connection);
    }    
    
    @Override
    public List<Asset> execute()
    {
        return getDeserializer().toAssets(doExecute());
    }

    /**
     * Paging values only affect a request if they are set before execute runs.
     */
    public void setMaxRows(int rows)
    {
        addParameter("maxRows", rows);
    }

    public void setNbrRows(int rows)
    {
        addParameter("nbrRows", rows);
    }

    public void setStartRow(int row)
    {
        addParameter("startRow", row);
    }
}
