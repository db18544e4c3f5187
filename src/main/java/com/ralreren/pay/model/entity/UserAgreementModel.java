package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The text of the membership user agreement.
 */
@Keep
public class UserAgreementModel implements Serializable {

    /**
     * Unlike ProductBean's strings, this has no default and is null when the reply omits it.
     */
    private String content;

    public String getContent() {
        return content;
    }

}
