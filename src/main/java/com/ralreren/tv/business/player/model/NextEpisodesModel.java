/*
 * Serializable pair of neighbouring episodes, next and prev. Each is set through its own setter,
 * and either may be left null.
 */
package com.ralreren.tv.business.player.model;

import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.io.Serializable;

public class NextEpisodesModel implements Serializable{
    private EpisodeModel next;
    private EpisodeModel prev;

    public EpisodeModel getNext() {
        return next;
    }

    public void setNext(EpisodeModel next) {
        this.next = next;
    }

    public EpisodeModel getPrev() {
        return prev;
    }

    public void setPrev(EpisodeModel prev) {
        this.prev = prev;
    }
}
