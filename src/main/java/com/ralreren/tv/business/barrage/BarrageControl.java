/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralreren.tv.business.barrage;

public class BarrageControl {

}
