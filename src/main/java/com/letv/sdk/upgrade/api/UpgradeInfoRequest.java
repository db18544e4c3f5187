/*
 * Asks the upgrade server whether a newer version exists for one app identity and turns the reply
 * into an UpgradeInfo for an UpgradeCallback. request sends the app name, version code and device
 * parameters through UpgradeRequest against the configured domain. Its callback unwraps the
 * CommonResponse, translates the server's status string into UpgradeManager status constants
 * through a lazily built table, and copies the model fields over. Failures still yield an
 * UpgradeInfo that carries only the identity's id, paired with a code other than 1000.
 * reflectToString serves only the log line written for a successful reply.
 */
package com.letv.sdk.upgrade.api;

import com.letv.httpcoresdk.callback.RequestCallback;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeIdentity;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.CommonResponse;
import com.letv.sdk.upgrade.httpentity.UpgradeParameter;
import com.letv.sdk.upgrade.httpentity.UpgradeDomainConfig;
import com.letv.sdk.upgrade.httpentity.UpgradeRequest;
import com.letv.sdk.upgrade.httpentity.UpgradeModel;
import com.le.lepay.libs.ui.AppContext;
import com.ralreren.common.log.TvLogger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 升级数据请求者
 */
class UpgradeInfoRequest implements UpgradeChecker {
    /**
     * Server status strings; translateUpgradeStatus maps them onto UpgradeManager's
     * UPGRADE_STATUS_ values, e.g. "5" to FORCE_UPGRADE (2).
     */
    private static final String UPGRADE_RESP_CODE_STOP_SERVICE = "8";
    private static final String UPGRADE_RESP_CODE_VOLUNTARY = "6";
    private static final String UPGRADE_RESP_CODE_UNNECESSARY = "7";
    private static final String UPGRADE_RESP_CODE_MANDATORY = "5";
    private final TvLogger mLogger = new TvLogger(getClass().getSimpleName());
    /**
     * Supplies the application name and version code sent to the server, and the id stamped on
     * every UpgradeInfo this class produces.
     */
    private final UpgradeIdentity mUpgradeReq;
    private final DeviceParameters mDeviceParameters;
    private final UpgradeDomainConfig mUpgradeDomain;

    UpgradeInfoRequest(UpgradeIdentity upgradeReq, DeviceParameters deviceParameters,
                       UpgradeDomainConfig upgradeDomain) {
        mUpgradeReq = upgradeReq;
        mDeviceParameters = deviceParameters;
        mUpgradeDomain = upgradeDomain;
    }

    @Override
    public void request(final UpgradeCallback resultCallback) {
        // Read once here so the name sent in the request and the name written into the result are
        // the same.
        final String applicationName = mUpgradeReq.getApplicationName();
        // 向服务器发送升级信息请求
        new UpgradeRequest(
                AppContext.getContext(),
                mUpgradeDomain,
                new RequestCallback() {

                    @Override
                    public void callback(int statusCode, String returnMsg, String method,
                                         Object object) {
                        mLogger.i("Upgrade interface callback, code: " + statusCode);

                        // Outcomes: 1000 with a non-null response and model gives a filled
                        // UpgradeInfo with code 1000; 1000 with no object or no model becomes code
                        // 1 with an id-only info; any other code is passed through unchanged with
                        // an id-only info. UpgradeManager treats every code other than 1000 as
                        // failure.
                        if (statusCode == 1000) {
                            if (object != null) {
                                // Unchecked cast: any other payload type delivered by
                                // UpgradeRequest would raise ClassCastException here.
                                CommonResponse<UpgradeModel> response = (CommonResponse<UpgradeModel>) object;
                                UpgradeModel model = response.getData();
                                if (model != null) {
                                    mLogger.i("Check upgrade result: "
                                            + reflectToString(model, Character.valueOf(',')));

                                    resultCallback.onResult(statusCode, makeUpgradeInfo(model,
                                            applicationName));
                                } else {
                                    mLogger.i("UpgradeModel is null in Upgrade interface callback");
                                    // Code 1 replaces 1000 so callers do not read an empty result
                                    // as success.
                                    resultCallback.onResult(1,
                                            makeEmptyUpgradeInfo());
                                }
                            } else {
                                mLogger.i("object is null in Upgrade interface callback");
                                resultCallback.onResult(1,
                                        makeEmptyUpgradeInfo());
                            }
                        } else {
                            resultCallback.onResult(statusCode, makeEmptyUpgradeInfo());
                        }
                    }
                }).execute(
                new UpgradeParameter(applicationName, mUpgradeReq.getVersionCode(),
                        mDeviceParameters).combineParams(), false);
    }


    /**
     * Built on first use by translateUpgradeStatus and holds the four server codes.
     */
    private Map<String, Integer> mUpgradeStatusTable;

