/*
 * Turns the tracker's collected device data and event beans into protocol request messages, and
 * stamps outgoing requests with shared identity and device properties. buildSimCard, buildVersion
 * and buildAction each map one bean to a common-message sub-object. build assembles a full
 * EnvironmentRequest from an Environment, and buildUpdate assembles a small one from changed
 * fields. The addAgnesFields overloads take an already built request, reopen it with toBuilder and
 * append key/value Property entries read from the AgnesTracker singleton; getIMEIs supplies the
 * encrypted IMEI and device ids. The static startId set through setStartId is written into each
 * request that build and buildUpdate create, so it should be set before they run.
 */
package com.letv.tracker.msg;

import com.letv.tracker.env.Bootup;
import com.letv.tracker.env.Camera;
import com.letv.tracker.env.ExternalStorage;
import com.letv.tracker.env.Hardware;
import com.letv.tracker.env.NetworkInfo2;
import com.letv.tracker.env.OS;
import com.letv.tracker.env.Screen;
import com.letv.tracker.env.SimCard;
import com.letv.tracker.env.Storage;
import com.letv.tracker.env.UserInfo2;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;
import com.letv.tracker.util.CryptoUtil;
import com.letv.tracker2.agnes.AgnesTracker;
import com.letv.tracker2.agnes.Environment;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds only static members, so no instance is ever needed; startId and firstError are the only
 * mutable state, and they are shared by every caller in the process.
 */
public class RequestBuilder {

	/**
	 * Log tag passed to every Logger call in this class.
	 */
	private static final String TAG = "AgnesTracker_RequestBuilder";

	/**
	 * Start identifier copied into the startId field by build and buildUpdate. It is empty until
	 * setStartId is called, and a later change affects only requests built after it.
	 */
	private static String startId = "";

	private static boolean firstError = true;

	/**
	 * Its UTF-8 bytes are the DES key that getIMEIs uses to encrypt the IMEI. Changing this string
	 * changes the encrypted value sent for the same device, so values sent before and after the
	 * change no longer match.
	 */
	private static final String key = "YOUR_DES_KEY";

	/**
	 * Message of the TrackerException thrown by buildSimCard; buildVersion uses the version
	 * message below in the same way.
	 */
	protected static final String BUILD_SIMCARD_FAILED = "Fail to build simcard";

	protected static final String BUILD_VERSION_FAILED = "Fail to build version";

	protected static final String BUILD_ACTION_FAILED = "Fail to build action";

	protected static final String BUILD_AD_FAILED = "Fail to build ad";

	/**
	 * Replaces the shared start id. Requests already built keep their old value, and null is
	 * stored as given.
	 */
	public static void setStartId(String s) {

		startId = s;
	}

	/**
	 * Returns the value last passed to setStartId, or the initial empty string if it was never
	 * called.
	 */
	public static String getStartId() {
		return startId;
	}

	private static void setFirstError(boolean fe) {
		firstError = fe;
	}

	/**
	 * Copies only the SIM fields that carry data: IMEI, number and operator are skipped when null
	 * or empty. Any exception, including one from a null simcard argument, is rethrown as
	 * TrackerException with the simcard message, which the try block in build then catches and
	 * logs.
	 */
	public static CommonMsgProto.CommonMsg.SimCard buildSimCard(SimCard simcard) {
		try {
			CommonMsgProto.CommonMsg.SimCard.SimCardBuilder builder = CommonMsgProto.CommonMsg.SimCard.newBuilder();
			if (simcard.getIMEI() != null) {
				if (!simcard.getIMEI().equals("")) {
					builder.setImei(simcard.getIMEI());
				}
			}
			if (simcard.getNumber() != null) {
				if (!simcard.getNumber().equals("")) {
					builder.setNumber(simcard.getNumber());
				}
			}
			if (simcard.getOperator() != null) {
				if (!simcard.getOperator().equals("")) {
					builder.setCarrierOperator(simcard.getOperator());
				}
			}
			// Unlike the three fields above, only null is filtered here, so an empty network type
			// string is still set.
			if (simcard.getNetworkType() != null) {
				builder.setNetworkType(simcard.getNetworkType());
			}
			return builder.build();
		} catch (Exception e) {
			throw new TrackerException(BUILD_SIMCARD_FAILED, e);
		}
	}

	/**
	 * Chooses one of two encodings and never both. When the bean has a full version string, only
	 * that string is set. Otherwise major, minor and patch are always set and build is added when
	 * it is not null; for example, version null, major 2, minor 0, patch 5 and build null gives a
	 * Version holding just 2, 0 and 5. Failures are wrapped in TrackerException with the version
	 * message.
	 */
	public static CommonMsgProto.CommonMsg.Version buildVersion(
			com.letv.tracker2.msg.bean.Version version) {
		try {
			CommonMsgProto.CommonMsg.Version.VersionBuilder builder = CommonMsgProto.CommonMsg.Version.newBuilder();
			// A non-null version string wins even when the numeric parts are also filled, so those
			// parts are then dropped.
			if (version.getVersion() != null) {
				builder.setVersion(version.getVersion());
			} else {
				builder.setMajor(version.getMajor());
				builder.setMinor(version.getMinor());
				builder.setPatch(version.getPatch());
				if (version.getBuild() != null) {
					builder.setBuild(version.getBuild());
				}
			}
			return builder.build();
		} catch (Exception e) {
			throw new TrackerException(BUILD_VERSION_FAILED, e);
		}
	}

