package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.List;

/**
 * One competitor in a schedule entry, with its id, name, type, score and untyped section results.
 */
public class OlympicScheduleTableCompetitors implements Serializable{
    public int id;
    public String name;
    public String competitorType;
    public String score;
    public List<?> sectionResults;
}
