package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.DatetimeItem;

/**
 * The assets content, variants and rendition can be associated with an Item
 * value. This item must be of type datetime.
 */
public class DatetimeItemImpl extends CommerceItemImpl implements DatetimeItem {

    public static final String _REV_ID_ = "$Revision: 307619 $";

    public DatetimeItemImpl() {
        // empty
    }

    /** @returns datetime as a type */
    public String getType() {
        // Fixed type tag for this item kind. It depends on no state and is never null.
        return "datetime";
    }
}
