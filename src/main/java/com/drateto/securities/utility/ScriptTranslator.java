/*
 * Runs a JavaScript translation script in a fresh J2V8 runtime. loadScript must succeed first: it
 * reads the script into the script field from the app's files directory or, if no such file
 * exists, from assets. Each translation creates a runtime and adds the globals Util and console,
 * backed by UtilBridge and ConsoleLogBridge. It then evaluates the script, calls the script's
 * global TranslateWithJ2V8 with the JSON arguments in index order, and releases the runtime.
 * translateToString returns the raw string, and translateToMap parses it with Gson as string
 * pairs.
 */
package com.drateto.securities.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.google.gson.Gson;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Hashtable;

import org.json.JSONObject;

public class ScriptTranslator {
    Context context;
    private String fileName;
    String script;
    private String result;
    private UserInfo userInfo;

    public ScriptTranslator(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Returns false when the app-files copy exists but is empty or could not be loaded; in that
     * case it does not fall back to the asset.
     */
    public boolean loadScript() {
        // 檢查檔案是否存在
        if (context.getFileStreamPath(fileName).exists()) {
            byte[] files = FileStore.loadFile(context, fileName);
            if (files != null && files.length > 0) script = FileStore.decodeUtf8(files);
            else return false;
        } else {
            script = readAssetText(context.getAssets(), fileName);
            if (TextUtils.isEmpty(script))
                return false;
        }
        return true;
    }

    /**
     * Joins the asset's lines with \n, dropping line-end characters and any final newline. An
     * empty asset gives null, and on a read error it returns the text read so far.
     */
    public String readAssetText(AssetManager assetManager, String fileName) {
        String source = "";
        InputStream is = null;
        BufferedReader in = null;
        String line;
        try {
            is = assetManager.open(fileName);
            in = new BufferedReader(new InputStreamReader(is));
            source = in.readLine();
            while ((line = in.readLine()) != null) {
                source += "\n" + line;
            }
            return source;
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * On any exception, including a script error or an unsupported argument type, it prints the
     * trace and returns null, and result keeps its previous value.
     */
    public String translateToString(JSONObject args) {
        try {
            result = runTranslation(args);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public Hashtable<String, String> translateForUser(JSONObject args, UserInfo userInfo) {
        try {
            this.userInfo = userInfo;
            return translateToMap(args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String runTranslation(JSONObject args) {
        V8 v8 = V8.createV8Runtime();
        V8Array parameters = null;

        try {
            registerUtil(v8);
            registerConsole(v8);

            v8.executeVoidScript(script);

            parameters = new V8Array(v8);

            // Arguments are read under the keys "0", "1" and so on, up to args.length() - 1, so
            // the keys must be those consecutive indexes. Any value not of the listed types is
            // cast to String, which throws for a nested JSONObject.
            for (int i = 0; i < args.length(); i++) {
                Object object = args.opt(String.valueOf(i));

                if (object instanceof Integer) parameters.push(((Integer)object).intValue());
                else if (object instanceof Boolean) parameters.push(((Boolean)object).booleanValue());
                else if (object instanceof Float) parameters.push(((Float)object).floatValue());
                else if (object instanceof Double) parameters.push(((Double)object).doubleValue());
                else if (object instanceof Long) parameters.push(((Long)object).longValue());
                else parameters.push((String)object);
            }

            // The script must define a global TranslateWithJ2V8 that returns a string.
            return v8.executeStringFunction("TranslateWithJ2V8", parameters);
        } finally {
            // Handles are released before the runtime that owns them.
            if (parameters != null) parameters.release();
            v8.release();
        }
    }

    /**
     * Expects the script to return a JSON object whose values are strings. Unlike
     * translateToString, it lets exceptions reach the caller.
     */
    public Hashtable<String, String> translateToMap(JSONObject args) {
        String result = runTranslation(args);

        Type type = new HashtableTypeToken(this).getType();
        return new Gson().fromJson(result, type);
    }

    private void registerUtil(V8 v8) {
        V8Object util = new V8Object(v8);
        String methodName = "getSpecificFunction";

        // Added as the global Util before the script runs, so top-level script code can already
        // call Util.getSpecificFunction.
        v8.add("Util", util);

        util.registerJavaMethod(
                new UtilBridge(this),
                methodName,
                methodName,
                new Class[] { String.class }
        );

        // Only the Java handle is released; the global property keeps the object alive in the
        // runtime.
        util.release();
    }

    private void registerConsole(V8 v8) {
        ConsoleLogBridge consoleLog = new ConsoleLogBridge(this);
        V8Object console = new V8Object(v8);
        String methodNameLog = "log";
        String methodNameErr = "err";

        // 在 Globle 作用域中將 console 物件取代
        v8.add("console", console);

        // 分別註冊 log() function 和 err() function
        console.registerJavaMethod(
                consoleLog,
                methodNameLog,
                methodNameLog,
                new Class[] { String.class }
        );

        console.registerJavaMethod(
                consoleLog,
                methodNameErr,
                methodNameErr,
                new Class[] { String.class }
        );

        // Released for the same reason as the Util handle in registerUtil.
        console.release();
    }
}
