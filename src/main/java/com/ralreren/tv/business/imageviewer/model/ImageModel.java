/*
 * Data for one picture in a gallery; image holds its URL.
 */
package com.ralreren.tv.business.imageviewer.model;

public class ImageModel {
	public long id;
	public  String name;
	public String desc;
	public String image;
	public int cover;
	public int order;
}
