/*
 * Plain holder of per-player stat strings; unlike its sibling beans it is not Serializable.
 */
package com.ralreren.tv.business.playerandteam.model;

public class PlayerStats {
    public String date;
    public String matchs;
    public String shoot;
    public String assist;
    public String save;
    public String goal;
}
