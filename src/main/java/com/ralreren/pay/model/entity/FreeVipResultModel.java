package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Answer to claiming free VIP time: code 0 means the claim was granted, any other code that
 * it was not.
 */
@Keep
public class FreeVipResultModel implements Serializable {

    /**
     * A reply without this field leaves code at 0, which reads as granted.
     */
    private int code;

    public int getCode() {
        return code;
    }

}
