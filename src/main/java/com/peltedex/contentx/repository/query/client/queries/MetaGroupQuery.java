/*
 * Groups by one meta data field and reads the reply as counters; optional owner, type and language
 * filters are added through the public methods before execute.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

public class MetaGroupQuery extends GenericCounterQuery 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";

    private static final String NAME = "metaGroup";
	private static final String PARAM_META = "meta";
    private static final String PARAM_OWNER_ID = "ownerId";
	private static final String PARAM_TYPE = "type";
	public static final String PARAM_MULTILANGUAGE = "lang";

    protected MetaGroupQuery(RepositoryConnection connection, String meta)
    {
        super(connection);
        // The field name travels inside the key with a null value; for example, meta genre gives
        // the key meta:genre. The cast selects the String overload of addParameter.
        addParameter(PARAM_META+":"+meta, (String)null);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }
    
    /**
     * Filter meta data by owner ID.
     *
     * @param ownerId
     */
    public void addOwnerIdParameter(String ownerId) {
        addParameter(PARAM_OWNER_ID, ownerId);
    }
    public void addTypeParameter(String type) {
        addParameter(PARAM_TYPE, type);
    }

    @Override
    public void addLanguage(String lang)
    {
    	addListParameter(PARAM_MULTILANGUAGE, lang);
    }
}
