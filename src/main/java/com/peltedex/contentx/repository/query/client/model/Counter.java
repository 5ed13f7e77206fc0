/*
 * Read-only view of a counter: a name, an integer count and a string value.
 */
package com.peltedex.contentx.repository.query.client.model;

public interface Counter  {
    /**
     * information of the revision.
     */
    static final String _REV_ID_ = "$Revision: 307619 $";

    public String getName();
    public int getCount();
    public String getValue();

}
