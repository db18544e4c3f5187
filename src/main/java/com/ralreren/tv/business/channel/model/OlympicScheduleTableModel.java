package com.ralreren.tv.business.channel.model;

import java.io.Serializable;

/**
 * Response envelope for the schedule request: a message, a timestamp, a code and the paged data.
 */
public class OlympicScheduleTableModel implements Serializable {
    public String msg;
    public String timestamp;
    public OlympicScheduleTableData data;
    public int code;
}
