/*
 * Writes trace and log files on demand, in the layout CrashHandler uses, so
 * CrashReporter.uploadReports picks them up. Each file holds an OS-version line, a model line,
 * then the body, and is stored in ReportConfig.storagePath under the formatted server-adjusted
 * time plus ".stacktrace.txt". The exception methods store a caught trace with an optional
 * message, and saveLog stores a message prefixed by "returnLog@@@@". Nothing is written unless the
 * carrier type is 0.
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

public class ReportWriter {

    public static void saveException(Exception e){
        // Passing null as the message means only the trace is written.
        saveExceptionWithMessage(e, null);
    }

    /**
     * 產生crash event 相關資訊,以便上傳server 端,錯誤檔名由發生時間組合
     */
    public static void saveExceptionWithMessage(Exception e, String message){
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // With a null exception the trace part stays empty, so the body is just a newline followed
        // by the message.
        if(e != null){
            e.printStackTrace(printWriter);
        }
        if(SessionState.getCarrierType() == 0){
            BufferedWriter writer = null;
            try {
                String currentTime = PacketUtil.formatDateTime(NetworkManager.getInstance().getServerTimeOffset());
                // FileWriter without the append flag replaces the file, so two saves whose times
                // format to the same string keep only the later one.
                writer = new BufferedWriter(new FileWriter(ReportConfig.storagePath + "/" + currentTime + ".stacktrace.txt"));
                writer.write("version:" + ReportConfig.osVersion + "\n");
                writer.write("model:" + ReportConfig.deviceModel + "\n");

                if(message == null){
                    writer.write(result.toString());
                }else{
                    writer.write(result.toString() + "\n" + message);
                }
                writer.flush();
                writer.close();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            finally{
                closeWriter(writer);
            }
        }
    }



    public static void saveLog(String message){
        if(SessionState.getCarrierType() == 0){
            BufferedWriter writer = null;
            try {
                String currentTime = PacketUtil.formatDateTime(NetworkManager.getInstance().getServerTimeOffset());
                // Uses the same naming as the exception files, so a log and a trace saved at the
                // same formatted time share one file and the later write wins.
                writer = new BufferedWriter(new FileWriter(ReportConfig.storagePath + "/" + currentTime + ".stacktrace.txt"));
                writer.write("version:" + ReportConfig.osVersion + "\n");
                writer.write("model:" + ReportConfig.deviceModel + "\n");

                writer.write("returnLog@@@@"+message);
                writer.flush();
                writer.close();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            finally{
                closeWriter(writer);
            }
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
