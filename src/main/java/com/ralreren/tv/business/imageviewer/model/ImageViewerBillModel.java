/*
 * Response holding a status code, a message, a timestamp and the list of gallery items.
 */
package com.ralreren.tv.business.imageviewer.model;

import java.io.Serializable;
import java.util.List;

public class ImageViewerBillModel implements Serializable {
	public String msg;
	public int code;
	public String timestamp;
	public List<ImageViewerBillEntity> data;
}
