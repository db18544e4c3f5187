/*
 * Base for request descriptions: encodeUrl supplies the GET query suffix or the POST form body.
 * getHttpBodyBytes may supply a raw POST body, which HttpClient sends in place of that form body.
 */
package com.letv.component.core.http.request;

/**
 * 请求参数的公共父类
 *
 */
public abstract class HttpRequest {

	public String domain;
	public String baseUrl;
	public String url;
	public int type;
	
	public HttpRequest(String domain, String baseUrl, int type){
		this.domain = domain;
		this.baseUrl = baseUrl;
		this.type = type;
	}
	
	public abstract StringBuilder encodeUrl();  
	
	/**
	 * 获取HTTP请求BODY(正文)二进制
	 * @return 请求正文，默认为null
	 */
	public byte[] getHttpBodyBytes() {
		return null;
	}

}
