/*
 * Serializable base for response beans carrying the shared code, msg and timestamp fields.
 */
package com.ralreren.common.base;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 基类的Bean
 **/
@Keep
public abstract class BaseModel implements Serializable {

    public int code;
    public String msg;
    public String timestamp;
}
