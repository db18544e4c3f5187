package com.ralreren.tv.business.ad.model;

import java.io.Serializable;

/**
 * One picture ad of the AdvertisementPictureBean reply; no caller reads its fields yet.
 */
public class AdvertisementPicture implements Serializable {
}
