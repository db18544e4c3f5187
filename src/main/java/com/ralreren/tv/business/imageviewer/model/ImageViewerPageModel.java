/*
 * Response holding a status code, a message, a timestamp and one page entity.
 */
package com.ralreren.tv.business.imageviewer.model;

import java.io.Serializable;

public class ImageViewerPageModel implements Serializable {
	public String msg;
	public int code;
	public String timestamp;
	public ImageViewerPageEntity data;
	
}
