package com.ralreren.tv.business.topic.model;

import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.business.program.model.ProgramModel;

/**
 * An album of an album topic. It is a program, so a click opens the program page with it; its
 * cover comes under imageUrl.
 */
public class TopicAlbumModel extends ProgramModel {

    /**
     * The cover is only reachable when the album is typed as TopicAlbumModel, not as ProgramModel.
     */
    private ImageUrl imageUrl;

    public ImageUrl getImageUrl() {
        return imageUrl;
    }
}
