/*
 * Sets up crash-report storage and uploads saved trace files. install fills ReportConfig from the
 * package info and Build, then starts ExceptionHandlerInstaller, which calls uploadReports and
 * then registers CrashHandler. listReportFiles caches the matching names in the static filenames
 * array on its first call, so every later call in the process, including the cleanup in
 * uploadReports, reuses that first listing. Each file is split into two header lines plus a trace,
 * posted as a form, and afterwards deleted.
 */
package com.drateto.function.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.drateto.function.StringIds;
import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkManager;
import com.drateto.network.NetworkLogger;
import com.drateto.network.PacketUtil;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.AppState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CrashReporter {

    /**
     * Built once at class load from AppState.prodId and appended to the app's files directory,
     * giving a path like <filesDir>/<prodId>Exception.
     */
    private final static String exceptionFileSuffix = "/" + AppState.prodId + "Exception";

    private static File storageDir = null;
    /**
     * Assigned only in listReportFiles and never cleared, so it holds the first listing for the
     * life of the process.
     */
    private static String filenames[] = null;
    private static String reportUrl = null;

    /**
     * 初始化相關設定,crash event監聽
     */
    public static boolean install(Context context){
        // Setup happens only when the carrier type is 0 and the isOnline string resource equals
        // "1"; otherwise nothing is configured, no handler is installed and false is returned.
        if(SessionState.getCarrierType() == 0 && context.getString(StringIds.isOnline).equals("1")){
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo;
            try {
                pinfo = pm.getPackageInfo(context.getPackageName(), 0);
                ReportConfig.appVersion = pinfo.versionName;
                ReportConfig.packageName = pinfo.packageName;

                storageDir = context.getFilesDir();

                if(storageDir == null){
                    ReportConfig.storagePath = context.getFilesDir().getAbsolutePath();
                }else{
                    ReportConfig.storagePath = storageDir.getAbsolutePath() + exceptionFileSuffix;
                }
                ReportConfig.deviceModel = Build.MODEL;
                ReportConfig.osVersion = Build.VERSION.RELEASE;
                // reportUrl is private and only read here, so the built-in URL is used whenever it
                // is still null.
                if(reportUrl == null){
                    ReportConfig.reportUrl = "http://crash-report.example/exception";
                }else{
                    ReportConfig.reportUrl = reportUrl;
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // As the first listing, this fixes the cached names, so they cover only files left by
            // earlier runs; the result tells the caller whether any existed.
            String [] s = listReportFiles();
            boolean result = s != null && s.length > 0;

            // Upload and handler registration run on a separate thread, so install returns without
            // waiting for the network.
            ExceptionHandlerInstaller exceptionHandlerInstaller = new ExceptionHandlerInstaller();
            exceptionHandlerInstaller.start();
            return result;
        } else {
            return false;
        }
    }

    /**
     * 刪除和切換時間不同時的歷史資料
     */
    private static void deleteOldReports(){
        // Trace files use this same formatter for their names. A file whose first eight characters
        // differ from the current time's first eight is deleted; a name or time string of eight
        // characters or fewer is left alone.
        String currentTime = PacketUtil.formatDateTime(NetworkManager.getInstance().getServerTimeOffset());
        File[] fileArray = new File(ReportConfig.storagePath).listFiles();
        int len = fileArray.length;
        for(int i=0; i<len; i++){
            if(fileArray[i].getName().length() > 8 && currentTime.length() > 8 && !fileArray[i].getName().substring(0, 8).equals(currentTime.substring(0, 8))){
                    File file = new File(fileArray[i].getAbsolutePath());
                    file.delete();
            }
        }
    }
    /**
     * 檢查是否有crash event發生
     */
    private static String[] listReportFiles(){
        // A cached array is returned as is, even if files were added or removed since it was
        // built.
        if(filenames != null){
            //取得固定名字的檔名
            return filenames;
        }
        File file = new File(ReportConfig.storagePath + "/");
        // Creates the directory when it is absent; File.list returns null for a path that is not a
        // directory.
        file.mkdir();
        String[] names = file.list(new StackTraceFileFilter());
        filenames = names;
        return names;
    }

    /**
     * crash event 回傳至server端
     */
    public static void uploadReports(){
        try {
            String[] stacktraces = listReportFiles();
            if(stacktraces != null && stacktraces.length > 0){
                for (String stacktrace : stacktraces) {
                    String path = ReportConfig.storagePath + "/" + stacktrace;
                    String appver = stacktrace.split("-")[0];
                    StringBuilder contents = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new FileReader(path));
                    String line = null;
                    String version = null;
                    String model = null;
                    //read file content line by line
                    while ((line = reader.readLine()) != null) {
                        // The first line becomes version and the second becomes model, keeping
                        // their "version:" and "model:" prefixes. All later lines form the trace.
                        if(version == null){
                            version = line;
                            continue;
                        }
                        if(model == null){
                            model = line;
                            continue;
                        }
                        contents.append(line).append(System.getProperty("line.separator"));
                    }
                    reader.close();

                    String logMessage = contents.toString();

                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(ReportConfig.reportUrl);
                    // Runs once per file in the loop, after that file's text is already held in
                    // memory.
                    deleteOldReports();//刪除和切換時間不同時的歷史資料

                    //加入參數
                    List<NameValuePair> nvps = new ArrayList<>();
                    nvps.add(new BasicNameValuePair("id", AppState.prodId));
                    nvps.add(new BasicNameValuePair("pn", ReportConfig.packageName));
                    nvps.add(new BasicNameValuePair("vc", String.valueOf(AppState.getVersionCode())));
                    nvps.add(new BasicNameValuePair("vn", AppState.getVersionName()));
                    nvps.add(new BasicNameValuePair("pm", model));
                    nvps.add(new BasicNameValuePair("os", version));
                    // The trace is percent-encoded here, and the form entity then encodes the
                    // whole body, so this value is encoded twice in the request.
                    nvps.add(new BasicNameValuePair("st", URLEncoder.encode(logMessage)));
                    nvps.add(new BasicNameValuePair("im", DeviceInfo.imei));
                    nvps.add(new BasicNameValuePair("pl", "Android"));
                    nvps.add(new BasicNameValuePair("dev", "Phone"));
                    //設定參數
                    httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
                    //發出請求並取得回傳資料
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    // Only a 200 status reads and logs the response body; any other status logs a
                    // failure line and the loop goes on to the next file.
                    if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                        String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                        NetworkLogger.log("HttpPost方式請求成功，返回數據如下：");
                        NetworkLogger.log(strResult);

                    }else{
                        NetworkLogger.log("HttpPost方式請求失敗");
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally{
            // Deletes every cached name whether the posts succeeded or threw, so each file is sent
            // at most once; a null list throws here and is caught below.
            try {
                String[] stacktraces = listReportFiles();
                 for (String stacktrace : stacktraces) {
                      new File(ReportConfig.storagePath + "/" + stacktrace).delete();
                  }
             }catch (Exception e) {
                  e.printStackTrace();
             }
        }
    }

}
