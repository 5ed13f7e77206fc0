/*
 * Base for queries whose reply becomes a list of AssetList objects: subclasses set the query name
 * and filters, the paging setters add parameters, and execute runs doExecute and deserializes the
 * result as lists.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.AssetList;

import java.util.List;

/**
 * Base implementation of the queries which looks up list objects.
 */
public abstract class GenericListsQuery extends GenericQuery<List<AssetList>>
{
    public static final String _REV_ID_ = "$Revision: 307619 $";

    protected GenericListsQuery(RepositoryConnection connection)
    {
        super(connection);
    }    
    
    @Override
    public List<AssetList> execute()
    {
        return getDeserializer().toLists(doExecute());
    }

    /**
     * Set paging before execute; values added afterwards do not change a request already sent.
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
