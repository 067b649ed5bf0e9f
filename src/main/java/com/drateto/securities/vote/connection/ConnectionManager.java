/*
 * Posts a JSON request string to a configured URL from a background AsyncTask, over plain HTTP or
 * over HTTPS, and reports the outcome to a ConnectionRSListener on the main thread. The background
 * step returns either the response body or a fixed failure text, and onPostExecute sorts the
 * result: null, text containing the timeout word, the exact no-network text, or otherwise a body
 * whose returnCode and returnMsg are cut out by string splits. The response text and the
 * Set-Cookie values live in static fields, so all instances share them and whichever request
 * writes last wins. Call setUrl and setConnListener before sendRQ or sendRQSsl.
 */
package com.drateto.securities.vote.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.vote.tel.BaseRSTel;
import com.drateto.securities.vote.util.HttpUtility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Each instance keeps its own URL, timeouts and listener. The returnCode and returnMsg fields are
 * rewritten by every finished task, so overlapping requests on one instance share them.
 */
public class ConnectionManager {
	/**
	 * Key used to look up cookie values in the response header map on a 200 reply.
	 */
	private static final String COOKIES_HEADER = "Set-Cookie";
	/**
	 * Static, so it is shared by every instance; onPostExecute writes it with each result that
	 * reaches parsing, and setResponse also writes it.
	 */
	static String response = null;
	/**
	 * Replaced on every 200 reply and set to null when the reply has no Set-Cookie header;
	 * successful telegrams read it via getCookiesHeader.
	 */
	static List<String> cookiesHeader = null;

	// 連線與讀取逾時時間預設值, 單位秒
	int connectTimeout;
	int readTimeout;
	/**
	 * Must be set before sending; a null or malformed value makes the URL constructor throw, which
	 * the generic catch turns into "連線失敗".
	 */
	String url;
	/**
	 * Must be non-null by the time onPostExecute runs, because every branch there calls it.
	 */
	public ConnectionRSListener connListener;
	/**
	 * A parsed returnCode equal to this goes to the branch that reports the code with the literal
	 * message "null".
	 */
	private final String ERROR_CODE = "9999";

