/*
 * Abstract base for one HTTP request, where subclasses build the URL and the parameter text and
 * the base keeps the method code and a domain that can be changed. The domain given at
 * construction is also kept unchanged as the source domain. A caller can therefore move the
 * request to another domain, mark it as a changed-domain request, and still read the original
 * domain.
 */
package com.letv.httpcoresdk.http.impl;

public abstract class BaseRequest
{
    // 服务器完整的url,包括http前缀和接口名称
    public String baseUrl;
    // 服务器域名称或IP
    public String domain;
    // HTTP请求方式(8194:GET, 8193:POST)
    public final int type;
    // 构造时传入的原始域名
    private final String sourceDomain;
    // 此request是否是切换了域名做的请求，默认为false
    private boolean isChangeDomainRequest = false;

    /**
     * 构造方法
     * 
     * @param domain
     *            服务器域名称或IP
     * @param baseUrl
     *            服务器完整的url,包括http前缀和接口名称
     * @param type
     *            HTTP请求方式(8194:GET, 8193:POST)
     */
    public BaseRequest(String domain, String baseUrl, int type) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.type = type;
        this.sourceDomain = domain;
    }

    public String getSourceDomain() {
        return sourceDomain;
    }

    public boolean isChangeDomainRequest() {
        return isChangeDomainRequest;
    }

    public void setChangeDomainRequest(boolean isChangeDomainRequest) {
        this.isChangeDomainRequest = isChangeDomainRequest;
    }

    /**
     * 构建请求URL
     * 
     * @return 资源路径
     */
    public abstract String buildUrl();
    
    /**
     * 构建HTTP参数
     * 
     * @return HTTP请求参数
     */
    public abstract StringBuilder buildParameter();
    
}
