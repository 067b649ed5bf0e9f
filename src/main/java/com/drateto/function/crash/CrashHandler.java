/*
 * Saves an uncaught throwable's stack trace to a file, then passes the throwable on to the handler
 * that was installed before it. The file goes in ReportConfig.storagePath and is named from the
 * formatted server-adjusted time plus ".stacktrace.txt". It begins with an OS-version line and a
 * model line, the layout CrashReporter.uploadReports reads back. The file is written only when the
 * carrier type is 0, but the earlier handler is called on both branches.
 */
package com.drateto.function.crash;

import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkManager;
import com.drateto.network.PacketUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler {
    /**
     * The handler that was registered before this one; it receives every throwable once the file
     * work is done.
     */
    private UncaughtExceptionHandler defaultHandler;

    public CrashHandler(UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    /**
     * 產生crash event 相關資訊,以便上傳server 端,錯誤檔名由發生時間組合
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // The trace is rendered into memory first so it can be written after the two header lines.
        e.printStackTrace(printWriter);
        if(SessionState.getCarrierType() == 0){
            BufferedWriter writer = null;
            try {
                String currentTime = PacketUtil.formatDateTime(NetworkManager.getInstance().getServerTimeOffset());
                writer = new BufferedWriter(new FileWriter(ReportConfig.storagePath + "/" + currentTime + ".stacktrace.txt"));
                writer.write("version:" + ReportConfig.osVersion + "\n");
                writer.write("model:" + ReportConfig.deviceModel + "\n");

                writer.write(result.toString());
                writer.flush();
                writer.close();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            finally{
                // Runs again if an exception skipped the close in the try; closing an already
                // closed BufferedWriter has no effect.
                closeWriter(writer);
            }
            defaultHandler.uncaughtException(t, e); // force crash
        }else{
            defaultHandler.uncaughtException(t, e); // force crash
        }
    }

    /**
     * 釋放BufferWriter
     */
    public static void closeWriter(BufferedWriter writer){
        if(writer != null){
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
