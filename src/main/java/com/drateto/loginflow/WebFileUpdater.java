package com.drateto.loginflow;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;

/**
 * Brings the setting files of the chosen securities up to date. For each code, the listing
 * "<directory>/<code>" (FILES.txt, lines "version;x;file name") is fetched, then each file whose
 * stored version differs. Files are stored under "<code>_<file name>" with a "_Version" entry.
 * Progress goes to the listener: 2 when it starts, 0 with "done/total" per file, 1 with the error
 * text, 3 when all are done.
 */
public class WebFileUpdater implements AuthResultListener {

    private final Context context;
    private final MessageListener listener;
    private final String directory;
    private final ArrayList<String> codes = new ArrayList<String>();

    private int codeIndex;
    private String[][] fileList;
    private int fileIndex;

    public WebFileUpdater(Context context, MessageListener listener, String directory, String codes) {
        this.context = context;
        this.listener = listener;
        this.directory = directory;
        for (String code : codes.split(",")) {
            if (code.trim().length() > 0) {
                this.codes.add(code.trim());
            }
        }
    }

    public void start() {
        send(2, null);
        FlowManager.getInstance().getHttpClient().setAuthListener(this);
        codeIndex = 0;
        requestListing();
    }

    private String currentDir() {
        return directory + "/" + codes.get(codeIndex);
    }

    private void requestListing() {
        if (codeIndex >= codes.size()) {
            send(3, null);
            return;
        }
        fileList = null;
        fileIndex = 0;
        FlowManager.getInstance().getHttpClient().requestAuth("FILES", "00000000000000", currentDir(), ".txt");
    }

    /**
     * Asks for the next file whose stored version differs; moves to the next code when none is left.
     */
    private void requestNextFile() {
        for (; fileIndex < fileList.length; fileIndex++) {
            String name = fileList[fileIndex][1];
            byte[] stored = CacheStore.readFile(context, storeName(name) + "_Version");
            if (name != null && name.indexOf('.') > 0
                    && (stored == null || !fileList[fileIndex][0].equals(CacheStore.decode(stored)))) {
                FlowManager.getInstance().getHttpClient().requestAuth(name.substring(0, name.indexOf('.')),
                        "00000000000000", currentDir(), name.substring(name.indexOf('.')));
                return;
            }
        }
        codeIndex++;
        requestListing();
    }

    private String storeName(String name) {
        return codes.get(codeIndex) + "_" + name;
    }

    /**
     * result 0: nothing new, 1: content in data, 2: no such file.
     */
    @Override
    public void onAuthResult(String name, byte result, byte[] version, byte[] data) {
        if (result == 2) {
            send(1, FlowManager.getInstance().getSettings().formatMessage("NO_FILE_OR_OPEN", currentDir() + "/" + name));
            return;
        }
        if (fileList == null) {
            String text = (result == 1) ? CacheStore.decode(data) : "";
            String[] lines = text.length() == 0 ? new String[0] : text.split("\r\n");
            fileList = new String[lines.length][2];
            for (int i = 0; i < lines.length; i++) {
                String[] fields = lines[i].split(";");
                fileList[i][0] = fields[0];
                fileList[i][1] = fields.length > 2 ? fields[2] : null;
            }
        } else {
            String fileName = storeName(fileList[fileIndex][1]);
            if (data != null) {
                CacheStore.writeFile(context, fileName, data);
            }
            CacheStore.writeFile(context, fileName + "_Version", CacheStore.encode(fileList[fileIndex][0]));
            fileIndex++;
            send(0, fileIndex + "/" + fileList.length);
        }
        requestNextFile();
    }

    private void send(int what, String text) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = text;
        listener.sendMessage(msg);
    }
}
