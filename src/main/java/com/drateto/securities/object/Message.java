/*
 * Loads a key-to-text table from a UTF-8 resource file and serves formatted messages through a
 * shared instance. getInstance creates that instance lazily, and setInstance replaces it, for
 * example with one rebuilt from a Parcel. Every lookup goes through getTable, which loads the
 * resource whenever the table is null or empty. So the first lookup triggers loading, and an
 * emptied table is reloaded on the next access. Lookups return the key itself when it is missing.
 */
package com.drateto.securities.object;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.regex.Matcher;

import com.drateto.securities.utility.ParcelUtils;

public class Message implements Parcelable {

    private Hashtable<String, String> messages;
    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile Message instance;

    protected Message(Parcel in) {
        this.messages = ParcelUtils.readHashtable(in, String.class, String.class);
    }

    private Message() {

    }

    /**
     * An argument that is not a Message is ignored, and the current instance stays in place.
     */
    public static void setInstance(Parcelable dataObject) {
        if (dataObject instanceof Message) {
            synchronized (Message.class) {
                Message.instance = (Message) dataObject;
            }
        }
    }

    /**
     * Gets the single instance
     */
    public static Message getInstance() {
        if (Message.instance == null) {
            synchronized (Message.class) {
                if (Message.instance == null) {
                    Message.instance = new Message();
                }
            }
        }
        return Message.instance;
    }

    public void load(String uri) {
        // Does nothing when the table already has entries, so calling load again cannot replace
        // messages that are already loaded.
        if (messages == null || messages.size() <= 0) {
            String resultText = "";
            int perReadLength = 8192;
            byte[] perArray = new byte[perReadLength];
            // A name without a leading slash is resolved relative to this class's package.
            InputStream is = Message.class.getResourceAsStream(uri);

            try {
                Integer.parseInt(Build.VERSION.SDK);
            }
            catch (Exception e) {
            }

            try {
                ByteArrayOutputStream readerBuffer = new ByteArrayOutputStream();
                int c = 0;
                // Reads 8192-byte chunks until read returns -1, then decodes the whole buffer at
                // once, so a multi-byte UTF-8 character split across two chunks stays intact.
                while ((c = is.read(perArray)) > -1) {
                    readerBuffer.write(perArray, 0, c);
                }
                resultText = decode(readerBuffer.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Lines look like "key|>value"; lines starting with '#' are comments
            String[] lines = resultText.split("\r\n");
            messages = new Hashtable<String, String>();
            for (int i = 0; i < lines.length; i++) {

                if (lines[i].length() > 0 && lines[i].charAt(0) != '#') {
                    // A line "greet|>Hello [M0]" maps greet to "Hello [M0]". A line with no
                    // separator, an empty value or more than one separator stores its first part
                    // with an empty string.
                    String[] ad = lines[i].split("[|]>");
                    if (ad.length == 2) {
                        messages.put(ad[0], ad[1]);
                    } else {
                        messages.put(ad[0], "");
                    }
                }
            }
        }
    }

    public String getMessage(String key) {
        return getMessageWithParams(key, null, null);
    }

    public String getMessage(String key, String param0) {
        return getMessageWithParams(key, param0, null);
    }

    public String getMessageWithParams(String key, String param0, String param1) {
        Hashtable<String, String> table = this.getTable();
        String result = "";
        if (table.get(key) != null) {
            result = table.get(key);
            // The pattern matches "[M0" plus any closing brackets after it, so "Qty [M0]" with
            // param0 "5" becomes "Qty 5". A null parameter leaves its marker in the text.
            if (param0 != null) {
                // Parameters are inserted literally, including any '$' or '\'.
                result = result.replaceAll("\\[M0\\]*", Matcher.quoteReplacement(param0));
            }
            if (param1 != null) {
                result = result.replaceAll("\\[M1\\]*", Matcher.quoteReplacement(param1));
            }

            // Expand [NL] markers into newlines.
            result = this.expandNewlines(result);
        } else {
            // A missing key comes back as the key itself, never as null or an empty string.
            result = key;
        }

        return result;
    }

    /**
     * Retrieves the message. If key not existed, use the {@code message} as it's message
     *
     * @param key             the key of the message.
     * @param message         the backup message, if the key is not existed.
     * @return the message map to the key.
     */
    public String getMessageOrDefault(String key, String message) {
        String result = "";
        Hashtable<String, String> table = this.getTable();
        if (table.get(key) != null) {
            result = table.get(key);
            result = this.expandNewlines(result);
        } else {
            // Unlike getMessageWithParams, this method does not replace [M0] or [M1], and it
            // returns null if the caller passed null as the fallback.
            result = message;
        }

        return result;
    }

    private String expandNewlines(String message) {
        String result = message;
        if (message.contains("[NL]")) {
            result = result.replaceAll("\\[NL\\]*", "\n");
        }

        return result;
    }

    public void set(String key, String value) {
        this.put2(key, value);
    }

    public void put2(String key, String value) {
        Hashtable<String, String> table = this.getTable();
        table.put(key, value);
    }

    protected Hashtable<String, String> getTable() {
        // An emptied table counts as unloaded, so after clear the next access reads the resource
        // again.
        if (messages == null || messages.isEmpty()) {
            load("acc_message.property");
        }
        return messages;
    }

    /**
     * Clears all messages inside this instance
     */
    public void clear() {
        Hashtable<String, String> table = this.getTable();
        if (table != null) {
            table.clear();
        }
    }

    public boolean hasMessage(String key) {
        // Empty or null keys return false without triggering a load.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        Hashtable<String, String> table = this.getTable();
        return table.containsKey(key);
    }

    String decode(byte[] text) {
        return decodeUtf8(text, 0, text.length);
    }

    String decodeUtf8(byte[] text, int pos, int bytelength) {
        String result = "";
        try {
            result = new String(text, pos, bytelength, "UTF-8");
            // Trimming also strips whitespace at the start of the first line and at the end of the
            // last one.
            result = result.trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeMap(dest, flags, this.messages);
    }

    public static final Parcelable.Creator<Message> CREATOR = new MessageCreator();

}
