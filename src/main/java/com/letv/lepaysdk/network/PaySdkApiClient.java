/*
 * Builds and sends the payment SDK's HTTP requests and turns each response into an Android Message
 * for the caller. Every request except createHKfastPay gets its URL from createUrl, which puts the
 * resolved server host in front of a path, and every request is posted through
 * CommonHttpClient.commonPost with UTF-8 encoding. Where errors are caught, arg1 is 0 for a parsed
 * response and -1 for an HTTP, I/O, JSON or other failure; the methods that unwrap a Result
 * envelope also use 1 for a nonzero server code. Several requests sign their parameters with the
 * stored sign field, so setSign has to run before them. Others take a sign argument or append the
 * NetworkUtils URL suffix instead. Images come separately through a memory, disk and network cache
 * chain.
 */
package com.letv.lepaysdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.letv.lepaysdk.LePayConstants;
import com.letv.lepaysdk.ServerAddressResolver;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.SendVerifyInfo;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.model.VerifyCodeInfo;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.NetworkUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one HTTP client and one bitmap cache per instance, both built from the Context given to
 * the constructor; the sign value is per-instance state read by every request signed with the
 * stored field.
 */
public class PaySdkApiClient {

    /**
     * Used for host resolution, URL suffixes and every commonPost call.
     */
    private Context mContext;

    private CommonHttpClient mHttpClient;

    /**
     * Serves getBitmap's memory, disk and network lookups.
     */
    private BitmapCache mImageCache;

    /**
     * Sent as the service parameter by every createPay overload and by creatCode.
     */
    public static final String SHOW_CASHIER_API = "lepay.tv.api.show.cashier";

    /**
     * Read through getSign by createSign and createSendVerify; it stays null until setSign is
     * called, and appending a null String to a StringBuffer writes the text null.
     */
    private String sign;

    public String getSign() {
        return sign;
    }

    /**
     * Replaces the value for all later signed requests on this instance, logging it first.
     */
    public void setSign(String sign) {
        Logger.logI("sign: " + sign);
        this.sign = sign;
    }



    /**
     * Both the HTTP client and the image cache are created here, so each client instance owns its
     * own cache object.
     */
    public PaySdkApiClient(Context context) {
        mContext = context;
        mHttpClient = new CommonHttpClient();
        mImageCache = new BitmapCache(context);
    }

    /**
     * Posts to /tv/hw/showcashier; apart from that path it follows the same steps as
     * requestTradeToken.
     */
    public Message requestHwTradeToken(String params) throws LePaySDKException{
        Message msg = new Message();
        LePaySDKException e = new LePaySDKException();

        String url = createUrl("/tv/hw/showcashier");
        StringBuffer paramBuf = new StringBuffer();
        paramBuf.append(params);
        // The caller's params string is sent unchanged, with only the NetworkUtils URL suffix
        // joined after an ampersand; no sign is added here.
        paramBuf.append("&").append(NetworkUtils.getUrlSuffix(mContext));

        Logger.logI(url + "?" + paramBuf.toString());

        try {
            String response = mHttpClient.commonPost(mContext, url, paramBuf.toString(),"utf-8");
            Logger.logI("requestTradeToken response:" + response);
            Result res = Result.fromJsonObject(new JSONObject(response));

            // Code 0 means res.data holds JSON object text, which is parsed into a TradeInfo and
            // put in msg.obj; any other code sets arg1 to 1 and puts the server message under the
            // errormsg key of the Message data bundle.
            if (res.code == 0) {
                msg.arg1 = 0;
                msg.obj = TradeInfo.fromJsonObject(new JSONObject(res.data));
            } else {
                msg.arg1 = 1;
                msg.getData().putString(Result.ErrorKeys.errormsg,res.msg);
            }
        } catch (CommonHttpClient.HttpStatusException he) {
            msg.arg1 = -1;
            e.setHttpStatusExceptionState(he);
            he.printStackTrace();
            throw e;
        } catch (IOException ioe) {
            msg.arg1 = -1;
            e.setExceptionState(4);
            ioe.printStackTrace();
            throw e;
        } catch (JSONException je) {
            msg.arg1 = -1;
            e.setExceptionState(5);
            je.printStackTrace();
            throw e;
        } catch (Exception ee) {
            msg.arg1 = -1;
        }

        return msg;

    }

