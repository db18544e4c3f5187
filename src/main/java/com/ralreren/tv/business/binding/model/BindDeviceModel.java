/*
 * Serializable container holding phone-bind records in presentList and MAC-bind records in items.
 */
package com.ralreren.tv.business.binding.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BindDeviceModel implements Serializable{
    public ArrayList<PhoneBindModel> presentList;
    public ArrayList<MacBindModel> items;
}
