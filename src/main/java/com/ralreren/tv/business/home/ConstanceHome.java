/*
 * Holds a shared string key for the home feature.
 */
package com.ralreren.tv.business.home;

public class ConstanceHome {
	public static final String TOP = "TOP";

}
