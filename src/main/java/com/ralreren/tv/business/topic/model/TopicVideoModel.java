package com.ralreren.tv.business.topic.model;

import com.ralreren.tv.business.player.model.VideoModel;

/**
 * A video of a topic package; the play bill reads it as the VideoModel it is.
 */
public class TopicVideoModel extends VideoModel {
}