	/**
	 * Maps an action bean to an Action message holding its time and name, plus the description
	 * when it is not null. Unlike the other converters it has no try block, so exceptions reach
	 * the caller unwrapped.
	 */
	public static CommonMsgProto.CommonMsg.Action buildAction(com.letv.tracker2.msg.bean.Action action) {
		CommonMsgProto.CommonMsg.Action.ActionBuilder builder = CommonMsgProto.CommonMsg.Action.newBuilder();
		builder.setCurrentTime(action.getTime());
		builder.setActionName(action.getAction());
		if (action.getDes() != null) {
			builder.setActionDes(action.getDes());
		}
		// Each map entry becomes one Property in the map's iteration order, and a null map adds
		// none.
		Map<String, String> externMap = action.getProps();

		if (externMap != null) {
			for (Map.Entry<String, String> entry : externMap.entrySet()) {
				Property.PropertyBuilder pb = Property.newBuilder();
				pb.setKey(entry.getKey());
				pb.setValue(entry.getValue());
				builder.addProps(pb);
			}
		}
		return builder.build();
	}

	/**
	 * Collects the device identifiers that the addAgnesFields overloads attach, and returns a new
	 * map that always has exactly the keys imei, fuuid and uuid. The IMEI comes from the first SIM
	 * card of the tracker's phone info and is returned encrypted, or as an empty string when it is
	 * missing or encryption fails. Errors are logged rather than thrown, so callers always get a
	 * map.
	 */
	public static Map<String, String> getIMEIs() {

		String imei = "", uuid = "", fuuid = "";
		try {
			// fuuid and uuid are read before the first card is fetched. If the card list is empty
			// and get(0) throws, those two values are kept and only the IMEI stays empty.
			UserInfo2 user = AgnesTracker.getInstance().getEnv().getPhone();
			if (user != null) {
				fuuid = user.getFuuid();
				uuid = user.getUuid();
				imei = user.getCards().get(0).getIMEI();
			} else {
				imei = "";
			}
		} catch (Exception e) {
			Logger.error(TAG, "", "getIMEI err:" + e);

		}
		// the IMEI is DES-encrypted and hex-encoded; empty on failure
		String cryptImei = "";
		// A null or empty IMEI skips encryption, so the map then holds an empty string rather than
		// the encryption of nothing.
		if (imei != null && !imei.equals("")) {
			try {
				byte[] keyBytes;
				keyBytes = key.getBytes("UTF-8");
				cryptImei = CryptoUtil
						.byteArr2HexStr(CryptoUtil.desEncrypt(
								imei.getBytes("UTF-8"), keyBytes));
			} catch (Exception e) {
				Logger.error(TAG, "", "encode imei error:" + e);
			}
		}
		// get on this map returns null only when getFuuid or getUuid itself returned null; with no
		// phone info all three values are empty strings.
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("imei", cryptImei);
		maps.put("fuuid", fuuid);
		maps.put("uuid", uuid);
		return maps;
	}

