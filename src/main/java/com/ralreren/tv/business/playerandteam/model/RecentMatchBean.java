/*
 * Serializable entry pairing a long match id with its name string.
 */
package com.ralreren.tv.business.playerandteam.model;

import java.io.Serializable;

public class RecentMatchBean implements Serializable {
    public long id;
    public String name;

}