	/**
	 * Timeouts are copied from the HttpUtility singleton here, so later changes to that singleton
	 * do not reach an existing instance.
	 */
	public ConnectionManager() {
		this.url = null;
		this.connListener = null;
		this.connectTimeout = HttpUtility.getInstance().getConnectTimeout();
		this.readTimeout = HttpUtility.getInstance().getReadTimeout();
	}
	/**
	 * 發送RQ
	 */
	public void sendRQ(final Context context, final String RQTel) {
	    final String tag = ConnectionManager.class.getName();
	    
	    new AsyncTask<Void, Void, String>() {

	    	// Kept on the task so the finally block can disconnect the connection of the current
	    	// attempt; each retry replaces it.
	    	private HttpURLConnection httpConnection;

	        @Override
	        protected String doInBackground(Void... params) {
	            // This local shadows the static field; the static is only written later, in
	            // onPostExecute.
	            String response = null;
	            // Has two roles: a 408 reply sets it to loop again, and an EOF or socket error
	            // sets it so that a second such error ends the loop.
	            boolean retry = false;
	            Log.e("TEXT", "sendRQ ");
	            // With no usable network nothing is sent, and the exact text returned here is
	            // matched by equality in onPostExecute.
	            if (isInternetWork(context)) {
	                // Example: the first attempt throws SocketException, retry becomes true,
	                // finally disconnects, and a new connection is opened; a second
	                // SocketException then returns "連線失敗". After a 408, a following EOF or socket
	                // error returns at once, because retry is already true.
	                do {
	                    try {
	                        DratetoLog.debug(url);
	                        URL url0 = new URL(url);
	                        httpConnection = (HttpURLConnection) url0.openConnection();
	                        // 設置發送的類型
	                        httpConnection.setRequestMethod("POST");		                   
	                        httpConnection.setDoOutput(true);
	                        httpConnection.setDoInput(true);
	                        httpConnection.setUseCaches(false);
	                        // 設置連接逾時及讀取逾時時間
	                        httpConnection.setConnectTimeout(connectTimeout * 1000);
	                        // Both values are stored in seconds, so 30 becomes 30000 ms; a value
	                        // of 0 means no timeout for HttpURLConnection.
	                        httpConnection.setReadTimeout(readTimeout * 1000);
	                        httpConnection.setRequestProperty("Content-Type", "application/json");
	                        httpConnection.getRequestProperties();

	                        // getOutputStream connects implicitly, so connect failures and connect
	                        // timeouts surface here.
	                        DataOutputStream dos = new DataOutputStream(httpConnection.getOutputStream());
	                        DratetoLog.debug("RQ in ConnectionManager == " + RQTel);
	                        // The body is the UTF-8 bytes of RQTel; a null RQTel throws here and
	                        // ends in the generic catch.
	                        dos.write(RQTel.getBytes("UTF-8"));
	                        dos.flush();
	                        dos.close();
	                        // These calls block until the status line arrives, so the read timeout
	                        // applies; expiry throws SocketTimeoutException.
	                        String respMessage = httpConnection.getResponseMessage();
	                        String statusCode = httpConnection.getResponseCode() + "";
	                        Log.d("statusCode", statusCode + "");
	                        Log.d("respMessage", "" + respMessage);

	                        if (statusCode.equals("200")) {
	                            // The cast expects getContent to yield a stream; any other object
	                            // throws and ends in the generic catch as "連線失敗".
	                            InputStream istr = (InputStream) httpConnection.getContent();
	                            // Cookies are captured before the body is read, on every 200
	                            // reply, even if the stream is null.
	                            cookiesHeader = httpConnection.getHeaderFields().get(COOKIES_HEADER);
	                            if (istr != null) {
	                                response = convertStreamToString(istr);
	                                return response;
	                            }
	                        } else if (statusCode.equals("408")) {
	                        	// 回應逾時, 重新連線
	                        	retry = true;
	                        }else {
	                            Log.e(tag, "連線失敗, statusCode:" + statusCode);
	                            // Example: status 500 gives "連線失敗, statusCode:500". onPostExecute
	                            // finds no timeout word, getReturnCode and getReturnMsg both fail
	                            // to split and return the whole text, the two are equal, and
	                            // onRSFail receives the text once.
	                            response = "連線失敗, statusCode:" + statusCode;
	                            return response;
	                        } 
	                    } catch (SocketTimeoutException e) {
	                    	// Both timeout messages contain 逾時, which is what onPostExecute checks
	                    	// to pass them straight to onRSFail.
	                    	Log.e(tag, "失敗，逾時:SocketTimeoutException");
	                    	response = "連線失敗，SERVER回應逾時";
	                    	return response;
	                    } catch (org.apache.http.conn.ConnectTimeoutException e) {
	                    	Log.e(tag, "失敗，逾時:ConnectTimeoutException");
	                    	response = "連線失敗，連線回應逾時";
	                    	return response;
	                        // 遇 EOFException 或 SocketException 重試一次
	                    } catch (EOFException | SocketException e) {
	                        e.printStackTrace();
	                        if (retry) {
	                            response = "連線失敗";
	                            return response;
	                        }
	                        // The first such error only sets the flag; the while condition then
	                        // reruns the request on a new connection.
	                        retry = true;
	                    } catch (Exception e) {
	                    	e.printStackTrace();
	                    	response = "連線失敗";
	                        return response;
	                    } finally {
	                        // finally also runs on every return, so each attempt's connection is
	                        // closed before the next attempt starts or the result is handed back.
	                        if (httpConnection != null) {
	                            httpConnection.disconnect();
	                        }
	                    }
	                } while (retry);
	            } else {
	                Log.e(tag, "無網路服務");
	                response = "無網路服務";
	                return response;
	            }
	            // Reached when the loop ends without returning, for example a 200 reply whose
	            // content stream is null while retry is still false; onPostExecute then reports
	            // the unexpected-error logout.
	            return null;
	        }
	        
	        @Override
            protected void onPostExecute(final String fullResult) {	        	
    			// Runs on the main thread. A null result is treated as a logout rather than a
    			// plain failure.
    			if(fullResult==null){
        			connListener.onRSLogout("遭遇未預期的錯誤");
        		}
        		else if(fullResult.contains("逾時")){
        			connListener.onRSFail(fullResult);
        		}else if(fullResult.equals("無網路服務")){
        			connListener.onRSFail(fullResult);
        		}else{        			
	        		// Writes the static field, not the background task's local variable.
	        		response = fullResult;
	        		returnCode = getReturnCode(response);
        			Log.d("onPostExecute", "onPostExecute");
	                    // response is never null here, so this test only screens out ERROR_CODE,
	                    // which then goes to the else branch as "9999\nnull".
	                    if (response != null && !returnCode.equals(ERROR_CODE)) {

	                        // Code 8000 ends the session: the listener's logout callback gets the
	                        // code and the message on two lines.
	                        if (returnCode.equals("8000")){
	                            returnMsg = getReturnMsg(response);
	                            connListener.onRSLogout(returnCode + "\n" + returnMsg);
	                            Log.e("RS statuscode", returnCode);
	                            Log.e("response", returnCode + "\n" + returnMsg);
	                        }else if(returnCode.equals("0000")){
	                            // Code 0000 is success: the whole raw text becomes a BaseRSTel and
	                            // gets the static cookie list attached.
	                            Log.d("onPostExecute response", fullResult);
	                            BaseRSTel tel = new BaseRSTel(fullResult);
	                            tel.cookiesHeader = getCookiesHeader();
	                            Log.d("soapRS", tel.toString());
	                            connListener.onRSFinish(tel);
	                        }else{
	                            returnMsg = getReturnMsg(response);

				    			if (returnCode.equals(returnMsg)) {// return code 與 return message 相同時只顯示訊息
				    				connListener.onRSFail(returnMsg);
				    			} else {
				    				connListener.onRSFail(returnCode + "\n" + returnMsg);
				    			}
	                            Log.e("RS returnCode", returnCode + "\n" + returnMsg);
	                            Log.e("response", "錯誤");
	                        }
	                    }else{
	                        connListener.onRSFail(returnCode + "\n" + "null");
	                        Log.e("RS returnCode", returnCode + "\n" + "null");
	                        Log.e("response", "錯誤");
	                    }

        		}
	        }
	  
	    }.execute();
	}
	/**
	 * Same flow as sendRQ, but the connection is cast to HttpsURLConnection, so an http URL fails
	 * in the generic catch as "連線失敗". There is no 408 branch, so a 408 becomes a failure text, and
	 * only EOF or socket errors get one retry.
	 */
	public void sendRQSsl(final Context context, final  String RQTel) {

        final String tag = ConnectionManager.class.getName();

        new AsyncTask<Void, Void, String>() {

        	private HttpsURLConnection httpsConnection;

            @Override
            protected String doInBackground(Void... params) {
                String response = null;
                boolean retry = false;
                Log.e("TEXT", "sendRQSsl ");
                if (isInternetWork(context)) {
                    do {
                        try {
                            DratetoLog.debug(url);

                            URL url0 = new URL(url);
                            httpsConnection = (HttpsURLConnection) url0.openConnection();
                            // 設置發送的類型
                            httpsConnection.setRequestMethod("POST");
                            httpsConnection.setDoOutput(true);
                            httpsConnection.setDoInput(true);
                            httpsConnection.setUseCaches(false);
                            // 設置連接逾時及讀取逾時時間
                            httpsConnection.setConnectTimeout(connectTimeout * 1000);
                            httpsConnection.setReadTimeout(readTimeout * 1000);
                            httpsConnection.setRequestProperty("Content-Type", "application/json");
                            httpsConnection.getRequestProperties();

	                        DataOutputStream dos = new DataOutputStream(httpsConnection.getOutputStream());
	                        DratetoLog.debug("RQ in ConnectionManager == " + RQTel);
	                        dos.write(RQTel.toString().getBytes("UTF-8"));

	                        dos.flush();
	                        dos.close();

	                        String respMessage = httpsConnection.getResponseMessage();
	                        String statusCode = httpsConnection.getResponseCode() + "";
	                        Log.d("statusCode", statusCode + "");
	                        Log.d("respMessage", respMessage + "");

	                        if (statusCode.equals("200")) {
	                            InputStream istr = (InputStream) httpsConnection.getContent();
	                            cookiesHeader = httpsConnection.getHeaderFields().get(COOKIES_HEADER);
	                            if (istr != null) {
	                            	response = convertStreamToString(istr);
	                            	return response;
	                            }
                            } else {
                                Log.e(tag, "連線失敗, statusCode:" + statusCode);
                                response = "連線失敗, statusCode:" + statusCode;
                                return response;
                            }
                        } catch (SocketTimeoutException e) {
                            Log.e(tag, "失敗，逾時:SocketTimeoutException");
                            response = "連線失敗，SERVER回應逾時";
                            return response;
                        } catch (org.apache.http.conn.ConnectTimeoutException e) {
                        	Log.e(tag, "失敗，逾時:ConnectTimeoutException");
                        	response = "連線失敗，連線回應逾時";
                        	return response;
                        // 遇 EOFException 或 SocketException 重試一次
                        } catch (EOFException | SocketException e) {
                        	e.printStackTrace();
                        	if (retry) {
                        		response = "連線失敗";
                        		return response;
                        	}
                        	retry = true;
                        } catch (Exception e) {
                        	e.printStackTrace();
                        	response = "連線失敗";
                            return response;
                        }finally {
                        	if (httpsConnection != null) {
                        		httpsConnection.disconnect();
	                        }
                        }
                    } while (retry);


                } else {
                    Log.e(tag, "無網路服務");
                    response = "無網路服務";
                    return response;
                }
                return null;
            }

            @Override
            protected void onPostExecute(final String fullResult) {
                // Sorts the result exactly as sendRQ does: null means logout, timeout or
                // no-network text means failure, and otherwise returnCode is parsed.
                if (fullResult == null) {
					connListener.onRSLogout("遭遇未預期的錯誤");
                } else if (fullResult.contains("逾時")) {
					connListener.onRSFail(fullResult);
                } else if (fullResult.equals("無網路服務")) {
					connListener.onRSFail(fullResult);
                } else {
                    response = fullResult;

                    returnCode = getReturnCode(response);
        			Log.d("onPostExecute", "onPostExecute");
        			if (response != null && !returnCode.equals(ERROR_CODE)) {

        				if (returnCode.equals("8000")){
        					returnMsg = getReturnMsg(response);
        					connListener.onRSLogout(returnCode + "\n" + returnMsg);
        					Log.e("RS statuscode", returnCode);
        					Log.e("response", returnCode + "\n" + returnMsg);
        				}else if(returnCode.equals("0000")){
        					Log.d("onPostExecute response", fullResult);
        					BaseRSTel tel = new BaseRSTel(fullResult);
        					tel.cookiesHeader = getCookiesHeader();
        					Log.d("soapRS", tel.toString());
        					connListener.onRSFinish(tel);
        				}else{
        					returnMsg = getReturnMsg(response);

        	    			if (returnCode.equals(returnMsg)) {// return code 與 return message 相同時只顯示訊息
							connListener.onRSFail(returnMsg);
	    				} else {
	    					connListener.onRSFail(returnCode + "\n" + returnMsg);
	    				}
        					Log.e("RS returnCode", returnCode + "\n" + returnMsg);
        					Log.e("response", "錯誤");
        				}
        			}else{
        				connListener.onRSFail(returnCode + "\n" + "null");
        				Log.e("RS returnCode", returnCode + "\n" + "null");
        				Log.e("response", "錯誤");
        			}

                }


            }


        }.execute();

	}
    /**
     * A null context reports no network. Otherwise the active network must be both connected and
     * available; with no active network the info is null and the result is false.
     */
    public static boolean isInternetWork(Context context) {
        boolean isInternetWork = false;
        if (context == null) {
            isInternetWork = false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // ConnectivityManager.getActiveNetworkInfo()提供的資訊是當前活躍的連接
            // (即你現在正在使用的網絡), 沒有連線時會為null
            boolean isConnected = networkInfo != null && networkInfo.isConnected();
            boolean isAvailable = networkInfo != null && networkInfo.isAvailable();

            isInternetWork = isConnected && isAvailable;
        }
        return isInternetWork;
    }