	/**
	 * Returns a rebuilt AppRequest with Property entries appended after any it already has. With
	 * sendTimeOnly, only a send_time property is added. Otherwise the identity, region, version,
	 * account, time zone, network, hardware, OS, Wi-Fi, area and operator properties are added,
	 * and send_time is not. If any step throws, the error is logged and the request argument is
	 * returned as given, so a partial set of properties is never returned.
	 */
	public static AppRequest addAgnesFields(AppRequest request, boolean sendTimeOnly) {
		try {

			AppRequest.Builder builder = request.toBuilder();
			
			if (sendTimeOnly) {
				// The value is the decimal text of System.currentTimeMillis() at this call, so it
				// records when the request was stamped, not a time carried inside the request.
				builder.addProps(Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
				return builder.build();
			}
			
			// getIMEIs does not throw, so a failure to read or encrypt the IMEI still lets every
			// other property be added, with an empty agnes_jnfj value.
			Map<String, String> imeis = getIMEIs();
				

			String cryptImei = imeis.get("imei");
			builder.addProps(Property.newBuilder().setKey("agnes_jnfj").setValue(cryptImei));
			builder.addProps(Property.newBuilder().setKey("agnes_fuuid").setValue(imeis.get("fuuid")));
			builder.addProps(Property.newBuilder().setKey("agnes_uuid").setValue(imeis.get("uuid")));
			String region = AgnesTracker.getInstance().getRegion();
			builder.addProps(Property.newBuilder().setKey("agnes_region").setValue(region));
			// The value is the prefix agnes_tracker_ followed by whatever the tracker config
			// reports as its version.
			String version = "agnes_tracker_" + AgnesTracker.getInstance().getConfig().getAgnesVersion();
			builder.addProps(Property.newBuilder().setKey("agnes_version").setValue(version));
			
			String letvUserAccount = null;
			// The user account property is left out entirely when the account is null, instead of
			// being sent empty.
			letvUserAccount = AgnesTracker.getInstance().getEnv().getPhone().getUserAccount();
			if (letvUserAccount != null)
				builder.addProps(Property.newBuilder().setKey("letv_uid").setValue(letvUserAccount));
			
			// false asks for the standard-time name even while daylight saving is in effect. SHORT
			// gives an abbreviation such as PST rather than the long name, and the text follows
			// the default locale.
			String zoneStr = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
			if (zoneStr != null) {
				builder.addProps(Property.newBuilder().setKey("agnes_timezone").setValue(zoneStr));
			}

			Environment env = AgnesTracker.getInstance().getEnv();
			NetworkInfo2 networkInfo = env.getNetwork();
			// Chooses one network label. An unknown type gives NONE. A mobile connection gives the
			// first SIM card's network type, or MOBILE if that card has none. Any other connection
			// gives the type string itself; for example, a non-mobile connection whose type reads
			// WIFI is sent as WIFI.
			if (networkInfo.getNetworkType() != null) {
				if (networkInfo.isMobileConnected()) {
					String netType = env.getPhone().getCards().get(0).getNetworkType();
					if (netType != null) {
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(netType));
					} else
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("MOBILE"));
				} else
					builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(networkInfo.getNetworkType()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("NONE"));

			// A null MAC, vendor, model, OS type or SSID is sent as an empty string, so these keys
			// appear on every request that is not time-only.
			String macAdress = networkInfo.getMacAddress();
			if (macAdress == null)
				macAdress = "";
			builder.addProps(Property.newBuilder().setKey("agnes_mac").setValue(macAdress));
			
			Hardware hardware = env.getHardware();
			// The build version is sent as the toString of the vendor Version only when its
			// required fields are set; otherwise an empty string is sent.
			if (hardware.getVendor().getVersion().hasRequiredFields()) {
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(hardware.getVendor().getVersion().toString()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(""));
			String vendorName = hardware.getVendor().getName();
			if (vendorName == null)
				vendorName = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_vendor").setValue(vendorName));
			String productModel = hardware.getModel();
			if (productModel == null)
				productModel = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_model").setValue(productModel));

			OS os = env.getOS();
			String osType = os.getType();
			if (osType == null)
				osType = "";
			builder.addProps(Property.newBuilder().setKey("agnes_os_type").setValue(osType));
			if (os.getVersion().hasRequiredFields())
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(os.getVersion().toString()));
			else
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(""));
			String wifiSSID = networkInfo.getWifiName();
			if (wifiSSID == null)
				wifiSSID = "";
			builder.addProps(Property.newBuilder().setKey("agnes_wifi_ssid").setValue(wifiSSID));
			// Area and domain are added only when an area is set. The domain is 0 for Area.NONE
			// and 1 for any other area.
			Area area = AgnesTracker.getInstance().getArea();
			if (area != null) {
				String areaId = area.getAreaId();
				builder.addProps(Property.newBuilder().setKey("agnes_area").setValue(areaId));
				if (area == Area.NONE)
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("0"));
				else
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("1"));
			}
			// The carrier operator id is added only when an operator is set; with none, the key is
			// absent.
			CrOpr copr = AgnesTracker.getInstance().getCopr();
			if (copr != null) {
				String coprId = copr.getOprId();
				builder.addProps(Property.newBuilder().setKey("agnes_cropr").setValue(coprId));
			}
			return builder.build();

		} catch (Exception e) {
			// Every exception is swallowed here, so callers never see a failure from this method,
			// only the unmodified request.
			Logger.error(TAG, "", "apprq add agnes field error:" + e);
		}
		return request;
	}

	/**
	 * Applies the same steps, keys and fallbacks as the AppRequest overload to a WidgetRequest.
	 * With sendTimeOnly, only send_time is added. On failure it logs an evtrq message and returns
	 * the widget request as given.
	 */
	public static WidgetRequest addAgnesFields(WidgetRequest request, boolean sendTimeOnly) {
		try {

			WidgetRequest.WidgetRequestBuilder builder = request.toBuilder();
			if (sendTimeOnly) {
				builder.addProps(Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
				return builder.build();
			}
			// As in the other overloads, getIMEIs is called once per request, so each stamped
			// request re-reads the phone info and re-encrypts the IMEI.
			Map<String, String> imeis = getIMEIs();

			String cryptImei = imeis.get("imei");
			builder.addProps(Property.newBuilder().setKey("agnes_jnfj").setValue(cryptImei));
			builder.addProps(Property.newBuilder().setKey("agnes_fuuid").setValue(imeis.get("fuuid")));
			builder.addProps(Property.newBuilder().setKey("agnes_uuid").setValue(imeis.get("uuid")));
			String region = AgnesTracker.getInstance().getRegion();
			builder.addProps(Property.newBuilder().setKey("agnes_region").setValue(region));
			String version = "agnes_tracker_" + AgnesTracker.getInstance().getConfig().getAgnesVersion();
			builder.addProps(Property.newBuilder().setKey("agnes_version").setValue(version));

			String letvUserAccount = null;
			letvUserAccount = AgnesTracker.getInstance().getEnv().getPhone().getUserAccount();
			if (letvUserAccount != null)
				builder.addProps(Property.newBuilder().setKey("letv_uid").setValue(letvUserAccount));
			String zoneStr = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
			if (zoneStr != null) {
				builder.addProps(Property.newBuilder().setKey("agnes_timezone").setValue(zoneStr));
			}

			Environment env = AgnesTracker.getInstance().getEnv();
			NetworkInfo2 networkInfo = env.getNetwork();
			// Same three-way choice of network label: NONE, the first SIM card's type or MOBILE
			// for mobile connections, otherwise the reported type.
			if (networkInfo.getNetworkType() != null) {
				if (networkInfo.isMobileConnected()) {
					String netType = env.getPhone().getCards().get(0).getNetworkType();
					if (netType != null) {
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(netType));
					} else
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("MOBILE"));
				} else
					builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(networkInfo.getNetworkType()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("NONE"));

			String macAdress = networkInfo.getMacAddress();
			if (macAdress == null)
				macAdress = "";
			builder.addProps(Property.newBuilder().setKey("agnes_mac").setValue(macAdress));

			Hardware hardware = env.getHardware();
			if (hardware.getVendor().getVersion().hasRequiredFields()) {
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(hardware.getVendor().getVersion().toString()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(""));
			String vendorName = hardware.getVendor().getName();
			if (vendorName == null)
				vendorName = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_vendor").setValue(vendorName));
			String productModel = hardware.getModel();
			if (productModel == null)
				productModel = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_model").setValue(productModel));

			OS os = env.getOS();
			String osType = os.getType();
			if (osType == null)
				osType = "";
			builder.addProps(Property.newBuilder().setKey("agnes_os_type").setValue(osType));
			if (os.getVersion().hasRequiredFields())
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(os.getVersion().toString()));
			else
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(""));
			String wifiSSID = networkInfo.getWifiName();
			if (wifiSSID == null)
				wifiSSID = "";
			builder.addProps(Property.newBuilder().setKey("agnes_wifi_ssid").setValue(wifiSSID));
			// The domain value depends only on whether the area equals Area.NONE; the area id
			// itself is sent separately.
			Area area = AgnesTracker.getInstance().getArea();
			if (area != null) {
				String areaId = area.getAreaId();
				builder.addProps(Property.newBuilder().setKey("agnes_area").setValue(areaId));
				if (area == Area.NONE)
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("0"));
				else
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("1"));
			}
			CrOpr copr = AgnesTracker.getInstance().getCopr();
			if (copr != null) {
				String coprId = copr.getOprId();
				builder.addProps(Property.newBuilder().setKey("agnes_cropr").setValue(coprId));
			}

			return builder.build();

		} catch (Exception e) {
			// The log text says evtrq even though this is the widget overload.
			Logger.error(TAG, "", "evtrq add agnes field error:" + e);
		}
		return request;
	}

	/**
	 * Stamps an EventRequest exactly as the AppRequest overload does, with the same property keys,
	 * send_time handling and fallback to the original request when anything throws.
	 */
	public static EventRequest addAgnesFields(EventRequest request, boolean sendTimeOnly) {
		try {
			EventRequest.EventRequestBuilder builder = request.toBuilder();
			if (sendTimeOnly) {
				builder.addProps(Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
				return builder.build();
			}
			// The encrypted IMEI, fuuid and uuid are added first, so they precede the device
			// properties in the props list.
			Map<String, String> imeis = getIMEIs();

			String cryptImei = imeis.get("imei");
			builder.addProps(Property.newBuilder().setKey("agnes_jnfj").setValue(cryptImei));
			builder.addProps(Property.newBuilder().setKey("agnes_fuuid").setValue(imeis.get("fuuid")));
			builder.addProps(Property.newBuilder().setKey("agnes_uuid").setValue(imeis.get("uuid")));
			String region = AgnesTracker.getInstance().getRegion();
			builder.addProps(Property.newBuilder().setKey("agnes_region").setValue(region));
			String version = "agnes_tracker_" + AgnesTracker.getInstance().getConfig().getAgnesVersion();
			builder.addProps(Property.newBuilder().setKey("agnes_version").setValue(version));
			
			String letvUserAccount = null;
			letvUserAccount = AgnesTracker.getInstance().getEnv().getPhone().getUserAccount();
			if (letvUserAccount != null)
				builder.addProps(Property.newBuilder().setKey("letv_uid").setValue(letvUserAccount));
			
			// The time zone key is skipped only if the display name is null; otherwise the short
			// standard-time name is sent.
			String zoneStr = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
			if (zoneStr != null) {
				builder.addProps(Property.newBuilder().setKey("agnes_timezone").setValue(zoneStr));
			}

			Environment env = AgnesTracker.getInstance().getEnv();
			NetworkInfo2 networkInfo = env.getNetwork();
			// A mobile connection reads the network type from the first SIM card rather than from
			// the network info.
			if (networkInfo.getNetworkType() != null) {
				if (networkInfo.isMobileConnected()) {
					String netType = env.getPhone().getCards().get(0).getNetworkType();
					if (netType != null) {
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(netType));
					} else
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("MOBILE"));
				} else
					builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(networkInfo.getNetworkType()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("NONE"));

			String macAdress = networkInfo.getMacAddress();
			if (macAdress == null)
				macAdress = "";
			builder.addProps(Property.newBuilder().setKey("agnes_mac").setValue(macAdress));

			Hardware hardware = env.getHardware();
			if (hardware.getVendor().getVersion().hasRequiredFields()) {
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(hardware.getVendor().getVersion().toString()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(""));
			String vendorName = hardware.getVendor().getName();
			if (vendorName == null)
				vendorName = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_vendor").setValue(vendorName));
			String productModel = hardware.getModel();
			if (productModel == null)
				productModel = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_model").setValue(productModel));

			OS os = env.getOS();
			String osType = os.getType();
			if (osType == null)
				osType = "";
			builder.addProps(Property.newBuilder().setKey("agnes_os_type").setValue(osType));
			if (os.getVersion().hasRequiredFields())
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(os.getVersion().toString()));
			else
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(""));
			String wifiSSID = networkInfo.getWifiName();
			if (wifiSSID == null)
				wifiSSID = "";
			builder.addProps(Property.newBuilder().setKey("agnes_wifi_ssid").setValue(wifiSSID));
			// With no area set, neither agnes_area nor agnes_domain is added.
			Area area = AgnesTracker.getInstance().getArea();
			if (area != null) {
				String areaId = area.getAreaId();
				builder.addProps(Property.newBuilder().setKey("agnes_area").setValue(areaId));
				if (area == Area.NONE)
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("0"));
				else
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("1"));
			}
			CrOpr copr = AgnesTracker.getInstance().getCopr();
			if (copr != null) {
				String coprId = copr.getOprId();
				builder.addProps(Property.newBuilder().setKey("agnes_cropr").setValue(coprId));
			}

			return builder.build();

		} catch (Exception e) {
			// Logs the error and falls through to return the request unchanged.
			Logger.error(TAG, "", "evtrq add agnes field error:" + e);
		}
		return request;
	}

	/**
	 * Stamps a PlayRequest with the same properties and rules as the AppRequest overload.
	 * send_time is added only in time-only mode, and any failure returns the argument untouched.
	 */
	public static PlayRequest addAgnesFields(PlayRequest request, boolean sendTimeOnly) {
		try {

			PlayRequest.Builder builder = request.toBuilder();
			if (sendTimeOnly) {
				builder.addProps(Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
				return builder.build();
			}
			
			// Identity values come from getIMEIs, which yields empty strings rather than throwing
			// when the phone info is unavailable.
			Map<String, String> imeis = getIMEIs();

			String cryptImei = imeis.get("imei");
			builder.addProps(Property.newBuilder().setKey("agnes_jnfj").setValue(cryptImei));
			builder.addProps(Property.newBuilder().setKey("agnes_fuuid").setValue(imeis.get("fuuid")));
			builder.addProps(Property.newBuilder().setKey("agnes_uuid").setValue(imeis.get("uuid")));
			String region = AgnesTracker.getInstance().getRegion();
			builder.addProps(Property.newBuilder().setKey("agnes_region").setValue(region));
			String version = "agnes_tracker_" + AgnesTracker.getInstance().getConfig().getAgnesVersion();
			builder.addProps(Property.newBuilder().setKey("agnes_version").setValue(version));

			String letvUserAccount = null;
			letvUserAccount = AgnesTracker.getInstance().getEnv().getPhone().getUserAccount();
			if (letvUserAccount != null)
				builder.addProps(Property.newBuilder().setKey("letv_uid").setValue(letvUserAccount));

			String zoneStr = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
			if (zoneStr != null) {
				builder.addProps(Property.newBuilder().setKey("agnes_timezone").setValue(zoneStr));
			}

			// The Environment is fetched again from the tracker singleton, so the values reflect
			// its state at the moment of stamping.
			Environment env = AgnesTracker.getInstance().getEnv();
			NetworkInfo2 networkInfo = env.getNetwork();
			if (networkInfo.getNetworkType() != null) {
				if (networkInfo.isMobileConnected()) {
					String netType = env.getPhone().getCards().get(0).getNetworkType();
					if (netType != null) {
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(netType));
					} else
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("MOBILE"));
				} else
					builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(networkInfo.getNetworkType()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("NONE"));

			String macAdress = networkInfo.getMacAddress();
			if (macAdress == null)
				macAdress = "";
			builder.addProps(Property.newBuilder().setKey("agnes_mac").setValue(macAdress));

			Hardware hardware = env.getHardware();
			if (hardware.getVendor().getVersion().hasRequiredFields()) {
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(hardware.getVendor().getVersion().toString()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(""));
			String vendorName = hardware.getVendor().getName();
			if (vendorName == null)
				vendorName = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_vendor").setValue(vendorName));
			String productModel = hardware.getModel();
			if (productModel == null)
				productModel = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_model").setValue(productModel));

			OS os = env.getOS();
			String osType = os.getType();
			if (osType == null)
				osType = "";
			builder.addProps(Property.newBuilder().setKey("agnes_os_type").setValue(osType));
			if (os.getVersion().hasRequiredFields())
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(os.getVersion().toString()));
			else
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(""));
			String wifiSSID = networkInfo.getWifiName();
			if (wifiSSID == null)
				wifiSSID = "";
			builder.addProps(Property.newBuilder().setKey("agnes_wifi_ssid").setValue(wifiSSID));
			// The area and operator properties read the tracker's current settings, so changing
			// them affects only requests stamped afterwards.
			Area area = AgnesTracker.getInstance().getArea();
			if (area != null) {
				String areaId = area.getAreaId();
				builder.addProps(Property.newBuilder().setKey("agnes_area").setValue(areaId));
				if (area == Area.NONE)
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("0"));
				else
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("1"));
			}
			CrOpr copr = AgnesTracker.getInstance().getCopr();
			if (copr != null) {
				String coprId = copr.getOprId();
				builder.addProps(Property.newBuilder().setKey("agnes_cropr").setValue(coprId));
			}

			return builder.build();

		} catch (Exception e) {
			// The log text says apprq although this overload handles play requests.
			Logger.error(TAG, "", "apprq add agnes field error:" + e);
		}
		return request;
	}
	
	/**
	 * Stamps a MusicPlayRequest with the same properties and rules as the AppRequest overload,
	 * returning the argument as given when any step throws.
	 */
	public static MusicPlayRequest addAgnesFields(MusicPlayRequest request, boolean sendTimeOnly) {
		try {

			MusicPlayRequest.Builder builder = request.toBuilder();
			if (sendTimeOnly) {
				builder.addProps(Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
				return builder.build();
			}
			// Past this point, each property is appended in the same order as in the other
			// overloads.
			Map<String, String> imeis = getIMEIs();

			String cryptImei = imeis.get("imei");
			builder.addProps(Property.newBuilder().setKey("agnes_jnfj").setValue(cryptImei));
			builder.addProps(Property.newBuilder().setKey("agnes_fuuid").setValue(imeis.get("fuuid")));
			builder.addProps(Property.newBuilder().setKey("agnes_uuid").setValue(imeis.get("uuid")));
			String region = AgnesTracker.getInstance().getRegion();
			builder.addProps(Property.newBuilder().setKey("agnes_region").setValue(region));
			String version = "agnes_tracker_" + AgnesTracker.getInstance().getConfig().getAgnesVersion();
			builder.addProps(Property.newBuilder().setKey("agnes_version").setValue(version));

			String letvUserAccount = null;
			letvUserAccount = AgnesTracker.getInstance().getEnv().getPhone().getUserAccount();
			if (letvUserAccount != null)
				builder.addProps(Property.newBuilder().setKey("letv_uid").setValue(letvUserAccount));

			String zoneStr = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
			if (zoneStr != null) {
				builder.addProps(Property.newBuilder().setKey("agnes_timezone").setValue(zoneStr));
			}

			Environment env = AgnesTracker.getInstance().getEnv();
			NetworkInfo2 networkInfo = env.getNetwork();
			// NONE when no type is known, the SIM card's type or MOBILE on a mobile link,
			// otherwise the reported type.
			if (networkInfo.getNetworkType() != null) {
				if (networkInfo.isMobileConnected()) {
					String netType = env.getPhone().getCards().get(0).getNetworkType();
					if (netType != null) {
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(netType));
					} else
						builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("MOBILE"));
				} else
					builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue(networkInfo.getNetworkType()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_networktype").setValue("NONE"));

			String macAdress = networkInfo.getMacAddress();
			if (macAdress == null)
				macAdress = "";
			builder.addProps(Property.newBuilder().setKey("agnes_mac").setValue(macAdress));

			Hardware hardware = env.getHardware();
			if (hardware.getVendor().getVersion().hasRequiredFields()) {
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(hardware.getVendor().getVersion().toString()));
			} else
				builder.addProps(Property.newBuilder().setKey("agnes_build_version").setValue(""));
			String vendorName = hardware.getVendor().getName();
			if (vendorName == null)
				vendorName = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_vendor").setValue(vendorName));
			String productModel = hardware.getModel();
			if (productModel == null)
				productModel = "";
			builder.addProps(Property.newBuilder().setKey("agnes_product_model").setValue(productModel));

			OS os = env.getOS();
			String osType = os.getType();
			if (osType == null)
				osType = "";
			builder.addProps(Property.newBuilder().setKey("agnes_os_type").setValue(osType));
			if (os.getVersion().hasRequiredFields())
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(os.getVersion().toString()));
			else
				builder.addProps(Property.newBuilder().setKey("agnes_os_version").setValue(""));
			String wifiSSID = networkInfo.getWifiName();
			if (wifiSSID == null)
				wifiSSID = "";
			builder.addProps(Property.newBuilder().setKey("agnes_wifi_ssid").setValue(wifiSSID));
			Area area = AgnesTracker.getInstance().getArea();
			if (area != null) {
				String areaId = area.getAreaId();
				builder.addProps(Property.newBuilder().setKey("agnes_area").setValue(areaId));
				if (area == Area.NONE)
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("0"));
				else
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("1"));
			}
			// The operator id is added only when an operator is configured.
			CrOpr copr = AgnesTracker.getInstance().getCopr();
			if (copr != null) {
				String coprId = copr.getOprId();
				builder.addProps(Property.newBuilder().setKey("agnes_cropr").setValue(coprId));
			}

			return builder.build();

		} catch (Exception e) {
			// Any exception ends stamping and the untouched request is returned.
			Logger.error(TAG, "", "apprq add agnes field error:" + e);
		}
		return request;
	}
	

	/**
	 * Assembles a full EnvironmentRequest from an Environment snapshot. Fixed fields (time, start
	 * id, hardware type, vendor, model, versions, MAC, OS, IP and network type) and SIM cards are
	 * set first. A long list of Property entries for CPU, screens, storage, cameras, battery and
	 * tracker info follows. Optional values are set only when present. Any exception, including a
	 * TrackerException from buildSimCard or buildVersion, is logged and null is returned, so
	 * callers must handle a null request.
	 */
	public static EnvironmentRequest build(Environment environment) {
		EnvironmentRequest req = null;
		Bootup bootup = environment.getBootup();
		Hardware hardware = environment.getHardware();
		OS os = environment.getOS();
		NetworkInfo2 networkInfo = environment.getNetwork();
		UserInfo2 phone = environment.getPhone();
		String appInfo = environment.getAppInfo();
		EnvironmentRequest.Builder requestBuilder = null;

		try {
			requestBuilder = EnvironmentRequest.newBuilder();
			String mode = AgnesTracker.getInstance().getHardwareType();
			
			requestBuilder.setCurrentTime(System.currentTimeMillis()).setStartId(startId).setHardwareType(mode);

			// A boot time of -1 marks it as unknown, so startTime is left unset rather than sent
			// as -1.
			if (bootup != null && bootup.getTime() != -1L) {
				requestBuilder.setStartTime(bootup.getTime());
			}
			if (hardware.getVendor().getName() != null) {
				requestBuilder.setProductVendor(hardware.getVendor().getName());
			}
			// Nested versions go through buildVersion only when their required fields are set, so
			// a half-filled version is left out instead of failing the whole request.
			if (hardware.getVendor().getVersion().hasRequiredFields()) {
				requestBuilder.setBuildVersion(buildVersion(hardware.getVendor().getVersion()));
			}

			if (hardware.getModel() != null) {
				requestBuilder.setProductModel(hardware.getModel());
			}
			if (hardware.getVersion().hasRequiredFields()) {
				requestBuilder.setHardwareVersion(buildVersion(hardware.getVersion()));
			}

			if (networkInfo.getMacAddress() != null) {
				requestBuilder.setMacAddress(networkInfo.getMacAddress());
			}
			if (os.getType() != null) {
				requestBuilder.setOsType(os.getType());
			}

			// isRoot is set on every request, with whatever value the OS bean reports.
			requestBuilder.setIsRoot(os.getIsRoot());
			if (os.getVersion().hasRequiredFields()) {
				requestBuilder.setOsVersion(buildVersion(os.getVersion()));
			}

			if (os.getBaseBandVersion() != null) {
				requestBuilder.setCpVersion(os.getBaseBandVersion());
			}

			// Kernel and UI versions may be absent, so they are null-checked before their required
			// fields are tested.
			if (os.getKernelVersion() != null) {
				if (os.getKernelVersion().hasRequiredFields()) {
					requestBuilder.setKernelVersion(buildVersion(os.getKernelVersion()));
				}
			}

			if (os.getUIVersion() != null) {
				if (os.getUIVersion().hasRequiredFields()) {
					requestBuilder.setUiVersion(buildVersion(os.getUIVersion()));
				}
			}

			if (os.getReleaseBranch() != null) {
				requestBuilder
						.addProps(Property.newBuilder().setKey("letv_release_branch").setValue(os.getReleaseBranch()));
			}
			if (networkInfo.getIpAddress() != null) {
				requestBuilder.setIpAddress(networkInfo.getIpAddress());
			}

			if (networkInfo.getWifiName() != null) {
				requestBuilder.addProps(Property.newBuilder().setKey("wifi_ssid").setValue(networkInfo.getWifiName()));
			}

			if (networkInfo.getNetworkType() != null) {
				requestBuilder.setNetworkType(networkInfo.getNetworkType());
			}

			// SIM cards and the account, fuuid and uuid properties are added only when phone info
			// exists.
			if (phone != null) {
				if (phone.getLocation() != null) {
					requestBuilder.setLocation(phone.getLocation());
				}
				// Cards are added in list order. One card that fails to convert throws out of the
				// try block, and the whole request becomes null.
				for (SimCard card : phone.getCards()) {
					requestBuilder.addCards(buildSimCard(card));
				}
				if (phone.getUserAccount() != null) {
					requestBuilder.addProps(Property.newBuilder().setKey("letv_uid").setValue(phone.getUserAccount()));
				}
				requestBuilder.addProps(Property.newBuilder().setKey("agnes_fuuid").setValue(phone.getFuuid()));
				requestBuilder.addProps(Property.newBuilder().setKey("agnes_uuid").setValue(phone.getUuid()));
			}

			if (hardware.getCpu().getArchit() != null) {
				requestBuilder.addProps(
						Property.newBuilder().setKey("cpu_version").setValue(hardware.getCpu().getArchit()));
			}
			// Core count is sent as an integer property, and only when positive, so a count of 0
			// is left out.
			if (hardware.getCpu().getCoreNum() > 0) {
				requestBuilder
						.addProps(Property.newBuilder().setKey("cpu_cores").setIntValue(hardware.getCpu().getCoreNum()));
			}

			// Frequency is sent as text with a KHz suffix; for example, a value of 1800000 becomes
			// 1800000KHz.
			if (hardware.getCpu().getMaxfreq() != null) {
				requestBuilder.addProps(Property.newBuilder().setKey("cpu_maxFrequency")
						.setValue(hardware.getCpu().getMaxfreq() + "KHz"));
			}

			// Screen properties are keyed by list position; for example, the second screen's width
			// goes under screen_1_widthPixel.
			List<Screen> scList = hardware.getScreenList();
			int scsize = scList.size();
			for (int i = 0; i < scsize; i++) {
				Screen sc = scList.get(i);
				if (sc.getWidthPixel() != null) {
					requestBuilder.addProps(
							Property.newBuilder().setKey("screen_" + i + "_widthPixel").setValue(sc.getWidthPixel()));
				}
				if (sc.getHeightPixel() != null) {
					requestBuilder.addProps(
							Property.newBuilder().setKey("screen_" + i + "_heightPixel").setValue(sc.getHeightPixel()));
				}
			}

			// Storage sizes get a KB suffix; for example, a memory capacity of 2048 is sent as
			// 2048KB.
			Storage storage = hardware.getStorage();
			if (storage.getMemory().getCapacity() != null) {
				requestBuilder.addProps(Property.newBuilder().setKey("memory_capacity")
						.setValue(storage.getMemory().getCapacity() + "KB"));
			}

			if (storage.getInnerStorage().getCapacity() != null) {
				requestBuilder.addProps(Property.newBuilder().setKey("innerStorage_capacity")
						.setValue(storage.getInnerStorage().getCapacity() + "KB"));
			}

			if (storage.getInnerStorage().getTotalUsed() != null) {
				requestBuilder.addProps(Property.newBuilder().setKey("innerStorage_totalUsed")
						.setValue(storage.getInnerStorage().getTotalUsed() + "KB"));
			}

			// External storages are indexed like screens, so the first card's capacity is sent
			// under externalStorage_0_capacity.
			List<ExternalStorage> exstorage = storage.getExternalStorage();
			int exsize = exstorage.size();
			for (int i = 0; i < exsize; i++) {
				ExternalStorage ex = exstorage.get(i);
				if (ex.getCapacity() != null) {
					requestBuilder.addProps(Property.newBuilder().setKey("externalStorage_" + i + "_capacity")
							.setValue(ex.getCapacity() + "KB"));
				}
				if (ex.getTotalUsed() != null) {
					requestBuilder.addProps(Property.newBuilder().setKey("externalStorage_" + i + "_totalUsed")
							.setValue(ex.getTotalUsed() + "KB"));
				}
			}
			// Camera pixel counts get the suffix WPixel; for example, 800 is sent as 800WPixel,
			// under a key such as camera_0_Pixel.
			List<Camera> camera = hardware.getCameraList();
			int cmsize = camera.size();
			for (int i = 0; i < cmsize; i++) {
				Camera cm = camera.get(i);
				if (cm.getCameraLoc() != null) {
					requestBuilder
							.addProps(Property.newBuilder().setKey("camera_" + i + "_Loc").setValue(cm.getCameraLoc()));
				}
				if (cm.getPixel() != null) {
					requestBuilder.addProps(
							Property.newBuilder().setKey("camera_" + i + "_Pixel").setValue(cm.getPixel() + "WPixel"));
				}
			}

			// Battery status is always set, and the charging flag is sent below as the text true
			// or false.
			requestBuilder.setBatteryStatus(hardware.getBattery().getStatus());
			if (hardware.getBattery().getTemperature() != null) {
				requestBuilder.addProps(Property.newBuilder().setKey("battery_temperature")
						.setValue(hardware.getBattery().getTemperature()));
			}

			requestBuilder.addProps(
					Property.newBuilder().setKey("battery_charging").setValue(String.valueOf(hardware.getBattery().isCharging())));
			// The app info is also written to the log, so it appears there on each environment
			// build.
			requestBuilder.addProps(Property.newBuilder().setKey("app_info").setValue(appInfo));
			Logger.log(TAG, "", "environment request build,appInfo:" + appInfo);
			String version = "agnes_tracker_" + AgnesTracker.getInstance().getConfig().getAgnesVersion();
			requestBuilder.addProps(Property.newBuilder().setKey("agnes_version").setValue(version));
			String zoneStr = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
			if (zoneStr != null) {
				requestBuilder.addProps(Property.newBuilder().setKey("agnes_timezone").setValue(zoneStr));
			}
			// Uses the same network label rules as addAgnesFields, but under the key networktype
			// rather than agnes_networktype.
			if (networkInfo.getNetworkType() != null) {
				if (networkInfo.isMobileConnected()) {
					String netType = phone.getCards().get(0).getNetworkType();
					if (netType != null) {
						requestBuilder.addProps(Property.newBuilder().setKey("networktype").setValue(netType));
					} else
						requestBuilder.addProps(Property.newBuilder().setKey("networktype").setValue("MOBILE"));
				} else
					requestBuilder.addProps(Property.newBuilder().setKey("networktype").setValue(networkInfo.getNetworkType()));
			} else
				requestBuilder.addProps(Property.newBuilder().setKey("networktype").setValue("NONE"));
			// The region is taken from the tracker singleton at build time, not from the
			// Environment argument.
			String region = AgnesTracker.getInstance().getRegion();
			requestBuilder.addProps(Property.newBuilder().setKey("agnes_region").setValue(region));
			// The send condition integer is sent as decimal text; for example, 2 becomes "2".
			int sendCond = environment.getSendCond();
			requestBuilder.addProps(Property.newBuilder().setKey("agnes_sendcond").setValue(String.valueOf(sendCond)));
			// req stays null unless this line completes, so a logged failure makes the method
			// return null.
			req = requestBuilder.build();
		} catch (Exception e) {

			Logger.error(TAG, "", "Failed to build environment request", e);
		}
		return req;
	}

	/**
	 * Builds a small EnvironmentRequest holding only the current time, the start id, a send_time
	 * property and one property per entry of the environment's update-info map. Unlike build, it
	 * sets no hardware type or device fields. Any exception is logged and null is returned.
	 */
	public static EnvironmentRequest buildUpdate(Environment environment) {
		EnvironmentRequest req = null;
		EnvironmentRequest.Builder requestBuilder = null;

		try {
			requestBuilder = EnvironmentRequest.newBuilder();

			// currentTime and send_time come from two separate clock reads, so they can differ by
			// a millisecond or more.
			requestBuilder.setCurrentTime(System.currentTimeMillis()).setStartId(startId);
			requestBuilder.addProps(Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));

			// A null update map adds no properties, leaving a request with just the time fields
			// and the start id.
			Map<String, String> props = environment.getUpdateInfo();
			if (props != null) {
				for (Map.Entry<String, String> entry : props.entrySet()) {

					requestBuilder.addProps(Property.newBuilder().setKey(entry.getKey()).setValue(entry.getValue()));
				}
			}
			req = requestBuilder.build();
		} catch (Exception e) {

			Logger.error(TAG, "", "Failed to build environment update request", e);

		}
		return req;
	}

	/**
	 * Refreshes only the networkType field of an existing environment request from the tracker's
	 * current network info. No exceptions are caught here, so failures reach the caller.
	 */
	public static EnvironmentRequest updateNetWorkType(EnvironmentRequest request) {
		Environment env = AgnesTracker.getInstance().getEnv();
		EnvironmentRequest.Builder requestBuilder = request.toBuilder();
		NetworkInfo2 networkInfo = env.getNetwork();

		// When the current type is null, the request argument is returned as is, so a previously
		// recorded type is kept.
		if (networkInfo.getNetworkType() != null) {
			requestBuilder.setNetworkType(networkInfo.getNetworkType());
			request = requestBuilder.build();
		}

		return request;
	}

	/**
	 * Stamps an environment request before it is sent. It always adds send_time, then area and
	 * domain when an area is set, and the operator id when one is set. Identity and device
	 * properties are not added here, since build already writes most of them. On failure the error
	 * is logged and the request argument is returned as given.
	 */
	public static EnvironmentRequest addAgnesFields(EnvironmentRequest request) {
		try {

			EnvironmentRequest.Builder builder = request.toBuilder();
			
			// Unlike the other overloads, there is no time-only flag, so send_time is added on
			// every call.
			builder.addProps(Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
			
			Area area = AgnesTracker.getInstance().getArea();
			if (area != null) {
				String areaId = area.getAreaId();
				builder.addProps(Property.newBuilder().setKey("agnes_area").setValue(areaId));
				// The domain is 0 only for Area.NONE, and 1 for every other area.
				if (area == Area.NONE)
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("0"));
				else
					builder.addProps(Property.newBuilder().setKey("agnes_domain").setValue("1"));
			}
			CrOpr copr = AgnesTracker.getInstance().getCopr();
			if (copr != null) {
				String coprId = copr.getOprId();
				builder.addProps(Property.newBuilder().setKey("agnes_cropr").setValue(coprId));
			}
			return builder.build();
		} catch (Exception e) {
			Logger.error(TAG, "", "apprq addAgnesFields error:" + e);
		}
		// Reached only after a caught exception; the request is returned without any of the
		// properties added above.
		return request;
	}
}
