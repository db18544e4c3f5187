package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Answer to submitting the phone number of an order: whether it was accepted.
 */
@Keep
public class SubmitResultModel implements Serializable {

    /**
     * This is false when the reply omits it, which reads as not accepted.
     */
    private boolean result;

    public boolean isResult() {
        return result;
    }

}
