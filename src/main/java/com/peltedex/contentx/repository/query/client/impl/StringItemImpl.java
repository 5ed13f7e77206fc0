package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.StringItem;

/**
 * The assets content, variants and rendition can be associated with an Item
 * value. This item must be of type string.
 */
public class StringItemImpl extends CommerceItemImpl implements StringItem {
    public static final String _REV_ID_ = "$Revision: 307619 $";

    public StringItemImpl() {
        // empty
    }

    /** @returns string as a type */
    public String getType() {
        // Fixed type tag for this item kind. It depends on no state and is never null.
        return "string";
    }
}
