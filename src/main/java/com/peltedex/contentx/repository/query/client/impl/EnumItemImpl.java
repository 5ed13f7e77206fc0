package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.EnumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The assets content, variants and rendition can be associated with an Item
 * value. This item must be of type enum.
 *
 * Represents a enum value item. Contains the different values that the enum can take.
 */
public class EnumItemImpl extends CommerceItemImpl implements EnumItem{
    public static final String _REV_ID_ = "$Revision: 307619 $";
    /**
     * Values keep the order they were added in, and duplicates are kept.
     */
    private List<String> enumValues = new ArrayList<String>();

    public EnumItemImpl() {
        // empty
    }

    /** @returns enum as a type */
    public String getType() {
        return "enum";
    }

    public List<String> getEnumValues(){
        // Returns the live list, so changes made by callers alter this item.
        return enumValues;
    }

    public void addEnumValue(String value){
        enumValues.add(value);
    }

}
