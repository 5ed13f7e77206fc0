package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.NumberItem;

/**
 * The assets content, variants and rendition can be associated with an Item
 * value. This item must be of type number.
 *
 * Represents a number value item. Contains the max- and minvalues that the item value can take.
 */
public class NumberItemImpl extends CommerceItemImpl implements NumberItem {
    public static final String _REV_ID_ = "$Revision: 307619 $";
    private int maxValue;
    private int minValue;

    /**
     * Takes max first, then min. Each must be a decimal int string, or parseInt throws
     * NumberFormatException and no item is made.
     */
    public NumberItemImpl(String max, String min) {
        maxValue = Integer.parseInt(max);
        minValue = Integer.parseInt(min);
    }

    /** @returns number as a type */
    public String getType() {
        return "number";
    }

    public int getMaxValue(){
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }
}
