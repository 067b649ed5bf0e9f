package com.drateto.function.crash;

/**
 * What the crash reports are written with and sent to: set by CrashReporter.install, read when a
 * report is written (CrashHandler, ReportWriter) and uploaded (CrashReporter).
 */
public class ReportConfig {
    /** The folder the ".stacktrace.txt" reports are written to. */
    public static String storagePath;
    public static String appVersion;
    public static String packageName;
    public static String deviceModel;
    public static String osVersion;
    /** Where uploadReports posts the reports. */
    public static String reportUrl;
}
