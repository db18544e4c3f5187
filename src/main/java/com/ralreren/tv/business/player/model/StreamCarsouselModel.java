/*
 * Serializable set of carousel stream rows, each with a rate type and a URL, plus a status and a
 * pay flag. getSelectCarouselStream maps a quality label to rate types and returns the matching
 * row. getAvailableStreamList turns the rows into labelled StreamModel entries for a quality menu.
 * Both scan rows from last to first, so when rows tie, the one later in the list wins. Every
 * non-null row must have a non-null rate type, because each check calls equals on it.
 */
package com.ralreren.tv.business.player.model;

import android.text.TextUtils;

import com.ralreren.tv.api.PlayerTVApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StreamCarsouselModel implements Serializable {
	private int status;
	private ArrayList<CarouselUrlModel> rows;
	private int isPay;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public ArrayList<CarouselUrlModel> getRows() {
		return rows;
	}

	public void setRows(ArrayList<CarouselUrlModel> rows) {
		this.rows = rows;
	}

	/**
	 * 通过码流类型获取对应的轮播地址
	 */
	public CarouselUrlModel getSelectCarouselStream(String carouselName) {
		CarouselUrlModel carouselUrlModel = null;
		// Needs rows to be non-null; this method does not check, unlike getAvailableStreamList.
		int size = rows.size();
		for (int i = size - 1; i >= 0; i--) {
			CarouselUrlModel carouselUrlModel2 = rows.get(i);
			if (carouselUrlModel2 != null) {
				if (!TextUtils.isEmpty(carouselName)) {
					// "1080P" accepts either 1080p rate type. With rows [flv_1000, flv_1080p6m,
					// flv_1080p3m], the backward scan returns flv_1080p3m at index 2.
					if (carouselName.equals("1080P") ) {
						if(carouselUrlModel2.getRateType().equals("flv_1080p3m")){
							carouselUrlModel = carouselUrlModel2;
							break;
						}else if(carouselUrlModel2.getRateType().equals("flv_1080p6m")){
							carouselUrlModel = carouselUrlModel2;
							break;
						}
					}else if(carouselName.equals("超清") && carouselUrlModel2.getRateType().equals("flv_720p")){
						carouselUrlModel = carouselUrlModel2;
						break;
					}else if(carouselName.equals("高清") && carouselUrlModel2.getRateType().equals("flv_1300")){
						carouselUrlModel = carouselUrlModel2;
						break;
					}else if(carouselName.equals("标清") && carouselUrlModel2.getRateType().equals("flv_1000")){
						carouselUrlModel = carouselUrlModel2;
						break;
					}else if(carouselName.equals("流畅") && carouselUrlModel2.getRateType().equals("flv_350")){
						carouselUrlModel = carouselUrlModel2;
						break;
					}
				}
			}
		}
		// A null, empty or unknown label, or a label with no matching row, ends up here. The last
		// row with any of the six known rate types is returned, or null if there is none.
		if (carouselUrlModel == null) {
			for (int i = size - 1; i >= 0; i--) {
				CarouselUrlModel carouselUrlModel2 = rows.get(i);
				if (carouselUrlModel2 != null) {
					if((carouselUrlModel2.getRateType().equals("flv_1080p3m")) || (carouselUrlModel2.getRateType().equals("flv_1080p6m") )
							|| carouselUrlModel2.getRateType().equals("flv_720p") || carouselUrlModel2.getRateType().equals("flv_1300")
							|| carouselUrlModel2.getRateType().equals("flv_1000") || carouselUrlModel2.getRateType().equals("flv_350")){
						carouselUrlModel = carouselUrlModel2;
						break;
					}
				}
			}
		}
		return carouselUrlModel;
	}

	/**
	 * Returns an empty list when rows is null or empty. Entries come in reverse row order. Both
	 * 1080p rate types are labelled "1080P", so the list can hold two such entries. flv_350 rows
	 * are not listed, although getSelectCarouselStream can still return one.
	 */
	public List<StreamModel> getAvailableStreamList() {
		List<StreamModel> streamList = new ArrayList<StreamModel>();
		int size = rows != null ? rows.size() : 0;
		if(rows!=null&&rows.size()>0){
			for (int i = size - 1; i >= 0; i--) {
				CarouselUrlModel carouselUrlModel = rows.get(i);
				if (carouselUrlModel != null) {
					if(carouselUrlModel.getRateType().equals("flv_1080p3m")){
						StreamModel streamModel = new StreamModel();
						streamModel.setName("1080P");
						streamModel.setStreamType(carouselUrlModel.getRateType());
						streamList.add(streamModel);
					}else if(carouselUrlModel.getRateType().equals("flv_1080p6m")){
						StreamModel streamModel = new StreamModel();
						streamModel.setName("1080P");
						streamModel.setStreamType(carouselUrlModel.getRateType());
						streamList.add(streamModel);
					}
					if(carouselUrlModel.getRateType().equals("flv_720p")){
						StreamModel streamModel = new StreamModel();
						streamModel.setName("超清");
						streamModel.setStreamType(carouselUrlModel.getRateType());
						streamList.add(streamModel);
					}
					if(carouselUrlModel.getRateType().equals("flv_1300")){
						StreamModel streamModel = new StreamModel();
						streamModel.setName("高清");
						streamModel.setStreamType(carouselUrlModel.getRateType());
						streamList.add(streamModel);
					}
					if(carouselUrlModel.getRateType().equals("flv_1000")){
						StreamModel streamModel = new StreamModel();
						streamModel.setName("标清");
						streamModel.setStreamType(carouselUrlModel.getRateType());
						streamList.add(streamModel);
					}
				}
			}
		}
		return streamList;
	}

	public int getIsPay() {
		return isPay;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}
	/**
	 * Inner, non-static class, so each instance keeps a reference to its enclosing
	 * StreamCarsouselModel, and serializing it also serializes that model.
	 */
	public class CarouselUrlModel implements Serializable {
		private int streamId;
		private String rate;
		private String streamUrl;
		private String streamName;
		private String rateType;

		public String getRateType() {
			return rateType;
		}

		public void setRateType(String rateType) {
			this.rateType = rateType;
		}

		public int getStreamId() {
			return streamId;
		}

		public void setStreamId(int streamId) {
			this.streamId = streamId;
		}

		public String getRate() {
			return rate;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}

		/**
		 * Returns the stored value passed through PlayerTVApi.getCarouselPlayerUrl, so the result
		 * can differ from what setStreamUrl stored.
		 */
		public String getStreamUrl() {
			return PlayerTVApi.getInstance().getCarouselPlayerUrl(streamUrl);
		}

		public void setStreamUrl(String streamUrl) {
			this.streamUrl = streamUrl;
		}

		public String getStreamName() {
			return streamName;
		}

		public void setStreamName(String streamName) {
			this.streamName = streamName;
		}
	}

}
