/*
 * Data for one gallery page; images holds the ImageModel entries that the page adapter can show,
 * and tags holds its Tags.
 */
package com.ralreren.tv.business.imageviewer.model;

import com.ralreren.tv.base.ImageUrl;

import java.util.List;

public class ImageViewerPageEntity {

	public String commentId;
	public ImageUrl imageUrl;
	public String createTime;
	public String desc;
	public long id;
	public int recommend;
	public String name;
	public int newsType;
	public String source;
	public List<Tags> tags;
	public List<ImageModel> images;
	public String author;
	public String content;
}
