/*
 * Holds a menu id and its list of channel items.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuModel implements Serializable{
    public long id;
    public ArrayList<ChannelModel> items;
}
