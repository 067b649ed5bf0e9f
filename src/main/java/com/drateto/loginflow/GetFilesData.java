/*
 * Downloads and caches content files in a fixed sequence of groups: version files, common files,
 * agreement files for the pid, share files and the main folder. Each group has two stages. A list
 * stage fetches a file list, which handleStatus parses into fileList rows of version and name. A
 * file stage has processNextStage walk those rows, compare each version with the cached one and
 * request only changed entries. Results reaching handleStatus are stored, or unpacked from a zip
 * into the web folder, before the version is recorded, progress is posted and processNextStage
 * runs again. start() must run first because it loads settings, registers the listener and creates
 * the web folder.
 */
package com.drateto.loginflow;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GetFilesData implements Parcelable, AuthResultListener {
    /**
     * Rebuilds instances from a Parcel using the protected Parcel constructor.
     */
    public static final Creator<GetFilesData> CREATOR = new GetFilesDataCreator();
    /**
     * Static, so every instance shares it; reading any instance from a Parcel overwrites it.
     */
    public static boolean localMode = false;
    private Thread worker;
    /**
     * Maps each configured host to its one-based position; this is built in start() before any
     * rotation, so a host's number does not change when the list is rotated.
     */
    private HashMap<String, Integer> hostIndexMap;
    /**
     * True until the first pickHost call, which is the only call that shuffles the host list by
     * rotation.
     */
    private boolean needHostList;
    private ResponseListener httpCallback;
    private ResponseListener fileCallback;
    /**
     * Row of fileList to examine next in a file stage; it is reset to 0 whenever a group finishes.
     */
    private int currentIndex;
    private Runnable workerTask;
    /**
     * Each row holds the version string at [0] and the file name at [1]; [1] stays null when a
     * list line has fewer than three fields.
     */
    private String[][] fileList;
    /**
     * Only written to and read from the Parcel in this class.
     */
    private String savedValue;
    private boolean zipFailed;
    private String currentDir;
    String fileName;
    int hostIndex;
    /**
     * Current stage. The list stages are 7, 0, 9, 2 and 4, the file stages are 8, 1, 10, 3 and 5,
     * and 6 means all groups are done.
     */
    int stage;
    String currentPath;
    private String currentUrl;
    /**
     * Cached version bytes of the entry being fetched, or null when nothing was cached for it.
     */
    byte[] currentContent;
    List<String> hostList;
    String hostBase;
    /**
     * Gate checked by processNextStage; when false, no further request is issued.
     */
    boolean running;
    /**
     * Not parcelled, so it stays null until start() loads it from FlowManager.
     */
    FlowSettings settings;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Only sets defaults; no network or file work happens until start().
     */
    public GetFilesData() {
        this.fileList = null;
        this.currentIndex = 0;
        this.stage = 0;
        this.currentPath = null;
        this.currentUrl = null;
        this.currentDir = null;
        this.fileName = null;
        this.currentContent = null;
        this.hostList = null;
        this.hostBase = null;
        this.running = true;
        this.hostIndexMap = null;
        this.needHostList = true;
        this.worker = null;
        this.workerTask = new GetFilesRunnable(this);
        this.savedValue = null;
        this.hostIndex = 0;
        this.httpCallback = new GetFilesCallback(this);
        this.fileCallback = new GetFilesZipCallback(this);
    }

    /**
     * Applies the same defaults as the no-arg constructor, then restores the parcelled fields.
     * hostIndexMap, hostIndex and needHostList are not parcelled and come back as null, 0 and
     * true.
     */
    protected GetFilesData(Parcel in) {
        this.fileList = null;
        this.currentIndex = 0;
        this.stage = 0;
        this.currentPath = null;
        this.currentUrl = null;
        this.currentDir = null;
        this.fileName = null;
        this.currentContent = null;
        this.hostList = null;
        this.hostBase = null;
        this.running = true;
        this.hostIndexMap = null;
        this.needHostList = true;
        this.worker = null;
        this.workerTask = new GetFilesRunnable(this);
        this.savedValue = null;
        this.hostIndex = 0;
        this.httpCallback = new GetFilesCallback(this);
        this.fileCallback = new GetFilesZipCallback(this);
        // Fields must be read in exactly the order writeToParcel writes them; changing either side
        // alone shifts every later value.
        this.fileList = ParcelArrayUtil.readArray2D(in);
        this.currentIndex = in.readInt();
        this.stage = in.readInt();
        this.currentPath = in.readString();
        this.currentUrl = in.readString();
        this.currentDir = in.readString();
        this.fileName = in.readString();
        this.currentContent = in.createByteArray();
        this.hostList = in.createStringArrayList();
        this.hostBase = in.readString();
        this.savedValue = in.readString();
        this.running = in.readByte() != 0;
        localMode = in.readByte() != 0;
    }

    /**
     * Resets the stage and replaces any running worker thread, so calling start() again begins the
     * download sequence anew.
     */
    public void start() {
        // Stage 7 is the version-file list; skipVersionFiles starts the sequence at the common
        // list, stage 0, instead.
        char firstStage = 7;
        this.settings = FlowManager.getInstance().getSettings();
        if (this.settings.skipVersionFiles) {
            firstStage = 0;
        }
        this.stage = firstStage;
        // Makes requestAuth results come back to onAuthResult on this instance.
        FlowManager.getInstance().getHttpClient().setAuthListener(this);
        // extractZip writes into this folder, so it is created before any download begins.
        File webFolder = this.settings.context.getFileStreamPath("web");
        if (!webFolder.exists()) {
            webFolder.mkdirs();
        }
        // A host list is taken from settings only in local mode; otherwise it may come from a
        // restored Parcel or stay null.
        if (localMode && this.settings.fileHosts != null) {
            this.hostList = new ArrayList<>(Arrays.asList(this.settings.fileHosts));
        }
        if (this.hostIndexMap == null) {
            this.hostIndexMap = new HashMap<>();
            if (this.hostList != null) {
                // Positions are one-based. For example, hosts [a, b] map to a=1 and b=2; the
                // number is reported as the error code in progress statuses.
                for (int i = 0; i < this.hostList.size(); i++) {
                    this.hostIndexMap.put(this.hostList.get(i), Integer.valueOf(i + 1));
                }
            }
        }
        // The previous worker is stopped before a new one starts, so two workers never run from
        // one start call.
        if (this.worker != null) {
            this.running = false;
            this.worker.interrupt();
            this.worker = null;
        }
        this.running = true;
        this.worker = new Thread(this.workerTask);
        this.worker.start();
    }

    // Stages 7, 0, 9, 2 and 4 fetch a file list; stages 8, 1, 10, 3 and 5 download the listed files
    final void processNextStage() {
        String suffixName;
        // Each call issues at most one request and returns; the next step follows when the result
        // reaches handleStatus, or through the direct recursive calls below when a group needs
        // nothing.
        if (this.running) {
            if (this.stage == 7 || this.stage == 0 || this.stage == 9 || this.stage == 2 || this.stage == 4) {
                if (this.stage == 7) {
                    suffixName = "AVersion/" + this.settings.name;
                } else if (this.stage == 0) {
                    suffixName = "PCOMS";
                } else if (this.stage == 9) {
                    suffixName = "PCOMS/AGREE/" + this.settings.pid;
                } else if (this.stage == 4) {
                    suffixName = "A" + this.settings.folderSuffix;
                    if (localMode) {
                        requestFile("FILES", suffixName, ".txt");
                        return;
                    }
                } else {
                    suffixName = "AShare";
                    if (localMode) {
                        requestFile("FILES", "AShare", ".txt");
                        return;
                    }
                }
                // Every list is requested as FILES.txt in the group's folder. For example, stage 0
                // requests PCOMS/FILES.txt.
                downloadFile("FILES", "00000000000000", suffixName, ".txt");
            } else if (this.stage == 8 || this.stage == 1 || this.stage == 10 || this.stage == 3 || this.stage == 5) {
                boolean isEqual = true;
                // Resumes at currentIndex, so rows already stored are not checked again after each
                // file completes.
                for (int i = this.currentIndex; i < this.fileList.length; i++) {
                    // The cache key prefix depends on the stage. For example, in stage 1 the row
                    // logo.png is checked under common_logo.png_Version, while stage 5 uses the
                    // bare logo.png_Version.
                    String key = this.fileList[i][1] + "_Version";
                    if (this.stage == 8) {
                        key = "version_" + this.fileList[i][1] + "_Version";
                    } else if (this.stage == 1) {
                        key = "common_" + this.fileList[i][1] + "_Version";
                    } else if (this.stage == 10) {
                        key = "agree_" + this.settings.pid + "_" + this.fileList[i][1] + "_Version";
                    } else if (this.stage == 3) {
                        key = "share_" + this.fileList[i][1] + "_Version";
                    }
                    byte[] content = CacheStore.readFile(this.settings.context, key);
                    // A missing cache entry always forces a download.
                    if (content == null) {
                        isEqual = false;
                    } else {
                        String version = CacheStore.decode(content);
                        if (!this.fileList[i][0].equals(version)) {
                            isEqual = false;
                        }
                        // authChecked forces every cached row to be fetched again, even when the
                        // versions match.
                        if (FlowManager.getInstance().authChecked) {
                            isEqual = false;
                        }
                    }
                    // Only the first differing row is requested; the method returns and continues
                    // from this index after that row's result arrives.
                    if (!isEqual) {
                        this.currentIndex = i;
                        // Splits at the first dot and expects each listed name to contain one. For
                        // example, a.b.png gives a and .b.png.
                        String fileNameNoExt = this.fileList[i][1].substring(0, this.fileList[i][1].indexOf("."));
                        String fileExt = this.fileList[i][1].substring(this.fileList[i][1].indexOf("."), this.fileList[i][1].length());
                        String dirPath = "A" + this.settings.folderSuffix;
                        if (this.stage == 8) {
                            dirPath = "AVersion/" + this.settings.name;
                        } else if (this.stage == 1) {
                            dirPath = "PCOMS";
                        } else if (this.stage == 10) {
                            dirPath = "PCOMS/AGREE/" + this.settings.pid;
                        } else if (this.stage == 3) {
                            dirPath = "AShare";
                        }
                        // PNG files are read from a 600 subfolder in every group except the common
                        // group. For example, share icon.png becomes AShare/600/icon.png.
                        if (fileExt.equals(".png") && this.stage != 1) {
                            dirPath = dirPath + "/600";
                        }
                        this.currentContent = content;
                        // Only the share and main file stages in local mode go through the host
                        // list.
                        if (localMode && (this.stage == 3 || this.stage == 5)) {
                            requestFile(fileNameNoExt, dirPath, fileExt);
                            return;
                        } else {
                            downloadFile(fileNameNoExt, "00000000000000", dirPath, fileExt);
                            return;
                        }
                    }
                }
                // Reached only when every remaining row matched. The stage moves to the next
                // group's list stage, so groups run in the order 8, 0, 1, 9, 10, 2, 3, 4, 5.
                if (isEqual) {
                    if (this.stage == 8) {
                        this.fileList = (String[][]) null;
                        this.currentIndex = 0;
                        this.stage = 0;
                        processNextStage();
                    } else if (this.stage == 1) {
                        this.fileList = (String[][]) null;
                        this.currentIndex = 0;
                        this.stage = 9;
                        processNextStage();
                    } else if (this.stage == 10) {
                        this.fileList = (String[][]) null;
                        this.currentIndex = 0;
                        this.stage = 2;
                        processNextStage();
                    } else if (this.stage == 5) {
                        this.stage = 6;
                        FlowManager.getInstance().postNotice(new FlowStatus(68004));
                        FlowManager.getInstance().authChecked = false;
                    } else {
                        this.fileList = (String[][]) null;
                        this.currentIndex = 0;
                        this.stage = 4;
                        processNextStage();
                    }
                }
            }
        }
    }

    /**
     * Sends the request to a host from the host list when there is one, with pid, hid and app
     * version as query parameters. For example, base B, folder AShare and file x.txt give B +
     * AShare/x.txt?p=...&h=...&v=....
     */
    public void requestFile(String fileNameNoExt, String dirPath, String fileExt) {
        this.currentPath = dirPath + "/" + fileNameNoExt + fileExt;
        if (this.hostList != null) {
            // The host is chosen once and reused for every later request on this instance.
            if (this.hostBase == null) {
                this.hostBase = pickHost(this.needHostList);
                this.needHostList = false;
            }
            Logger.log("sendGetFileHttp::" + this.hostBase);
            this.fileName = fileNameNoExt + fileExt;
            this.currentDir = dirPath;
            String appVersion = getAppVersion();
            this.currentUrl = this.hostBase + dirPath + "/" + this.fileName + "?p=" + this.settings.pid + "&h=" + this.settings.hid + "&v=" + appVersion;
            Logger.log("===> " + this.currentUrl);
            // The result goes to httpCallback.
            FlowManager.getInstance().getHttpClient().requestLogin(this.currentUrl, true, this.httpCallback);
            return;
        }
        // Without a host list, the request falls back to the file-server or auth path.
        downloadFile(fileNameNoExt, "00000000000000", dirPath, fileExt);
    }

    /**
     * Prefers customVersion, then settings.version, then the installed package's versionName; if
     * the package lookup throws, it returns an empty string.
     */
    private String getAppVersion() {
        String version = "";
        if (!TextUtils.isEmpty(this.settings.customVersion)) {
            version = this.settings.customVersion;
        } else if (TextUtils.isEmpty(this.settings.version)) {
            try {
                PackageInfo pi = this.settings.context.getPackageManager().getPackageInfo(this.settings.context.getPackageName(), 0);
                version = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            version = this.settings.version;
        }
        return version;
    }

    /**
     * Debug mode is on when the resource flag equals Y in any case or the encrypted preference is
     * set; it then uses the configured URL instead of the host list.
     */
    private String pickHost(boolean isFirst) {
        String host;
        boolean isDebug = false;
        String debug_tag = this.settings.context.getResources().getString(StringIds.enableHttpGetFileDebugMode);
        if (!TextUtils.isEmpty(debug_tag) && debug_tag.equalsIgnoreCase("Y")) {
            isDebug = true;
        }
        if (!isDebug) {
            EncryptedPreferences preferences = new EncryptedPreferences(this.settings.context);
            preferences.openDefault();
            if (preferences.contains("USE_TEST_NGINX_SERVER") && preferences.getBoolean2("USE_TEST_NGINX_SERVER", false)) {
                isDebug = true;
            }
        }
        if (isDebug) {
            String host2 = this.settings.context.getResources().getString(StringIds.http_get_file_url);
            if (!TextUtils.isEmpty(host2)) {
                // Ensures a trailing slash, because requestFile appends the folder directly after
                // the host.
                if (!host2.endsWith("/")) {
                    host2 = host2 + "/";
                }
                host = host2;
            } else {
                host = "http://203.0.113.10:8508/android/";
            }
        } else {
            // Outside debug mode the host list must be non-empty, since nextInt rejects a size of
            // 0.
            if (isFirst) {
                this.hostList = rotateHosts(new Random().nextInt(this.hostList.size()));
            }
            // hostIndex is taken modulo the list size, so any non-negative value selects a valid
            // host.
            host = this.hostList.get(this.hostIndex % this.hostList.size());
        }
        return host;
    }

    /**
     * Returns a rotated copy of the list starting at randomStart. For example, [a, b, c] with
     * start 1 gives [b, c, a].
     */
    private ArrayList<String> rotateHosts(int randomStart) {
        ArrayList<String> result = new ArrayList<>();
        int start = randomStart;
        for (int i = 0; i < this.hostList.size(); i++) {
            result.add(this.hostList.get(start));
            start++;
            // Wraps back to the first element after the last one.
            if (start > this.hostList.size() - 1) {
                start = 0;
            }
        }
        return result;
    }

    /**
     * Requests a single file, through the auth request or through fileServerUrl.
     */
    public void downloadFile(String fileNameNoExt, String serverPath, String dirPath, String fileExt) {
        this.currentPath = dirPath + "/" + fileNameNoExt + fileExt;
        if (this.settings.fileServerUrl == null || !this.settings.fileServerUrl.startsWith("http://")) {
            FlowManager.getInstance().getHttpClient().requestAuth(fileNameNoExt, serverPath, dirPath, fileExt);
            return;
        }
        this.fileName = fileNameNoExt + fileExt;
        this.currentDir = dirPath;
        // fileName already ends with the extension, so a zip gets a second suffix. For example,
        // dir/pack.zip.zip.
        if (fileExt.equals(".zip")) {
            this.currentUrl = this.settings.fileServerUrl + "/" + dirPath + "/" + this.fileName + ".zip";
        } else {
            this.currentUrl = this.settings.fileServerUrl + "/" + dirPath + "/" + this.fileName;
        }
        // The result goes to fileCallback.
        FlowManager.getInstance().getHttpClient().requestLogin(this.currentUrl, true, this.fileCallback);
    }

    /**
     * Passes the auth result to handleStatus unchanged, with the cache key as content and the
     * response body as data.
     */
    @Override // com.drateto.loginflow.AuthResultListener
    public void onAuthResult(String fileName, byte result, byte[] cacheKey, byte[] responseBody) {
        handleStatus(fileName, result, cacheKey, responseBody);
    }

    /**
     * In list stages, result 0 means no new list, 1 carries list data and 2 means the list is
     * missing. In file stages, 0 or 1 carry file data and 2 is an error. Other result values are
     * ignored.
     */
    final void handleStatus(String key, byte result, byte[] content, byte[] data) {
        String cachedData;
        if (this.stage != 7 && this.stage != 0 && this.stage != 9 && this.stage != 2 && this.stage != 4) {
            if (this.stage == 8 || this.stage == 1 || this.stage == 10 || this.stage == 5 || this.stage == 3) {
                Logger.log("status==" + this.stage + "==" + ((int) result) + "==" + key);
                if (result == 0 || result == 1) {
                    // A missing body stops the sequence here: the stage and index stay unchanged
                    // and no further request is made.
                    if (data == null) {
                        FlowManager.getInstance().postError(this.settings.formatMessage("SERVER_NO_RETURN_FILE_CONTENT", this.currentPath));
                        return;
                    }
                    String fileName = this.fileList[this.currentIndex][1];
                    String cacheKey2;
                    // Stored names get the same prefix as the version key. For example, pid P1 and
                    // t.html in stage 10 are stored as agree_P1_t.html.
                    if (this.stage == 8) {
                        cacheKey2 = "version_" + this.fileList[this.currentIndex][1] + "_Version";
                        fileName = "version_" + this.fileList[this.currentIndex][1];
                    } else if (this.stage == 1) {
                        cacheKey2 = "common_" + this.fileList[this.currentIndex][1] + "_Version";
                        fileName = "common_" + this.fileList[this.currentIndex][1];
                    } else if (this.stage == 10) {
                        cacheKey2 = "agree_" + this.settings.pid + "_" + this.fileList[this.currentIndex][1] + "_Version";
                        fileName = "agree_" + this.settings.pid + "_" + this.fileList[this.currentIndex][1];
                    } else if (this.stage == 5) {
                        cacheKey2 = this.fileList[this.currentIndex][1] + "_Version";
                    } else {
                        cacheKey2 = "share_" + this.fileList[this.currentIndex][1] + "_Version";
                    }
                    // A zip is unpacked into the web folder instead of being stored as one cache
                    // file; if unpacking fails, neither the version nor the index advances.
                    if (fileName.endsWith(".zip")) {
                        this.zipFailed = false;
                        extractZip(this.settings.context, data);
                        if (this.zipFailed) {
                            FlowManager.getInstance().postError(this.settings.formatMessage("SERVER_NO_RETURN_FILE_CONTENT", this.currentPath));
                            return;
                        }
                    } else {
                        CacheStore.writeFile(this.settings.context, fileName, data);
                    }
                    // The version is recorded only after the content is saved, so a failed save
                    // makes processNextStage request the file again.
                    CacheStore.writeFile(this.settings.context, cacheKey2, CacheStore.encode(this.fileList[this.currentIndex][0]));
                    this.currentIndex++;
                    FlowStatus status = new FlowStatus(this.stage);
                    // For the share and main stages, the error code reports the one-based number
                    // of the host the file came from; otherwise it is -1.
                    status.setErrorCode((this.stage == 5 || this.stage == 3) && this.hostBase != null && this.hostIndexMap.get(this.hostBase) != null ? this.hostIndexMap.get(this.hostBase).intValue() : -1);
                    // For example, after 2 of 5 rows the status reports 2 with progress 5.
                    status.setStatus(this.currentIndex);
                    status.setProgress(this.fileList.length);
                    FlowManager.getInstance().postStatus(status);
                    processNextStage();
                } else if (result == 2) {
                    FlowManager.getInstance().postError(this.settings.formatMessage("NO_FILE_OR_OPEN", this.currentPath));
                }
            }
        } else {
            // List stages are handled here.
            Logger.log("status==" + this.stage + "==" + ((int) result) + "==" + key);
            // An unchanged list skips the group's file stage and goes to the next list; from the
            // main list it finishes with notice 68004.
            if (result == 0) {
                if (this.stage == 7) {
                    this.stage = 0;
                    processNextStage();
                } else if (this.stage == 0) {
                    this.stage = 9;
                    processNextStage();
                } else if (this.stage == 9) {
                    this.stage = 2;
                    processNextStage();
                } else if (this.stage == 2) {
                    this.stage = 4;
                    processNextStage();
                } else {
                    this.stage = 6;
                    FlowManager.getInstance().postNotice(new FlowStatus(68004));
                }
            } else if (result == 1) {
                // Each group's list version is cached under its own name; stage 4 uses
                // FILES_Version.
                String cacheName = "FILES_Version";
                if (this.stage == 7) {
                    cacheName = "VERSION_FILES_Version";
                } else if (this.stage == 0) {
                    cacheName = "COMMON_FILES_Version";
                } else if (this.stage == 9) {
                    cacheName = "AGREE_FILES_Version";
                } else if (this.stage == 2) {
                    cacheName = "SHARE_FILES_Version";
                }
                // A body that decodes to empty, or fails to decode, is treated as NoData; a decode
                // failure also posts an error.
                try {
                    cachedData = CacheStore.decode(data);
                    if (TextUtils.isEmpty(cachedData)) {
                        cachedData = "NoData";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FlowManager.getInstance().postError(this.settings.formatMessage("SERVER_NO_RETURN_FILE_CONTENT", cacheName));
                    cachedData = "NoData";
                }
                // With no list data, the list version is still cached and the group's file stage
                // is skipped.
                if (cachedData.equals("NoData")) {
                    CacheStore.writeFile(this.settings.context, cacheName, content);
                    if (this.stage == 7) {
                        this.stage = 0;
                        processNextStage();
                    } else if (this.stage == 0) {
                        this.stage = 9;
                        processNextStage();
                    } else if (this.stage == 9) {
                        this.stage = 2;
                        processNextStage();
                    } else if (this.stage == 2) {
                        this.stage = 4;
                        processNextStage();
                    } else {
                        this.stage = 6;
                        FlowManager.getInstance().postNotice(new FlowStatus(68004));
                    }
                } else {
                    // Lines are split on CRLF only.
                    String[] lines = cachedData.split("\r\n");
                    // Header lines ("@" marker or leading version line) are skipped before the file entries
                    int index = 0;
                    if (lines.length > 0 && lines[0].indexOf("@") > -1) {
                        index = 1;
                    } else if (lines.length > 1 && lines[1].indexOf("@") > -1) {
                        index = 2;
                        if (content == null) {
                            content = CacheStore.encode(lines[0]);
                        }
                    } else if (lines.length > 1 && lines[1].indexOf(";") > -1) {
                        if (this.stage == 0) {
                            index = 0;
                        } else {
                            index = 1;
                        }
                        if (content == null) {
                            content = CacheStore.encode(lines[0]);
                        }
                    }
                    // One row per line after the header. For example, 4 lines with index 1 give 3
                    // rows.
                    this.fileList = (String[][]) Array.newInstance(String.class, lines.length - index, 2);
                    int j = 0;
                    for (int i = index; i < lines.length; i++) {
                        // The fields are version;...;name. For example, 3;x;logo.png becomes the
                        // row 3 and logo.png.
                        String[] parms = lines[i].split(";");
                        this.fileList[j][0] = parms[0];
                        if (parms.length > 2) {
                            this.fileList[j][1] = parms[2];
                        }
                        j++;
                    }
                    // Each list stage moves to its own file stage: 7 to 8, 0 to 1, 9 to 10, 2 to 3
                    // and 4 to 5.
                    if (this.stage == 7) {
                        this.stage = 8;
                    } else if (this.stage == 0) {
                        this.stage = 1;
                    } else if (this.stage == 9) {
                        this.stage = 10;
                    } else if (this.stage == 2) {
                        this.stage = 3;
                    } else {
                        this.stage = 5;
                    }
                    // The list version is cached before any file is fetched.
                    CacheStore.writeFile(this.settings.context, cacheName, content);
                    processNextStage();
                }
            } else if (result == 2) {
                if (this.stage == 7) {
                    this.stage = 0;
                    processNextStage();
                } else if (this.stage == 9) {
                    this.stage = 2;
                    processNextStage();
                } else if (this.stage == 2) {
                    this.stage = 4;
                    processNextStage();
                } else if (this.stage == 4) {
                    this.stage = 6;
                    FlowManager.getInstance().postNotice(new FlowStatus(68004));
                    FlowManager.getInstance().authChecked = false;
                } else {
                    FlowManager.getInstance().postError(this.settings.formatMessage("NO_FILE_OR_OPEN", this.currentPath));
                }
            }
        }
    }

    /**
     * Unpacks into the web folder, skipping entries that resolve outside it. An exception stops
     * extraction, is logged and sets zipFailed.
     */
    private void extractZip(Context context, byte[] zip) {
        // Empty or null input does nothing and leaves zipFailed false.
        if (zip != null && zip.length != 0) {
            try {
                File appPath = context.getFileStreamPath("web");
                ByteArrayInputStream byteBuff = new ByteArrayInputStream(zip);
                ZipInputStream zipin = new ZipInputStream(byteBuff);
                while (true) {
                    ZipEntry zipEntry = zipin.getNextEntry();
                    if (zipEntry == null) {
                        break;
                    }
                    String zipName = zipEntry.getName();
                    // The check runs before any directory or file is created for the entry.
                    if (!isWithin(appPath, new File(appPath, zipName))) {
                        continue;
                    }
                    if (true == zipEntry.isDirectory()) {
                        File dir = new File(appPath, zipName);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    } else {
                        File targetFolder = appPath;
                        // Parent folders are created first, because the stream may list a file
                        // before its directory entry.
                        String folderName = parentPath(zipName);
                        if (folderName != null) {
                            targetFolder = ensureDir(appPath, folderName);
                            zipName = fileNameOf(zipName);
                        }
                        writeEntry(zipin, targetFolder, zipName);
                    }
                }
                zipin.close();
            } catch (Exception e) {
                e.printStackTrace();
                this.zipFailed = true;
            }
        }
    }

    /**
     * Canonical paths resolve .. and links. The separator suffix keeps a sibling such as /x/webx
     * from matching the base /x/web.
     */
    private boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Returns the folder part of a path, or null when there is none. For example, a/b/c.js gives
     * a/b.
     */
    private String parentPath(String path) {
        int parent = path.lastIndexOf(File.separatorChar);
        if (parent == -1) {
            return null;
        }
        return path.substring(0, parent);
    }

    /**
     * For example, a/b/c.js gives c.js; a path with no separator is returned unchanged.
     */
    private String fileNameOf(String path) {
        int parent = path.lastIndexOf(File.separatorChar);
        if (parent != -1) {
            return path.substring(parent + 1);
        }
        return path;
    }

    /**
     * Creates the folder, including missing parents, when it does not exist.
     */
    private File ensureDir(File root, String subPath) {
        File result = new File(root, subPath);
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    /**
     * Copies the current entry in 1024-byte chunks until read returns 0 or less, which marks the
     * entry's end; an existing file is overwritten.
     */
    private void writeEntry(ZipInputStream zin, File folder, String fileName) throws IOException {
        File outFile = new File(folder.getAbsolutePath(), fileName);
        FileOutputStream fout = new FileOutputStream(outFile);
        byte[] buffer = new byte[1024];
        int len = zin.read(buffer);
        if (len > 0) {
            while (len > 0) {
                fout.write(buffer, 0, len);
                fout.flush();
                len = zin.read(buffer);
            }
        }
        fout.close();
    }

    /**
     * Writes in the same order the Parcel constructor reads. The static localMode flag is
     * included, and settings and the worker thread are not.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        ParcelArrayUtil.writeArray2D(dest, this.fileList);
        dest.writeInt(this.currentIndex);
        dest.writeInt(this.stage);
        dest.writeString(this.currentPath);
        dest.writeString(this.currentUrl);
        dest.writeString(this.currentDir);
        dest.writeString(this.fileName);
        dest.writeByteArray(this.currentContent);
        dest.writeStringList(this.hostList);
        dest.writeString(this.hostBase);
        dest.writeString(this.savedValue);
        dest.writeByte(this.running ? (byte) 1 : (byte) 0);
        dest.writeByte(localMode ? (byte) 1 : (byte) 0);
    }
}
