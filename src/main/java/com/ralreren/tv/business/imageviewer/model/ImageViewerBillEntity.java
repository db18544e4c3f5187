/*
 * Data for one related gallery; the list adapter shows name and the image from imageUrl.
 */
package com.ralreren.tv.business.imageviewer.model;

import com.ralreren.tv.base.ImageUrl;

public class ImageViewerBillEntity {

	public String createTime;
	public String commentId;
	public String duration;
	public long id;
	public int recommend;
	public ImageUrl imageUrl;
	public int vid;
	public String name;
	public int newsType;
	public String desc;
}
