package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The form data of a created order, as the trade-info answers send it.
 */
@Keep
public class TradeInfoParam implements Serializable {

}
