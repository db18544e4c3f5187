/*
 * Abstract map from string keys to values of any type, used for request parameters.
 */
package com.letv.httpcoresdk.http.impl;

import java.util.HashMap;

public abstract class LetvBaseParameter extends HashMap<String, Object>
{
    private static final long serialVersionUID = 1L;
}
