/*
 * Fetches devices for a set of ids and returns them as a list, deserialized from the raw reply of
 * doExecute.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.ClientException;
import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.Device;

import java.util.List;

/**
 * Get a list of devices with the specified IDs.
 */
public class GetDevicesQuery extends GenericQuery<List<Device>> 
{
    public static final String _REV_ID_ = "$Revision: $";

    private static final String NAME = "getDevices";
    private static final String PARAM_ID = "id";

    protected GetDevicesQuery(RepositoryConnection connection, String[] ids)
    {
        super(connection);
        
        // The whole id array is passed in one addParameter call under the key id.
        addParameter(PARAM_ID, ids);
    }
    
    @Override
    public List<Device> execute() throws ClientException
    {
        // Any number of devices is accepted, including none; there is no size check like the one
        // in the single-object queries.
        return getDeserializer().toDevices(doExecute());
    }
    
    @Override
    protected String getQueryName() {
        return NAME;
    }
}
