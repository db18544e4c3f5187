package com.ralreren.tv.business.channel.model;

import java.io.Serializable;

/**
 * One tag on a schedule entry, made of an id and a name.
 */
public class OlympicScheduleTableTags implements Serializable {
    public int id;
    public String name;
}
