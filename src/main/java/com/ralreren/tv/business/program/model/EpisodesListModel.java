/*
 * Serializable page of episode results with a total count, a page number and episode groups by
 * month.
 */
package com.ralreren.tv.business.program.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EpisodesListModel implements Serializable {
    public int count;
    public int page;
    public ArrayList<MonthEpisodes> entries;
}
