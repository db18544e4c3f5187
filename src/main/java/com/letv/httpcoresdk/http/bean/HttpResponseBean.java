/*
 * Plain result holder: status code, raw and parsed response, message text, request type and
 * request URL.
 */
package com.letv.httpcoresdk.http.bean;

public class HttpResponseBean
{
    public int dataType; // 状态类型(eg:请求出错时的错误码)
    public String sourceData; // 源数据
    public LetvHttpBaseBean dataEntity; // 解析后的数据
    public int errMsg; // 错误消息(eg:异常)
    public String message; // 信息提示（eg:网络不通）
    public int requestType;
    public String requestUrl;// 请求url地址
}
