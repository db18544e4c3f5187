package com.letv.lepaysdk.utils;

import java.util.HashMap;

/**
 * String map of the cashier's skin values (colour names to colour strings), shared by every
 * TradeInfo.
 */
public class CacheMap extends HashMap<String, String> {

    /**
     * Kept fixed, since HashMap, and so this subclass, is Serializable.
     */
    private static final long serialVersionUID = 1L;
}