    /**
     * Posts to /tv/showcashier with the caller's params plus the URL suffix; the result and
     * failure handling are the same as in requestHwTradeToken.
     */
    public Message requestTradeToken(String params) throws LePaySDKException {
        Message msg = new Message();
        LePaySDKException e = new LePaySDKException();

        String url = createUrl("/tv/showcashier");
        StringBuffer paramBuf = new StringBuffer();
        paramBuf.append(params);
        paramBuf.append("&").append(NetworkUtils.getUrlSuffix(mContext));
        Logger.logI(url + "?" + paramBuf.toString());

        try {
            String response = mHttpClient.commonPost(mContext, url, paramBuf.toString(),"utf-8");
            Logger.logI("requestTradeToken response:" + response);
            Result res = Result.fromJsonObject(new JSONObject(response));

            if (res.code == 0) {
                msg.arg1 = 0;
                msg.obj = TradeInfo.fromJsonObject(new JSONObject(res.data));
            } else {
                msg.arg1 = 1;
                msg.getData().putString(Result.ErrorKeys.errormsg,res.msg);
            }
        } catch (CommonHttpClient.HttpStatusException he) {
            msg.arg1 = -1;
            e.setHttpStatusExceptionState(he);
            he.printStackTrace();
            throw e;
        } catch (IOException ioe) {
            msg.arg1 = -1;
            e.setExceptionState(4);
            ioe.printStackTrace();
            throw e;
        } catch (JSONException je) {
            msg.arg1 = -1;
            e.setExceptionState(5);
            je.printStackTrace();
            throw e;
        } catch (Exception ee) {
            msg.arg1 = -1;
        }
        return msg;
    }

    /**
     * Requests a code URL at /pay/getcodeurl/ followed by the payment number, with the order
     * number, merchant id and cashier service name signed with the stored sign. Any exception from
     * posting or parsing propagates, so a returned Message always has arg1 0 and the whole
     * response JSON in obj, with no Result unwrapping.
     */
    public Message createPay(String lepay_payment_no, String lepay_order_no, String merchant_business_id) throws Exception {

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("lepay_order_no", lepay_order_no));
        params.add(new BasicNameValuePair("merchant_business_id", merchant_business_id));
        params.add(new BasicNameValuePair("service", SHOW_CASHIER_API));
        String paramStr = createSign(params);
        // The payment number goes into the path, not into the signed parameters.
        String url = createUrl(new StringBuffer().append("/pay/getcodeurl/")
                .append(lepay_payment_no).toString());
        Logger.logI(url + "?" + paramStr);
        Message msg = new Message();

        String response = mHttpClient.commonPost(mContext, url, paramStr,"utf-8");

        Logger.logI(response);

