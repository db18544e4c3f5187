/*
 * Serializable page of live episodes: a count, a page number and the entries.
 */
package com.ralreren.tv.business.player.model;

import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.io.Serializable;
import java.util.ArrayList;

public class LivePlayerModel implements Serializable{
	public int count;
	public int page;
	public ArrayList<EpisodeModel> entries;
}