    private void initStatusTranslationTable() {
        mUpgradeStatusTable = new HashMap<String, Integer>(4);
        mUpgradeStatusTable.put(UPGRADE_RESP_CODE_MANDATORY, UpgradeManager.UPGRADE_STATUS_FORCE_UPGRADE);
        mUpgradeStatusTable.put(UPGRADE_RESP_CODE_VOLUNTARY, UpgradeManager.UPGRADE_STATUS_RECOMMEND_UPGRADE);
        mUpgradeStatusTable.put(UPGRADE_RESP_CODE_UNNECESSARY, UpgradeManager.UPGRADE_STATUS_NOT_UPGRADE);
        mUpgradeStatusTable.put(UPGRADE_RESP_CODE_STOP_SERVICE, UpgradeManager.UPGRADE_STATUS_STOP_SERVICE);
    }

    /**
     * 转换升级状态，将升级回来的状态数据转换为本SDK定义的标准数据
     *
     * @param status 升级信息返回的状态字符串
     * @return 本SDK定义的标准升级状态码
     */
    private int translateUpgradeStatus(String status) {
        if (mUpgradeStatusTable == null) {
            initStatusTranslationTable();
        }

        // Unknown or null status strings miss the table and yield 0,
        // UPGRADE_STATUS_INVALID_STATUS; e.g. "7" yields 1 (NOT_UPGRADE), while "9" yields 0.
        Integer code = mUpgradeStatusTable.get(status);
        return code == null ? 0 : code.intValue();
    }

    /**
     * 构造 upgradeInfo from Model
     *
     * @param model           服务器返回的升级数据
     * @param applicationName 应用程序名称
     * @return 升级信息
     */
    private UpgradeInfo makeUpgradeInfo(UpgradeModel model, String applicationName) {
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        // The id comes from the request identity, not from the server, so results carry the id
        // callers passed in (DUMMY_APP_ID for app requests).
        upgradeInfo.setId(mUpgradeReq.getId());
        upgradeInfo.setApplicationName(applicationName);
        upgradeInfo.setDescription(model.getDescription());
        upgradeInfo.setMessage(model.getMessage());
        upgradeInfo.setPublishTime(model.getTimeStamp());
        upgradeInfo.setStatus(translateUpgradeStatus(model.getStatus()));
        upgradeInfo.setVersionName(model.getVersionName());
        upgradeInfo.setVersionUrl(model.getVersionUrl());
        upgradeInfo.setMd5(model.getDstMd5());
        upgradeInfo.setTitle(model.getTitle());
        upgradeInfo.setConfirmText(model.getConfirmText());
        upgradeInfo.setSize(model.getSize());
        return upgradeInfo;
    }

    /**
     * 构造空的UpgradeInfo实例，仅有Id属性有值
     */
    private UpgradeInfo makeEmptyUpgradeInfo() {
        // Keeps the id so listeners can still tell which app or plugin failed; every other field
        // is left as UpgradeInfo initialises it.
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.setId(mUpgradeReq.getId());
        return upgradeInfo;
    }

    /**
     * 将对象的内容转换为字符串
     *
     * @param obj       待转换的对象
     * @param separator 成员之间的分隔符
     * @return 对象内容的字符串形式
     */
    private String reflectToString(Object obj, Character separator) {
        // Lists only the object's own declared fields, so superclass fields are skipped and static
        // ones are included, in the order reflection returns them. E.g. a class Foo with a=1,
        // b=null and separator ',' gives "Foo: [a=1, b=null]".
        String retVal;
        if (obj == null) {
            retVal = "null";
        } else {
            StringBuilder builder = new StringBuilder();
            Class<?> cls = obj.getClass();
            builder.append(cls.getSimpleName()).append(": [");

            // 将对象自身声明的成员变量全部以字符串形式拼装
            Field[] fields = cls.getDeclaredFields();
            // Opens private fields for reading; without it f.get would throw
            // IllegalAccessException for them.
            Field.setAccessible(fields, true);
            // Suppresses the separator before the first field only.
            boolean needSkip = true;
            for (Field f : fields) {
                if (!needSkip) {
                    builder.append(separator).append(' ');
                } else {
                    needSkip = false;
                }
                builder.append(f.getName()).append("=");

                String fieldVal;
                try {
                    // String.valueOf turns a null field value into "null".
                    fieldVal = String.valueOf(f.get(obj));
                } catch (IllegalAccessException e) {
                    // An unreadable field shows as "?" so one failure does not abort the whole log
                    // line.
                    fieldVal = "?";
                    e.printStackTrace();
                }
                builder.append(fieldVal);
            }
            builder.append("]");

            retVal = builder.toString();
        }

        return retVal;
    }
}