        msg.arg1 = 0;
        msg.obj = new JSONObject(response);
        return msg;
    }
    
    /**
     *
     * @param lepay_payment_no 支付流水号
     * @param lepay_order_no 订单号
     * @param merchant_business_id 商家id
     * @param numbers num参数
     * @param seller_percent 分润比
     */
    public Message createPay(String lepay_payment_no, String lepay_order_no, String merchant_business_id, String numbers, String seller_percent) throws Exception {

        // Same request as the three-argument overload, with num and seller_percent added after the
        // service name, in that order.
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("lepay_order_no", lepay_order_no));
        params.add(new BasicNameValuePair("merchant_business_id", merchant_business_id));
        params.add(new BasicNameValuePair("service", SHOW_CASHIER_API));
        params.add(new BasicNameValuePair("num",numbers));
        params.add(new BasicNameValuePair("seller_percent",seller_percent));
        String paramStr = createSign(params);
        String url = createUrl(new StringBuffer().append("/pay/getcodeurl/")
                .append(lepay_payment_no).toString());
        Logger.logI(url + "?" + paramStr);
        Message msg = new Message();

        String response = mHttpClient.commonPost(mContext, url, paramStr,"utf-8");

        Logger.logI(response);

        msg.arg1 = 0;
        msg.obj = new JSONObject(response);
        return msg;
    }

    /**
     *
     * @param phone 手机号
     * @param lepay_payment_no 支付流水号
     * @param lepay_order_no 订单号
     * @param merchant_business_id 商家id
     */
    public Message createPay(String phone, String lepay_payment_no, String lepay_order_no, String merchant_business_id) throws Exception {

        // This four-string overload takes the phone number first, while creatCode takes the same
        // kinds of values with the phone last, so argument order decides which endpoint and
        // parameter list are used.
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("lepay_order_no", lepay_order_no));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("merchant_business_id", merchant_business_id));
        params.add(new BasicNameValuePair("service", SHOW_CASHIER_API));
        String paramStr = createSign(params);
        String url = createUrl(new StringBuffer().append("/pay/getcodeurl/")
                .append(lepay_payment_no).toString());
        Logger.logI(url + "?" + paramStr);
        Message msg = new Message();

        String response = mHttpClient.commonPost(mContext, url, paramStr,"utf-8");

        Logger.logI(response);

        msg.arg1 = 0;
        msg.obj = new JSONObject(response);
        return msg;
    }

    /**
     * Posts to /pay/app/ plus the payment number instead of /pay/getcodeurl/, with the phone added
     * after the service name; like createPay it lets exceptions propagate and returns arg1 0 with
     * the raw response JSON.
     */
    public Message creatCode(String lepay_payment_no, String lepay_order_no, String merchant_business_id, String phone) throws Exception {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("lepay_order_no", lepay_order_no));
        params.add(new BasicNameValuePair("merchant_business_id", merchant_business_id));
        params.add(new BasicNameValuePair("service", SHOW_CASHIER_API));
        params.add(new BasicNameValuePair("phone", phone));
        String paramStr = createSign(params);
        String url = createUrl(new StringBuffer().append("/pay/app/")
                .append(lepay_payment_no).toString());
        Logger.logI(url + "?" + paramStr);
        Message msg = new Message();

        String response = mHttpClient.commonPost(mContext, url, paramStr,"utf-8");

        Logger.logI(response);

        msg.arg1 = 0;
        msg.obj = new JSONObject(response);
        return msg;
    }

    /**
     * Signs with the sign argument instead of the stored field, then hands the request to
     * getDataAndJson, so the result follows that method's 0, 1 and -1 values and msg.obj is the
     * unwrapped res.data.
     */
    public Message createQueryOrderState(String lepay_order_no, String merchant_business_id, String sign) throws LePaySDKException{

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("lepay_order_no", lepay_order_no));
        params.add(new BasicNameValuePair("merchant_business_id", merchant_business_id));
        StringBuffer paramBuf = new StringBuffer();
        paramBuf.append(NetworkUtils.getAppendUrlParams(params));
        paramBuf.append("&").append("sign").append("=").append(sign);
        String url = createUrl("/pay/querystat");
        Logger.logI(url + "?" + paramBuf.toString());
        return getDataAndJson(url,paramBuf.toString());

    }

    /**
     * Sends user, phone, token, locale and language to /tv/hw/sendverify, signed with the stored
     * sign. Failures are caught and reported only through arg1 -1, so callers must check arg1
     * before reading obj.
     */
    public Message createSendVerify(SendVerifyInfo info) throws LePaySDKException{
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", info.getUser_id()));
        params.add(new BasicNameValuePair("phone", info.getPhone()));
        params.add(new BasicNameValuePair("token", info.getToken()));
        params.add(new BasicNameValuePair("locale", info.getLocale()));
        params.add(new BasicNameValuePair("language", info.getLanguage()));
        StringBuffer paramBuf = new StringBuffer();
        paramBuf.append(NetworkUtils.getAppendUrlParams(params));
        paramBuf.append("&").append("sign").append("=").append(getSign());
        String url = createUrl("/tv/hw/sendverify");
        Logger.logI(url + "?" + paramBuf.toString());
        Message msg = new Message();
        LePaySDKException e = new LePaySDKException();
        try {
            String response = mHttpClient.commonPost(mContext, url, paramBuf.toString(), "utf-8");
            Logger.logI(response);
            msg.arg1 = 0;
            msg.obj = new JSONObject(response);
        } catch (CommonHttpClient.HttpStatusException he) {
            msg.arg1 = -1;
            e.setHttpStatusExceptionState(he);
            he.printStackTrace();
        } catch (IOException ioe) {
            msg.arg1 = -1;
            e.setExceptionState(4);
            ioe.printStackTrace();
        } catch (JSONException je) {
            msg.arg1 = -1;
            e.setExceptionState(5);
            je.printStackTrace();
        } catch (Exception ee) {
            msg.arg1 = -1;
        }
        return msg;
    }

    /**
     * Posts the entered verify code to /tv/hw/verifycode with the sign taken from the
     * VerifyCodeInfo rather than the stored field; on success the whole response JSON lands in
     * obj, and failures give arg1 -1.
     */
    public Message createVerifycode(VerifyCodeInfo info) throws LePaySDKException{
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", info.getPhone()));
        params.add(new BasicNameValuePair("verify_code", info.getVerify_code()));
        params.add(new BasicNameValuePair("user_id", info.getUser_id()));
        params.add(new BasicNameValuePair("locale", info.getLocale()));
        params.add(new BasicNameValuePair("language", info.getLanguage()));
        params.add(new BasicNameValuePair("token", info.getToken()));
        params.add(new BasicNameValuePair("merchant_business_id", info.getMerchant_business_id()));
        params.add(new BasicNameValuePair("lepay_order_no", info.getLepay_order_no()));
        StringBuffer paramBuf = new StringBuffer();
        paramBuf.append(NetworkUtils.getAppendUrlParams(params));
        paramBuf.append("&").append("sign").append("=").append(info.getSign());
        String url = createUrl("/tv/hw/verifycode");
        Logger.logI(url + "?" + paramBuf.toString());
        Message msg = new Message();
        LePaySDKException e = new LePaySDKException();
        try {
            String response = mHttpClient.commonPost(mContext, url, paramBuf.toString(), "utf-8");
            Logger.logI(response);
            msg.arg1 = 0;
            msg.obj = new JSONObject(response);
        } catch (CommonHttpClient.HttpStatusException he) {
            msg.arg1 = -1;
            e.setHttpStatusExceptionState(he);
            he.printStackTrace();
        } catch (IOException ioe) {
            msg.arg1 = -1;
            e.setExceptionState(4);
            ioe.printStackTrace();
        } catch (JSONException je) {
            msg.arg1 = -1;
            e.setExceptionState(5);
            je.printStackTrace();
        } catch (Exception ee) {
            msg.arg1 = -1;
        }
        return msg;

    }

    /**
     * 得到数据并请求构建JSONObject
     */
    public Message getDataAndJson(String url,String params) throws LePaySDKException {
        // Shared by createQueryOrderState and createQueryHwOrderState: the response is parsed as a
        // Result, and on code 0 msg.obj becomes the JSON object held in res.data.
        Message msg = new Message();
        LePaySDKException e = new LePaySDKException();

        try {
            String response = mHttpClient.commonPost(mContext, url, params, "utf-8");
            Logger.logI(response);
            Result res = Result.fromJsonObject(new JSONObject(response));

            if (res.code == 0) {
                msg.arg1 = 0;
                msg.obj = new JSONObject(res.data);
            } else {
                // On a nonzero code the bundle carries both errorcode and errormsg, while the
                // trade-token requests store only the message.
                msg.arg1 = 1;
                msg.getData().putInt(Result.ErrorKeys.errorcode,res.errorcode);
                msg.getData().putString(Result.ErrorKeys.errormsg,res.msg);
            }

        } catch (CommonHttpClient.HttpStatusException he) {
            msg.arg1 = -1;
            e.setHttpStatusExceptionState(he);
            he.printStackTrace();
        } catch (IOException ioe) {
            msg.arg1 = -1;
            e.setExceptionState(4);
            ioe.printStackTrace();
        } catch (JSONException je) {
            msg.arg1 = -1;
            e.setExceptionState(5);
            je.printStackTrace();
        } catch (Exception ee) {
            msg.arg1 = -1;
        }
        return msg;
    }

    /**
     * Joins the list through NetworkUtils.getAppendUrlParams and appends &sign= with the stored
     * sign; for a list of order A and merchant B the body is that joined text followed by &sign=
     * and the current sign, with the list order kept as added.
     */
    private String createSign(List<NameValuePair> list) {
        StringBuffer paramBuf = new StringBuffer();
        paramBuf.append(NetworkUtils.getAppendUrlParams(list));
        paramBuf.append("&").append("sign").append("=").append(getSign());
        return paramBuf.toString();
    }

    /**
     * 依次从内存缓存、磁盘缓存和网络获得bitmap
     */
    public Bitmap getBitmap(String imageUrl, int desireWidth, int desireHeight) {
        // A null or empty URL returns null before any cache is consulted.
        Bitmap bitmap = null;
        if (imageUrl == null || "".equals(imageUrl)) {
            return bitmap;
        }

        // The memory cache is checked first, then disk; a disk hit is copied into the memory cache
        // so the next call stops at the first lookup, and a memory hit also passes through
        // addBitmapToMemCache with the same key.
        bitmap = mImageCache.getBitmapFromMemCache(imageUrl, desireWidth,
                desireHeight);
        if (bitmap == null) {
            bitmap = mImageCache.getBitmapFromDiskCache(imageUrl, desireWidth,
                    desireHeight);
        }

        if (bitmap != null) {
            mImageCache.addBitmapToMemCache(imageUrl, bitmap);
        } else {
            // Only a miss in both caches reaches the network, and this method does not itself add
            // the network result to the memory cache.
            bitmap = mImageCache.getBitmapFromNetwork(imageUrl, desireWidth,
                    desireHeight);
        }
        return bitmap;
    }

    /**
     * Picks the token endpoint from the locale in the caller's parameter string: exactly "America"
     * selects /us/gettoken, and any other value selects /hk/gettoken. The string is posted with
     * the URL suffix added, the raw response JSON goes in obj, and failures give arg1 -1.
     */
    public Message createGetToken(String paramStr) throws LePaySDKException{
        Map<String,String> retMap = NetworkUtils.extractUrlMaps(paramStr);
        String locale = NetworkUtils.keysToValues(retMap,"locale");
        String url = null;
        // The constant comes first in equals, so a null locale falls to the else branch without a
        // NullPointerException.
        if("America".equals(locale)){
            url = createUrl("/us/gettoken");
        }else{
            url = createUrl("/hk/gettoken");
        }
        StringBuffer paramBuf = new StringBuffer();
        paramBuf.append(paramStr);
        paramBuf.append("&").append(NetworkUtils.getUrlSuffix(mContext));

        Logger.logI(url + "?" + paramBuf.toString());
        Message msg = new Message();
        LePaySDKException e = new LePaySDKException();
        try {
            String response = mHttpClient.commonPost(mContext, url, paramBuf.toString(),"utf-8");
            Logger.logI(response);
            msg.arg1 = 0;
            msg.obj = new JSONObject(response);
        } catch (CommonHttpClient.HttpStatusException he) {
            msg.arg1 = -1;
            e.setHttpStatusExceptionState(he);
            he.printStackTrace();
        } catch (IOException ioe) {
            msg.arg1 = -1;
            e.setExceptionState(4);
            ioe.printStackTrace();
        } catch (JSONException je) {
            msg.arg1 = -1;
            e.setExceptionState(5);
            je.printStackTrace();
        } catch (Exception ee) {
            msg.arg1 = -1;
        }
        return msg;
    }

    /**
     * Builds the URL as /pay/queryOverseaOrder/ plus the order number and passes null as the
     * parameter string to getDataAndJson, so the order number travels only in the path.
     */
    public Message createQueryHwOrderState(String orderNo) throws LePaySDKException{

        String url = createUrl("/pay/queryOverseaOrder");
        StringBuffer paramBuf = new StringBuffer(url);
        paramBuf.append("/");
        paramBuf.append(orderNo);
        Logger.logI(paramBuf.toString());
        return getDataAndJson(paramBuf.toString(),null);
    }

    /**
     * Resolves the host through ServerAddressResolver with the DEV_HOST constant passed in, then
     * appends the path; a host H and "/tv/showcashier" give H/tv/showcashier, and since no slash
     * is inserted the path must start with one.
     */
    private String createUrl(String subUrl) {
        String host = ServerAddressResolver.getLocalAddress(mContext,
                LePayConstants.ServerConfig.DEV_HOST);
        StringBuffer urlBuf = new StringBuffer(host);
        urlBuf.append(subUrl);
        return urlBuf.toString();
    }

    /**
     * 香港快付通支付
     */
    public Message createHKfastPay(String url, String params) throws LePaySDKException
    {
        // The caller supplies the full URL here, so createUrl and host resolution are bypassed;
        // the body is sent as given, the raw response JSON goes in obj, and failures give arg1 -1.
        Logger.logI(url + "?" + params);

        Message msg = new Message();
        LePaySDKException e = new LePaySDKException();

        try {

            String response = mHttpClient.commonPost(mContext, url, params,"utf-8");

            Logger.logI(response);

            msg.arg1 = 0;
            msg.obj = new JSONObject(response);
        }  catch (CommonHttpClient.HttpStatusException he) {
            msg.arg1 = -1;
            e.setHttpStatusExceptionState(he);
            he.printStackTrace();
        } catch (IOException ioe) {
            msg.arg1 = -1;
            e.setExceptionState(4);
            ioe.printStackTrace();
        } catch (JSONException je) {
            msg.arg1 = -1;
            e.setExceptionState(5);
            je.printStackTrace();
        } catch (Exception ee) {
            msg.arg1 = -1;
        }
        return msg;
    }

    /**
     * 查询手机话费支付通道
     */
    public Message getPhoneType(String phone) throws LePaySDKException
    {
        // The phone argument is posted as the whole request body to /mobilepay/mobilefeechannel
        // with nothing added, so any parameter names or sign must already be in it.
        Logger.logI(phone + "?" + phone);

        Message msg = new Message();
        LePaySDKException e = new LePaySDKException();

        try {
            // The URL is built inside the try, so an exception from host resolution is also caught
            // and reported as arg1 -1.
            String url = createUrl("/mobilepay/mobilefeechannel");
            String response = mHttpClient.commonPost(mContext, url, phone,"utf-8");

            Logger.logI(response);

            msg.arg1 = 0;
            msg.obj = new JSONObject(response);
        } catch (CommonHttpClient.HttpStatusException he) {
            msg.arg1 = -1;
            e.setHttpStatusExceptionState(he);
            he.printStackTrace();
        } catch (IOException ioe) {
            msg.arg1 = -1;
            e.setExceptionState(4);
            ioe.printStackTrace();
        } catch (JSONException je) {
            msg.arg1 = -1;
            e.setExceptionState(5);
            je.printStackTrace();
        } catch (Exception ee) {
            msg.arg1 = -1;
        }

        return msg;
    }

    /**
     * 验证码提交
     */
    public Message payVerifyCode(List<NameValuePair> params,String lepay_payment_no,String verifycode) throws LePaySDKException{
        // Signs the caller's list with the stored sign, then appends lepay_payment_no and
        // verifycode, so these two follow the sign parameter in the posted body.
        Message msg = new Message();
        LePaySDKException e = new LePaySDKException();

        try {
            String url = createSign(params);
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.append("&lepay_payment_no=").append(lepay_payment_no);
            stringBuilder.append("&verifycode=").append(verifycode);
            // The variable first holds the signed body text and is reassigned to the endpoint only
            // after that text has been copied into the builder, which is what gets posted.
            url = createUrl("/mobilepay/verifycode");
            String response = mHttpClient.commonPost(mContext, url, stringBuilder.toString(),"utf-8");
            Logger.logI(response);
            msg.arg1 = 0;
            msg.obj = new JSONObject(response);
        } catch (CommonHttpClient.HttpStatusException he) {
            msg.arg1 = -1;
            e.setHttpStatusExceptionState(he);
            he.printStackTrace();
        } catch (IOException ioe) {
            msg.arg1 = -1;
            e.setExceptionState(4);
            ioe.printStackTrace();
        } catch (JSONException je) {
            msg.arg1 = -1;
            e.setExceptionState(5);
            je.printStackTrace();
        } catch (Exception ee) {
            msg.arg1 = -1;
        }

        return msg;
    }
}
