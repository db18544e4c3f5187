/*
 * Pairs a csName string with a list of AllTeamBean team entries, serializable.
 */
package com.ralreren.tv.business.playerandteam.model;

import java.io.Serializable;
import java.util.List;

public class AllTeamData implements Serializable {
    public String csName;
    public List<AllTeamBean> entries;
}
