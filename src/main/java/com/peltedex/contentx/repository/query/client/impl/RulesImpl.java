/*
 * Holds three lists of rule strings, all-of, any-of and none-of, which are filled through
 * package-private add methods and exposed read-only.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Rules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class RulesImpl implements Rules {

    public static final String _REV_ID_ = "$Revision: $";
    private static final long serialVersionUID = 3855273197436786386L;

    private List<String> allOf;
    private List<String> anyOf;
    private List<String> noneOf;

    /**
     * Constructor
     */
    public RulesImpl() {
        allOf = new ArrayList<String>();
        anyOf = new ArrayList<String>();
        noneOf = new ArrayList<String>();
    }

    /**
     * {@inheritDoc}
     */
    public List<String> getAllOf() {
        // An unmodifiable view: callers cannot change it, but later additions through addAllOf
        // still show up in it.
        return Collections.unmodifiableList(allOf);
    }

    /**
     * {@inheritDoc}
     */
    public List<String> getAnyOf() {
        return Collections.unmodifiableList(anyOf);
    }

    /**
     * {@inheritDoc}
     */
    public List<String> getNoneOf() {
        return Collections.unmodifiableList(noneOf);
    }

    /**
     * Appends the rule as given, keeping order and duplicates.
     */
    void addAllOf(String rule) {
        allOf.add(rule);
    }

    void addAnyOf(String rule) {
        anyOf.add(rule);
    }

    void addNoneOf(String rule) {
        noneOf.add(rule);
    }

}
