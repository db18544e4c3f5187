package com.letv.component.core.http.bean;

/**
 * Result of a request of the HTTP component: a type code (0 when the request went through, else
 * the failure code the requester sets) and the text of the reply.
 */
public class HttpResult {

    public int dataType;

    public String sourceData;
}
