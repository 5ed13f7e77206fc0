/*
 * Requests the UI field descriptions of one asset type, optionally narrowed to named fields, and
 * deserializes the reply into UIField objects.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.UIField;

import java.util.List;

/**
 * Get a list of all UI fields of an asset type, optionally restricted to
 * the supplied field names.
 */
public class GetUIFieldsQuery extends GenericQuery<List<UIField>> 
{
    public static final String _REV_ID_ = "$Revision: 340600 $";

    private static final String NAME = "getUIFields";
    
    public final static String PARAM_ASSET_NAME = "name";
    public final static String PARAM_FIELD_NAME = "field";

    protected GetUIFieldsQuery(RepositoryConnection conn, String assetType, String... fieldNames)
    {
        super(conn);
        addParameter(PARAM_ASSET_NAME, assetType);
        
        // Each field name gets its own addParameter call under the same key field; for example,
        // names a and b make two calls. With no varargs the loop is skipped and only the type is
        // sent, while an explicit null array throws NullPointerException.
        for (String s : fieldNames)
        {
        	addParameter(PARAM_FIELD_NAME, s);
        }
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }

    @Override
    public List<UIField> execute()
    {
        return getDeserializer().toUIFields(doExecute());
    }

}
