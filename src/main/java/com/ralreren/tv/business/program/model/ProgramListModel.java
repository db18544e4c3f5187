/*
 * Serializable page of program results holding a page number, a total count and the program
 * entries.
 */
package com.ralreren.tv.business.program.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProgramListModel implements Serializable {
    public int page;
    public int count;
    public ArrayList<ProgramModel> entries;
}
