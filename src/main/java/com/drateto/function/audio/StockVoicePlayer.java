/*
 * Speaks stock quotes by joining per-character WAV clips into one temporary WAV file and playing
 * it. start() launches a worker thread that scans the list given to setItems, and for each pending
 * item builds a speech string (name or code, price, change phrase), maps each character through
 * AppState.charNameMap to a clip file, and concatenates the clips under a single header. playWave
 * blocks until the MediaPlayer listeners call stopPlayback. Clips that are missing are requested
 * through PublishTelegram, and onMessage stores the returned data so later passes can use it.
 */
package com.drateto.function.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class StockVoicePlayer implements ResponseHandler, Runnable {
    private Thread thread;
    /**
     * Cleared by stop(); run checks it after every item and before every pass.
     */
    private boolean running;
    private Context context;
    private Properties labels;
    private MediaPlayer mediaPlayer = null;
    /**
     * When true, playWave returns at once, but the temporary file is still written.
     */
    public Boolean muted = false;
    private ArrayList<STKItem> items;
    /**
     * Shared between the worker thread and the player listeners; playWave polls it until it
     * becomes true.
     */
    private boolean stopped;

    public StockVoicePlayer(Context context) {
        this.context = context;
        this.labels = ConfigLoader.loadMessageProperties(context);
    }

    public void start() {
        // A new thread starts with no list, so it stays idle until setItems supplies one.
        setItems(null);
        this.running = true;
        this.thread = new Thread(this);
        this.thread.start();
    }

    public void stop() {
        if(thread != null) {
            // running is cleared before the interrupt so the loop exits, and stopPlayback nulls
            // the player so a blocked playWave can return.
            this.running = false;
            this.stopPlayback();
            this.thread.interrupt();
            this.thread = null;
        }
    }

    @Override
    public void run() {
        // Reused for every item; buildSpeechText resets its length first.
        StringBuffer strBuf = new StringBuffer();
        while (running) {
            // itemCount is re-read on every iteration, so a list replaced through setItems during
            // a pass takes effect immediately.
            for(int i = 0; i < itemCount(); i++) {
                STKItem item = getItem(i);
                if(shouldSpeak(item)) {
                    // The flag is cleared before the clips are assembled, so an item whose clips
                    // are missing is not retried unless the flag is set again.
                    item.voicePending = false;
                    char[] chars = buildSpeechText(AppState.charNameMap, strBuf, item).toCharArray();
                    String fname;
                    byte[] waveData = null;
                    byte[] totalWaveData = null;
                    ByteArrayOutputStream byos = new ByteArrayOutputStream();
                    for (int j = 0; j < chars.length; j++) {
                        char c = chars[j];
                        // Characters with no mapped clip are skipped.
                        if(AppState.charNameMap.containsKey(Character.valueOf(c))) {
                            fname = AppState.charNameMap.get(Character.valueOf(c));
                            waveData = ConfigLoader.readInternalFile(context, fname);
                            // A missing clip is requested from the server and that character is
                            // left out of this utterance.
                            if(waveData == null || waveData.length <= 0) {
                                String packet = TelegramRequestBuilder.getInstance().buildFileQuery(fname, "00000000000000", "AWAVE", ".wav");
                                PublishTelegram.getInstance().query("S",packet,this);
                            }
                            else {
                                int size = 0;
                                // The header is taken only when the first character has a clip;
                                // otherwise totalWaveData stays null and nothing is played.
                                if(j == 0) {
                                    // Bytes 0–39 of a canonical 44-byte WAV header run up to the
                                    // data chunk's size field, which is rewritten below.
                                    totalWaveData = new byte[40];
                                    //write header
                                    System.arraycopy(waveData, 0, totalWaveData, 0, 40);
                                }
                                // Bytes 40–43 hold the data chunk length, and the samples start at
                                // offset 44.
                                size = AppHelper.readLittleEndianInt(waveData, 40);
                                // Each character except the last one in the string contributes one
                                // byte less; for example, a clip with a data size of 1000 at
                                // position 0 of five characters adds 999 bytes.
                                if (j < chars.length - 1) size--;
                                byos.write(waveData, 44, size);
                            }
                        }
                    }
                    // 有組完整資料才需要寫 tmp , 再來 play
                    if(totalWaveData != null) {
                        try {
                            int size = byos.toByteArray().length;

                            // The RIFF size at bytes 4–7 counts everything after that field: the
                            // 36 remaining header bytes plus the data. For example, 5000 data
                            // bytes gives 5036.
                            byte[] lastBytes = AppHelper.intToLittleEndianBytes(size + 36);//newFileTotalSize
                            totalWaveData[4] = lastBytes[0];
                            totalWaveData[5] = lastBytes[1];
                            totalWaveData[6] = lastBytes[2];
                            totalWaveData[7] = lastBytes[3];

                            // The same private file is overwritten for each utterance. Writing the
                            // 40 header bytes, then a 4-byte data size, then the samples rebuilds
                            // a 44-byte header.
                            FileOutputStream fOutput = context.openFileOutput("tmpWaveFile", Context.MODE_PRIVATE);
                            fOutput.write(totalWaveData);
                            fOutput.write(AppHelper.intToLittleEndianBytes(size));//dataFileSize

                            byte[] waveDataOut = byos.toByteArray();
                            fOutput.write(waveDataOut);
                            fOutput.flush();
                            fOutput.close();

                            // playWave waits for playback to end before returning, so the next
                            // item's write to this file only happens after the previous sound has
                            // finished.
                            FileDescriptor fd = openWaveFile("tmpWaveFile");
                            playWave(AppState.charNameMap, fd);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    // Every item, spoken or not, costs a 200 ms pause; the running check after it
                    // lets stop() end a pass midway.
                    Thread.sleep(200);
                } catch(InterruptedException e) { }

                if(!running) {
                    break;
                }
            }

            try {
                // The pause between passes keeps the loop from spinning when the list is empty or
                // null.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private String buildSpeechText(HashMap<Character, String> charNameMap, StringBuffer strBuf, STKItem item) {
        String code = item.code;
        String name = item.name;
        strBuf.setLength(0);
        if(item.nameWaveReady) {
            strBuf.append(name);
        } else {
            if(prefetchWaves(charNameMap, name)) {
                item.nameWaveReady = true;
                strBuf.append(name.replaceAll("/", ""));
            } else {
                code = code.replace("/","");
                code = code.replace("*","");
                strBuf.append(code);
            }
        }

        strBuf.append("\u03b1");

        // A missing or "0" deal speaks the label plus the previous close. Otherwise it speaks the
        // deal price, then a phrase chosen by extraA: "+" or "-" add extraB, "*", "/" and "=" add
        // a fixed label, and any other value adds nothing.
        if(item.deal == null || item.deal.equals("0")) {
            strBuf.append(labels.getProperty("YCLOSE", "昨收"));
            strBuf.append(toChineseNumber(item.yClose));
        } else {
            strBuf.append(toChineseNumber(item.deal));
            strBuf.append("\u03b2");
            if(item.extraA.equals("+")) {
                strBuf.append(labels.getProperty("UPP", "上漲"));
                strBuf.append(toChineseNumber(item.extraB));
            } else if(item.extraA.equals("-")) {
                strBuf.append(labels.getProperty("DNP", "下跌"));
                strBuf.append(toChineseNumber(item.extraB));
            } else if(item.extraA.equals("*")) {
                strBuf.append(labels.getProperty("UP_PRICE", "漲停"));
            } else if(item.extraA.equals("/")) {
                strBuf.append(labels.getProperty("DOWN_PRICE", "跌停"));
            } else if(item.extraA.equals("=")) {
                strBuf.append(labels.getProperty("BAL", "平盤"));
            }
        }
        strBuf.append("\u03b3");
        strBuf.append("\u03b4");
        strBuf.append("\u03b5");
        return strBuf.toString();
    }

    /**
     * Inserts unit characters after each nonzero digit of the integer part, keeping ASCII digits,
     * then appends the fractional part unchanged. For example, "120.5" becomes 1百2十0, the trailing
     * zero is trimmed, and the result is "1百2十.5". Single-character input is returned as is, and
     * null becomes "".
     */
    private String toChineseNumber(String number) {
        if(number == null) {
            number = "";
        } else if(number.length() > 1) {
            boolean isNegative = false;
            if(number.charAt(0) == '-') {
                isNegative = true;
                number = number.substring(1);
            }
            int nn = number.indexOf(".");
            if(nn == -1) {
                nn = number.length();
            }
            StringBuilder chinese = new StringBuilder();
            char ch;
            char ten = labels.getProperty("TEN","十").charAt(0);
            char two = labels.getProperty("TWO","兩").charAt(0);

            // The index counts digit positions from the right: 2 and 6 take ten, 3 and 7 hundred,
            // 4 and 8 thousand, 5 the MILLION label, 9 BILLION and 10 TRILLION. Higher positions
            // get no unit, and zero digits never get one.
            for(int i = nn - 1, index = 1; i > -1; i--, index++) {
                ch = number.charAt(i);
                if (ch != '0') {
                    switch(index) {
                        case 2:
                        case 6:
                            chinese.insert(0, ten);
                            break;
                        case 3:
                        case 7:
                            chinese.insert(0, labels.getProperty("HUNDRED", "百"));
                            break;
                        case 4:
                        case 8:
                            chinese.insert(0, labels.getProperty("THOUSAND", "千"));
                            break;
                        case 5:
                            chinese.insert(0, labels.getProperty("MILLION", "萬"));
                            break;
                        case 9:
                            chinese.insert(0, labels.getProperty("BILLION", "億"));
                            break;
                        case 10:
                            chinese.insert(0, labels.getProperty("TRILLION","兆"));
                            break;
                    }
                }
                chinese.insert(0, ch);
            }

            // A leading "1十" loses its 1, so "15" becomes "十5". A leading 2 not followed by ten
            // becomes the two character, so "200" becomes "兩百00" before the trailing zeros are
            // trimmed.
            if(chinese.indexOf(labels.getProperty("ONE_TEN", "1十")) == 0) {
                chinese.deleteCharAt(0);
            } else if(chinese.length() > 1 && chinese.indexOf("2") == 0 && chinese.charAt(1) != ten) {
                chinese.setCharAt(0, two);
            }

            int zeroIndex = -1;
            ch = '0';
            // Finds where the run of trailing '0' characters starts. A result made only of zeros
            // gives zeroIndex 0 and is left untouched.
            for(int i = chinese.length() - 1; i > -1 && (ch = chinese.charAt(i)) == '0'; i--) {
                zeroIndex = i;
            }

            if(zeroIndex > 0) {
                String newStr = chinese.substring(0, zeroIndex);
                chinese.delete(0, chinese.length());
                chinese.append(newStr);
            }

            int nnn = 0;
            int last = chinese.length() - 1;
            // Searching from ++nnn skips position 0, which was handled above. An interior 2 with
            // no ten on either side becomes two, so "1200" turns into "1千兩百".
            while((nnn = chinese.indexOf("2", ++nnn)) > -1) {
                if(nnn > 0 && nnn < last) {
                    if(chinese.charAt(nnn - 1) != ten && chinese.charAt(nnn + 1) != ten) {
                        chinese.setCharAt(nnn, two);
                    }
                }
            }

            if(1 == (isNegative ? 1 : 0)) {
                // With the default empty label, a negative number is spoken without a sign.
                chinese.insert(0, labels.getProperty("MINUS", ""));
            }

            number = chinese.toString() + number.substring(nn);
        }
        else if(number.equals("0")){
            number = "0";
        }
        return number;
    }

    private FileDescriptor openWaveFile(String fname) {
        return AppHelper.openFileDescriptor(context, fname);
    }

    /**
     * A fresh MediaPlayer is built for each utterance. Its listeners call stopPlayback, which
     * releases the player and sets stopped; on an exception, releaseFailedPlayer does the same.
     */
    private void playWave(HashMap<Character, String> charNameMap, FileDescriptor fd) {
        if(!muted) {
            try {

                // This is reset before creating the player so a true left over from the previous
                // utterance cannot end the wait immediately.
                stopped = false;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(fd);
                mediaPlayer.setLooping(false);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                int volumeLevel = DateUtil.getVolumeLevel(context, AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(volumeLevel, volumeLevel);
                mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
                mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                releaseFailedPlayer();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                releaseFailedPlayer();
            } catch (Exception e) {
                e.printStackTrace();
                releaseFailedPlayer();
            }

            // Block until playback completes or fails
            while(!stopped && mediaPlayer != null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Releases without calling stop(), because a player that failed during setup may never have
     * reached a started state. Setting stopped ends playWave's wait at once.
     */
    private void releaseFailedPlayer() {
        if(mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        stopped = true;
    }

    /**
     * Spaces are removed first. The method returns true only if every mapped character already has
     * a clip file, and it sends one request per missing occurrence, so repeated characters are
     * requested repeatedly. Unmapped characters do not affect the result.
     */
    private boolean prefetchWaves(HashMap<Character, String> charNameMap, String str) {
        boolean isNew = true;
        String fname;
        str = str.replaceAll(" ", "");
        for (int i = 0, n = str.length(); i < n; i++) {
            char c = str.charAt(i);
            if(charNameMap.containsKey(Character.valueOf(c))) {
                fname = charNameMap.get(Character.valueOf(c));
                if(openWaveFile(fname) == null) {
                    String packet = TelegramRequestBuilder.getInstance().buildFileQuery(fname, "00000000000000", "AWAVE", ".wav");
                    PublishTelegram.getInstance().query("S",packet,this);
                    isNew = false;
                }
            }
        }
        return isNew;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // Data is stored only when both codes are 0, STATUS is 0 or 1, and a DATA entry is
        // present.
        if(responsePacket.code == 0 && responsePacket.errorCode == 0) {
            Bundle bundle = ParserTelegram.parseBundle(responsePacket.payload);
            if(bundle != null && (bundle.getByte("STATUS") == 0 || bundle.getByte("STATUS") == 1)) {
                if(bundle.containsKey("DATA")) {
                    String filename = bundle.getString("NAME");
                    byte[] waveData = bundle.getByteArray("DATA");
                    // The server-supplied NAME becomes an internal file name only if it names a
                    // single entry with no directory part.
                    if(isPlainFileName(filename)) {
                        ConfigLoader.writeInternalFile(context, filename, waveData);
                    }
                }
            }
        }
    }

    /**
     * Rejects null, empty names, both path separators, NUL characters, and the "." and ".."
     * entries.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && name.length() > 0
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0
                && !name.equals(".") && !name.equals("..");
    }

    @Override
    public void onClose() {
    }

    /**
     * With no player this only marks playback stopped. stopped is set before the player is
     * cleared, and playWave's loop exits on either condition.
     */
    public void stopPlayback() {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        stopped = true;
        mediaPlayer = null;
    }

    /**
     * A null list counts as empty, and any exception from size() is swallowed and also yields 0.
     */
    private int itemCount() {
        int count = 0;
        if(items == null) {
            return count;
        }
        try {
            count = items.size();
        } catch(Exception e) {
        }
        return count;
    }

    private boolean shouldSpeak(STKItem item) {
        return item != null && item.errorMessage == null && item.voicePending;
    }

    /**
     * Returns null past the end of the list; shouldSpeak treats null as nothing to say.
     */
    private STKItem getItem(int i) {
        STKItem item = null;
        if(items != null && i < itemCount()) {
            item = items.get(i);
        }
        return item;
    }

    public void setItems(ArrayList<STKItem> items) {
        this.items = items;
    }

    /**
     * Indices outside the current list, or a null list, are ignored; the list never grows.
     */
    public void setItem(int i, STKItem item) {
        if(this.items != null && i < itemCount()) {
            this.items.set(i, item);
        }
    }
}