    /**
     * Reads line by line and appends "\n" after each line, so line endings are normalized and a
     * trailing newline is always added. A body of {"a":1} becomes {"a":1} followed by a newline.
     */
    static String convertStreamToString(InputStream is ) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // If building the UTF-8 reader failed, reader is null; the NullPointerException is
            // caught here and an empty string is returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (NullPointerException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Only the underlying stream is closed; the reader wrapping it is left to be
                // garbage-collected.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An empty body gives "". onPostExecute then parses "", both parsers return "", the two
        // are equal, and onRSFail is called with "".
        return sb.toString();
    }

	public int getConnectTimeout() {
		return connectTimeout;
	}

	/**
	 * The value is in seconds and is read when a task's background step runs, so it affects tasks
	 * that start afterwards.
	 */
	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ConnectionRSListener getConnListener() {
		return connListener;
	}

	public void setConnListener(ConnectionRSListener connListener) {
		this.connListener = connListener;
	}

	/**
	 * Returns the last result text that any instance passed to parsing in onPostExecute.
	 */
	public static String getResponse() {
		return response;
	}

	public static void setResponse(String response) {
		ConnectionManager.response = response;
	}
	/**
	 * Set by onPostExecute and read only within that same call.
	 */
	String returnCode = null;
	String returnMsg = null;
    // 解析失敗時回傳原字串
    final String getReturnCode(String response){
    	try{
            // Example: {"returnCode":"0000","returnMsg":"OK",...}. The first split keeps
            // "0000","returnMsg":"OK",..., the second split keeps "0000", and removing quotes
            // gives 0000. This only works when returnMsg follows directly with no space after the
            // comma.
            response = response.split("\"returnCode\":")[1].split(",\"returnMsg\"")[0].replace("\"", "");
    	}catch(Exception e){
    		
    	}
    	return response;    	
    	
    }
    // 解析失敗時回傳原字串
    final String getReturnMsg(String response){
    	try{
            // Takes the text between "returnMsg": and ,"channel", and removes every quote,
            // including any inside the message. Without a channel key, the rest of the body is
            // kept: {"returnCode":"1","returnMsg":"Bad"} yields Bad}.
            response = response.split("\"returnMsg\":")[1].split(",\"channel\"")[0].replace("\"", "");
    	}catch(Exception e){
    		
    	}
    	return response;
    	
    }
	/**
	 * Returns the static list from the most recent 200 reply of any instance, which may be null.
	 */
	public List<String> getCookiesHeader() {
		return cookiesHeader;
	}
	
}
