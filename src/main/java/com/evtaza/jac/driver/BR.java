package com.evtaza.jac.driver;

/**
 * Ids of the data-binding variables of the app's layouts (what the data-binding compiler writes as BR); the
 * same ids as DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
    public static final int _all = 0;

    public static final int isUsed = 1;
}
