/*
 * Static helpers that send one HTTP request each through the Apache HttpClient and hand back the
 * response body or status. Each call builds its own DefaultHttpClient and applies the same 15
 * second limit to waiting for a pooled connection, connecting and reading. The stream-returning
 * methods give back the body stream only for status 200 and null for any other status or a caught
 * exception, leaving the stream with the caller. fetchStatusCode returns the raw status code
 * instead, with -1 standing for both 404 and network failure.
 */
package com.weldazo.net.http;

import com.weldazo.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpHelper
{
    private static final String LOG_TAG = "a";


    /**
     * Milliseconds; 15000 means 15 seconds for each of the three timeouts.
     */
    private static final int TIMEOUT_MS = 15000;

    public HttpHelper()
    {
    }

    
    /**
     * Sends a POST with no body, carrying one caller-chosen header beside the fixed device header.
     */
    public static InputStream postWithHeader( String url, String header, String headerVal )
    {
        InputStream is = null;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams httpParams = client.getParams();
        ConnManagerParams.setTimeout( httpParams, TIMEOUT_MS );
        HttpConnectionParams.setSoTimeout( httpParams, TIMEOUT_MS );
        HttpConnectionParams.setConnectionTimeout( httpParams, TIMEOUT_MS );
        HttpPost post = new HttpPost( url );
        // add header
        try
        {
        	 post.addHeader("Accept-Devices", "Android"); 
        	 post.addHeader(header, headerVal);
        	 post.setHeader( "Content-Type", "application/x-www-form-urlencoded" );
        	 HttpResponse response = client.execute( post );
        	 StatusLine statusLine = response.getStatusLine();
        	 // Any status other than 200 is logged with the URL and yields null.
        	 if( statusLine.getStatusCode() == HttpStatus.SC_OK )
        		 is = response.getEntity().getContent();
        	 else
        		 LogUtils.LOGW(LOG_TAG, "Error " + statusLine.getStatusCode() + " for URL " + url);
        }
        catch( ClientProtocolException cpx )
        {
        }
        catch( IllegalStateException isx )
        {
        }
        catch( IOException iox )
        {
        }
        return is;
    }
    
	/**
	 * Reports only the status code; callers cannot tell a 404 from a failed request, since both
	 * give -1.
	 */
	public static int fetchStatusCode(String url) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        get.addHeader("Accept-Devices", "Android");
		get.addHeader("wm-mmi-sdk","1");
        HttpParams httpParams = client.getParams();
        ConnManagerParams.setTimeout(httpParams, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);

		try {
	        HttpResponse response = client.execute(get);

			int lStatusCode = response.getStatusLine().getStatusCode();
			if (lStatusCode == 404) {
				response.getEntity();
				return -1;
			}

			return lStatusCode;
		} catch (IOException e) {
			// Aborting the request releases its connection after the failure.
			get.abort();
			e.printStackTrace();
		}
		return -1;
	}
    
    /**
     * GET variant of the stream helpers, sending the same two fixed headers as fetchStatusCode.
     */
    public static InputStream getStream(String url)
    {
        InputStream is = null;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        get.addHeader("Accept-Devices", "Android");
		get.addHeader("wm-mmi-sdk","1");
        HttpParams httpParams = client.getParams();
        ConnManagerParams.setTimeout(httpParams, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
        try
        {
            HttpResponse response = client.execute(get);

            StatusLine lStatusLine = response.getStatusLine();
            int lStatusCode = lStatusLine.getStatusCode();
            // Only 200 gives a stream; other codes, including other 2xx codes, are logged and
            // return null.
            if (lStatusCode == HttpStatus.SC_OK) {
				is = response.getEntity().getContent();
			} else {
				LogUtils.LOGW(LOG_TAG, "Error " + lStatusCode + " for URL "
						+ url);
			}
        }
        catch( IOException e )
        {
        	get.abort();
            e.printStackTrace();
        }
        return is;
    }
    
    public static InputStream post(String url, List<NameValuePair> nameValuePairs){
        // Passing null means no User-Agent header is set here.
        return postWithUserAgent( url, nameValuePairs, null);
    }
    
    /**
     * Form-encodes the pairs into the body, for example a=1 and b=x y become a=1&b=x+y.
     */
    public static InputStream postWithUserAgent( String url, List<NameValuePair> nameValuePairs , String userAgent) {
        InputStream is = null;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams httpParams = client.getParams();
        ConnManagerParams.setTimeout( httpParams, TIMEOUT_MS );
        HttpConnectionParams.setSoTimeout( httpParams, TIMEOUT_MS );
        HttpConnectionParams.setConnectionTimeout( httpParams, TIMEOUT_MS );
        HttpPost post = new HttpPost( url );
        try
        {
        	// The client's own User-Agent is replaced only when one is given.
        	if(userAgent != null)
            post.setHeader("User-Agent", userAgent); 
        	post.setHeader( "Content-Type", "application/x-www-form-urlencoded" );
        	post.addHeader("Accept-Devices", "Android");
        	// The UrlEncodedFormEntity constructor can throw UnsupportedEncodingException, an
        	// IOException caught below, which makes the method return null.
        	post.setEntity( new UrlEncodedFormEntity( nameValuePairs ) );
        	HttpResponse response = client.execute( post );
        	StatusLine statusLine = response.getStatusLine();
        	if( statusLine.getStatusCode() == HttpStatus.SC_OK )
        		is = response.getEntity().getContent();
        	else
        		LogUtils.LOGW(LOG_TAG, "Error " + statusLine.getStatusCode() + " for URL " + url);
        }
        catch( ClientProtocolException cpx )
        {
        }
        catch( IllegalStateException isx )
        {
        }
        catch( IOException iox )
        {
        }
        return is;
    }

}
