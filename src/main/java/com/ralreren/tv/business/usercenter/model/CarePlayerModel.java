package com.ralreren.tv.business.usercenter.model;

import java.io.Serializable;

/**
 * A followed player: name, nationality, the game type he plays and his head picture's url.
 */
public class CarePlayerModel implements Serializable {

    private String name;
    private String nationality;
    private String gameFType;
    /**
     * This is a plain url string, not an ImageUrl like the search and topic models use.
     */
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getGameFType() {
        return gameFType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
