package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The original package that a VIP package was derived from, as the package list sends it.
 */
@Keep
public class OriginalMeal implements Serializable {

}
