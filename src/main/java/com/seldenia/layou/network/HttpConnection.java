/*
 * Posts an XML string over HTTP with Apache HttpClient and wraps the outcome in an HttpResult.
 * send adds headers and a UTF-8 entity, logs them through logRequest, and builds a new
 * DefaultHttpClient for each call with connect and socket timeouts. On status 200 it fills data
 * through readResponseBytes, which gunzips when the entity declares gzip; any other status only
 * sets errorCode. Exceptions are rethrown through sneakyThrow, which lets checked exceptions leave
 * the method unchanged and without being wrapped.
 */
package com.seldenia.layou.network;

import com.seldenia.logger.Logg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 底层http访问
 * */
public  final class HttpConnection 
{
    //HTTP连接超时时间
	public static final Integer CONNECT_TIMEOUT = 20000;
    //Socket超时时间
	public static final Integer SOCKET_TIMEOUT = 30000;		
	
	
	/**
	 * 设置HttpPost的headers并发送用户请求
	 * @param post HttpPost
	 * @param body 发送xml内容
	 * @return HttpResult.class
	 * */
	public static HttpResult send(HttpPost post, String body) throws IOException {
		// A new HttpResult has data null and errorCode "-1"; a 200 response leaves errorCode at
		// "-1" and fills data, while any other status leaves data null and sets errorCode, for
		// example "404".
		HttpResult result = new HttpResult();
		try {
	        try
	        {
	        // addHeader appends rather than replaces, so passing the same HttpPost to send twice
	        // would repeat every header.
	        post.addHeader("Content-Type","text/xml; charset=utf-8");
	        post.addHeader("Connection","Keep-Alive");
	        post.addHeader("User-Agent","Openwave");
	        post.addHeader("Accept-Encoding","gzip");
	        
	        StringEntity myEntity = new StringEntity(body,"UTF-8");
	        post.setEntity(myEntity);
	        logRequest(post);
		    
	        // The connect timeout of 20000 ms is set both in these params and again on the
	        // client's params, next to the 30000 ms socket read timeout.
	        HttpParams connParams = new BasicHttpParams();
	        HttpConnectionParams.setConnectionTimeout(connParams, CONNECT_TIMEOUT);
	        HttpClient httpClient = new DefaultHttpClient(connParams);
	        httpClient.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT ,CONNECT_TIMEOUT);
	        httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT ,SOCKET_TIMEOUT);
	        
	        HttpResponse response=httpClient.execute(post);
	        if(response==null)
	        	throw new SocketTimeoutException();
	        if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
	        {
	        	HttpEntity entity = response.getEntity();
	        	result.data=readResponseBytes(entity);	        
	        }
	        else
	        {
	        	
	        	result.errorCode=String.valueOf(response.getStatusLine().getStatusCode());
	        	Logg.i("info", "Server or Net exception ，http response code==："+response.getStatusLine().getStatusCode());
	        		
	        }
	        
	        }
	        catch(SocketException e)
	        {
	        	Logg.e("HttpConnection","",e);
	        	throw new SocketException();
	        }
	        catch (SocketTimeoutException e)
	        {
	        	Logg.e("HttpConnection","",e);
	        	throw new SocketTimeoutException();
	        }
	        finally
	        {
	        	// The post is aborted on every path, which frees its connection, so the post
	        	// cannot be sent again afterwards.
	        	post.abort();
	        }
	        
	        return result;
	       
		}
		catch(Exception e)
		{
			// 异常不在此处处理，原样抛给调用者
			throw HttpConnection.<RuntimeException>sneakyThrow(e);
		}
		
	}
	
	 /**
     * 显示http属性 -> 调试
     * */
	private static void logRequest(HttpPost post)
	{
		// Logs the target URI and then every header at verbose level, as a check of what send
		// attached.
		Logg.v("HttpConnetion","URL="+post.getURI());
    	Header[] headers = post.getAllHeaders();
    	for (int i=0;i<headers.length;i++)
    	{
    		Logg.v("HttpConnection", headers[i].getName() +" :  "+ headers[i].getValue());
    	}
	}
	
	@SuppressWarnings("deprecation")
	private static byte[] readResponseBytes(HttpEntity entity)
	{
		try
		{
			InputStream instream = entity.getContent();
            
    		// Every element of the Content-Encoding header is checked without regard to case, and
    		// the stream is wrapped in a GZIPInputStream if any element is gzip.
    		Header contentEncoding = entity.getContentEncoding();
    		GZIPInputStream gzin = null;
    		if (contentEncoding != null) {
    			HeaderElement[] codecs = contentEncoding.getElements();
    			for (int i = 0; i < codecs.length; i++) {
    				if (codecs[i].getName().equalsIgnoreCase("gzip")) {
    					gzin = new GZIPInputStream(instream);	

    					break;
    				}
    			}	
    		}
            
            
            // Both the reader here and the final getBytes() use the platform default charset, so
            // the returned bytes match the server's bytes only when that charset reads and writes
            // the body without loss.
            InputStreamReader gzinReader = null;
    		if (null != gzin)
    			gzinReader = new InputStreamReader(gzin);
    		else 
    			gzinReader = new InputStreamReader(instream);
    		
            BufferedReader darray = new BufferedReader(gzinReader);
            StringBuffer body = new StringBuffer();
            
            // The body is read in blocks of up to 4096 chars until read returns -1.
            char[] buf = new char[4096];
            int n;
            while ((n = darray.read(buf)) != -1) {
            		body.append(buf, 0, n);
            }
            
            darray.close();
            gzinReader.close();
            if (gzin != null){
            	gzin.close();
            }
            
            instream.close();
            
            return body.toString().getBytes();
		}
		catch (IOException e)
		{
			// An IOException is printed and then rethrown unchanged, so send's caller receives it.
			e.printStackTrace();
			throw HttpConnection.<RuntimeException>sneakyThrow(e);
		}
		catch (Exception e)
		{
			// Any other exception is printed and the method returns null, leaving data null and
			// errorCode "-1" even though the status was 200.
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * 不声明受检异常而原样抛出
	 * */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Because generics are erased, the cast to T is never checked at run time, so a checked
		// exception is thrown as it is; the RuntimeException return type only lets callers write
		// throw, and the method never returns.
		throw (T) thrown;
	}
	
}
