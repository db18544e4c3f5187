package com.ralreren.tv.business.hour24.model;

import com.ralreren.tv.business.player.model.VideoModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The 24-hour news list: the videos in the order the API gives them.
 */
public class Hour24ListModel implements Serializable {

    /**
     * The field is public and mutable, so callers read and change the same list with no copy.
     */
    public ArrayList<VideoModel> entries;
}
