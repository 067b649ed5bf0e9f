/*
 * Wraps a SharedPreferences file so keys and values pass through CryptoUtil on the way in and out,
 * while the reserved marker and delay keys keep their plain names. The constructor only reads the
 * encryption switch. open or openDefault must run before any other call, since they set the
 * preferences and the single shared editor that every read and write uses. When encryption is on,
 * opening a file that lacks the encrypted marker migrates it once. Each put and remove applies at
 * once through EditorCompat, while commitString commits synchronously.
 */
package com.drateto.finance.sqlite.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.drateto.finance.sqlite.SqliteResources;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class EncryptedPreferences {
    
    /**
     * Read once from resources at construction; it decides only whether opening triggers
     * migration.
     */
    private boolean encryptEnabled;
    
    private Context context;
    
    private SharedPreferences preferences;
    
    /**
     * Reused by every write, and reassigned by migration when the default file is rewritten in
     * place.
     */
    private SharedPreferences.Editor editor;
    
    private static final String keyEncrypted = "encrypted";
    
    private static final String keyDelay = "delay.transfer";
    
    public EncryptedPreferences(Context context) {
        
        this.context = context;
        encryptEnabled = this.context.getResources().getBoolean(SqliteResources.encrypt);
    }
    
    public void open(String prefsName) {
        
        open(prefsName, Context.MODE_PRIVATE);
    }
    
    public void open(String prefsName, int mode) {
        
        // The file name itself is encrypted, so the plain-named file, if any, stays separate and
        // serves as the migration source.
        String encName = CryptoUtil.encryptIfEnabled(prefsName);
        preferences = context.getSharedPreferences(encName, mode);
        editor = preferences.edit();
        
        if (encryptEnabled) {
            
            // The marker key identifies a file that was already migrated; without this check every
            // open would encrypt the stored entries again.
            if (!preferences.contains(keyEncrypted)) {
                migrateToEncrypted(prefsName);
            }
        }
    }
    
    public void openDefault() {
        
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        
        if (encryptEnabled) {
            
            if (!preferences.contains(keyEncrypted)) {
                // A null name makes migration rewrite the default file in place.
                migrateToEncrypted(null);
            }
        }
    }
    
    /**
     * 將未加密的設定內容加密後寫入目前的設定檔，並標記為已加密；
     * 有指定名稱時，清空並刪除原本的設定檔。
     */
    private void migrateToEncrypted(String prefsName) {
        
        SharedPreferences oldPreferences;
        if (TextUtils.isEmpty(prefsName)) {
            
            oldPreferences = preferences;
        } else {
            
            oldPreferences = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        
        Map<String, ?> all = oldPreferences.getAll();
        
        if (!all.isEmpty()) {
            
            // In the in-place case, a cleared editor on the same file drops the plain entries, and
            // Android applies clear before the puts of the same edit, so the encrypted copies
            // survive.
            if (TextUtils.isEmpty(prefsName)) {
                
                editor = oldPreferences.edit().clear();
            }
            
            for (String key : all.keySet()) {
                
                Object value = all.get(key);
                // Reserved keys keep their names. Strings and string sets also get encrypted
                // values, numbers and booleans are copied as they are, and any other type is
                // skipped.
                String encName = isReservedKey(key) ? key : CryptoUtil.encryptIfEnabled(key);
                
                if (value instanceof Boolean) {
                    editor.putBoolean(encName, (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(encName, (Float) value);
                } else if (value instanceof Integer) {
                    editor.putInt(encName, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(encName, (Long) value);
                } else if (value instanceof String) {
                    editor.putString(encName, CryptoUtil.encryptIfEnabled((String) value));
                } else if (value instanceof Set<?>) {
                    Set<String> encStringSet = encryptSet((Set<String>) value);
                    editor.putStringSet(encName, encStringSet);
                }
            }
            
            // putBoolean applies the editor itself; the following call applies it again.
            putBoolean(keyEncrypted, true);
            EditorCompat.applyEditor(editor);
            
            if (!TextUtils.isEmpty(prefsName)) {
                
                EditorCompat.applyEditor(oldPreferences.edit().clear());
                
                try {
                    // apply may write asynchronously; the pause gives the clear a chance to finish
                    // before the file is deleted.
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                }
                
                deleteSharedPreferencesFile(context, prefsName);
            }
        } else {
            
            // An empty source still gets the marker, so later opens skip migration.
            editor.putBoolean(keyEncrypted, true);
            EditorCompat.applyEditor(editor);
        }
    }
    
    public static void deleteSharedPreferencesFile(Context context, String name) {
        
        // Lists the shared_prefs folder beside the files directory and deletes the first entry
        // whose name, minus .xml, matches ignoring case; for example, Settings.xml matches the
        // name settings.
        File sharePreFileDir = new File(context.getFilesDir().getParent() + "/shared_prefs/");
        String[] fileNames = sharePreFileDir.list();
        
        for (int i = 0; i < fileNames.length; i++) {
            
            String fileName = fileNames[i].replace(".xml", "");
            if (fileName.equalsIgnoreCase(name)) {
                
                new File(sharePreFileDir, fileNames[i]).delete();
                break;
            }
        }
    }
    
    public EncryptedPreferences clearAll() {
        
        editor.clear();
        
        if (StorageInfo.getInstance().enableEncrypt) {
            
            // Restores the marker after clearing; otherwise the next open would treat the file as
            // unmigrated.
            editor.putBoolean(keyEncrypted, true);
        }
        
        return apply();
    }
    
    public EncryptedPreferences remove(String key) {
        
        // Empty keys are ignored and nothing is applied.
        if (!TextUtils.isEmpty(key)) {
            
            String encKey = key;
            if (!isReservedKey(key)) {
                
                encKey = CryptoUtil.encryptIfEnabled(key);
            }
            
            editor = editor.remove(encKey);
            apply();
        }
        
        return this;
    }
    
    public boolean contains(String key) {
        
        if (TextUtils.isEmpty(key)) {
            
            return false;
        }
        
        String encKey = key;
        if (!isReservedKey(key)) {
            
            encKey = CryptoUtil.encryptIfEnabled(key);
        }
        
        return preferences.contains(encKey);
    }
    
    public String getString(String key, String defValue) {
        
        String encKey = CryptoUtil.encryptIfEnabled(key);
        // A null lookup means the key is absent, and the default is then returned without
        // decryption.
        String value = preferences.getString(encKey, null);
        return value != null ? CryptoUtil.decryptIfEnabled(value) : defValue;
    }
    
    public int getInt(String key, int defValue) {
        
        // Unlike getBoolean2, this encrypts the key without checking for reserved names.
        String encKey = CryptoUtil.encryptIfEnabled(key);
        return preferences.getInt(encKey, defValue);
    }
    
    public long getLong(String key, long defValue) {
        
        String encKey = CryptoUtil.encryptIfEnabled(key);
        return preferences.getLong(encKey, defValue);
    }
    
    public boolean getBoolean2(String key, boolean defValue) {
        
        String encKey = key;
        if (!isReservedKey(key)) {
            
            encKey = CryptoUtil.encryptIfEnabled(key);
        }
        
        return preferences.getBoolean(encKey, defValue);
    }
    
    public EncryptedPreferences putString(String key, String value) {
        
        String encKey = CryptoUtil.encryptIfEnabled(key);
        String encValue = CryptoUtil.encryptIfEnabled(value);
        editor = editor.putString(encKey, encValue);
        return apply();
    }
    
    public boolean commitString(String key, String value) {
        
        String encKey = CryptoUtil.encryptIfEnabled(key);
        String encValue = CryptoUtil.encryptIfEnabled(value);
        // Commits synchronously and returns whether the write succeeded, unlike the put methods,
        // which apply.
        return editor.putString(encKey, encValue).commit();
    }
    
    private Set<String> encryptSet(Set<String> set) {
        
        // Rewrites the given set in place with each element encrypted, but only when StorageInfo
        // reports encryption on; otherwise the set is returned unchanged.
        if (StorageInfo.getInstance().enableEncrypt) {
            
            String[] array = set.toArray(new String[0]);
            set.clear();
            
            for (String value : array) {
                
                set.add(CryptoUtil.encryptIfEnabled(value));
            }
        }
        
        return set;
    }
    
    public EncryptedPreferences putInt(String key, int value) {
        
        String encKey = CryptoUtil.encryptIfEnabled(key);
        editor = editor.putInt(encKey, value);
        return apply();
    }
    
    public EncryptedPreferences putBoolean(String key, boolean value) {
        
        String encKey = key;
        if (!isReservedKey(key)) {
            
            encKey = CryptoUtil.encryptIfEnabled(key);
        }
        
        editor = editor.putBoolean(encKey, value);
        return apply();
    }
    
    public EncryptedPreferences apply() {
        
        EditorCompat.applyEditor(editor);
        return this;
    }
    
    // 保留名稱不經加密處理
    private boolean isReservedKey(String key) {
        
        // key must not be null, since equals is called on it.
        return key.equals(keyEncrypted) || key.equals(keyDelay);
    }
    
}
