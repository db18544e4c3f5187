package com.ralreren.tv.business.player.model;

import java.io.Serializable;

/**
 * Team statistics block of a card data entry.
 */
public class CardDataStaTeamModel implements Serializable {


}
