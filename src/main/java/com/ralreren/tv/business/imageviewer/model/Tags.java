/*
 * An id and name pair for one tag of a page entity.
 */
package com.ralreren.tv.business.imageviewer.model;

public class Tags {
	public long id;
	public String name;
}
