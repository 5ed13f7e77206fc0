/*
 * Base for queries whose reply becomes a list of Category objects: subclasses give the query name
 * and filters, the paging setters add parameters, and execute sends the request via doExecute and
 * turns the raw result into categories.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.Category;

import java.util.List;

/**
 * Base implementation of the queries which looks up category objects.
 */
public abstract class GenericCategoriesQuery extends GenericQuery<List<Category>> 
{
    public static final String _REV_ID_ = "$Revision: 138505 $";

    protected GenericCategoriesQuery(RepositoryConnection connection)
    {
        super(connection);
    }    
    
    @Override
    public List<Category> execute()
    {
        return getDeserializer().toCategories(doExecute());
    }

    /**
     * Like the other paging setters, call this before execute, or the row limit plays no part in
     * that request.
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
