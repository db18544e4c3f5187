/*
 * Holds one team entry: a numeric id, a logo string and a name; serializable.
 */
package com.ralreren.tv.business.playerandteam.model;

import java.io.Serializable;

public class AllTeamBean implements Serializable {
    public int id;
    public String logo;
    public String name;
}
