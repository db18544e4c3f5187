package com.letv.httpcoresdk.http.bean;

import java.io.Serializable;

/**
 * Base of every entity that an HttpTask parses from a response.
 */
public class LetvHttpBaseBean implements Serializable {
    /**
     * Fixed, so serialized entities keep reading back after a subclass changes.
     */
    private static final long serialVersionUID = 1L;
}
