/*
 * Fetches a URL synchronously with a new Apache HttpClient and returns the response body as bytes.
 * It returns null on any error, on a status other than 200, or for a method other than "get" or
 * "post". In that last case response stays null, the status check throws, and the catch falls
 * through to null. It blocks, so it cannot run on the Android main thread.
 */
package com.evlavik.banma.Util;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	public	static byte[] getImageFromNet(String url,String method)
		 {
			try{
			//当前线程要求联网
			HttpClient client = new DefaultHttpClient();
			//做请求得到响应
			HttpResponse response = null;
			// method is matched case-sensitively, so "GET" takes neither branch.
			if("get".equals(method)){
				//生成GET请求
				HttpGet getRequest = new HttpGet(url);
				//执行请求
				response = client.execute(getRequest);
				
			}else if("post".equals(method)){
				HttpPost postRequest = new HttpPost(url);
				//执行请求
				response = client.execute(postRequest);
				
			}
			//判断请求是否成功
			if(response.getStatusLine().getStatusCode()==200){
				//输出从服务器获得的内容
				HttpEntity entity = response.getEntity();
				//转化为字节数组
				return EntityUtils.toByteArray(entity);
			}
			}catch(Exception e){
				e.printStackTrace();
			}
			//无效的
			return null;
		}
}
