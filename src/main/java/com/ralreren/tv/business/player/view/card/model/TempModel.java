/*
 * An empty class with no fields or methods, so it holds no state.
 */
package com.ralreren.tv.business.player.view.card.model;

public class TempModel {
}
