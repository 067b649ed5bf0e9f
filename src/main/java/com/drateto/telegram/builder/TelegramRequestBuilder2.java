package com.drateto.telegram.builder;

import com.drateto.network.Request;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds the requests of the smart server (PublishTelegram.sendSmartRequest): a Request whose id
 * is the call number n and whose req is a MessagePack array of the call's arguments, packed the
 * way SessionRequest packs its fields. The first commit names calls 101 (face list) and 102
 * (choose data); the other numbers are this build's own.
 */
public class TelegramRequestBuilder2 {

    static final int CALL_CONNECT = 100;
    static final int CALL_GROUP = 103;
    static final int CALL_CONDITION = 104;
    static final int CALL_STRATEGY = 105;
    static final int CALL_GROUP_LIST = 106;
    static final int CALL_UID_TYPE = 107;
    static final int CALL_NOTIFY_STATE = 108;
    static final int CALL_UID_LIST = 109;
    static final int CALL_SMART = 110;

    /** Call n with no arguments: an empty array, e.g. 101 the face list, 102 the choose data. */
    public static Request build(int n) {
        return call(n);
    }

    /** Connect call [prodId, uniqueId, version], sent when the smart connection comes up. */
    public static Request build(String prodId, String uniqueId, String version) {
        return call(CALL_CONNECT, prodId, uniqueId, version);
    }

    /** Notification switch state call, no arguments. */
    public static Request buildQuery() {
        return call(CALL_NOTIFY_STATE);
    }

    /** Group stocks call [ids, page, count]: the stocks of the smart groups ids, page by page. */
    public static Request buildGroupQuery(int[] ids, int page, int count) {
        return call(CALL_GROUP, ids, page, count);
    }

    /** Smart list call [ids, page, count]: the stock codes that meet all the strategies ids, page by page. */
    public static Request buildSmartQuery(int[] ids, int page, int count) {
        return call(CALL_SMART, ids, page, count);
    }

    /** Condition call [uids]: the conditions of the smart stocks uids. */
    public static Request buildConditionQuery(int[] uids) {
        return call(CALL_CONDITION, (Object) uids);
    }

    /** Strategy call [manager, section, page, count]. */
    public static Request buildStrategyQuery(int manager, char section, int page, int count) {
        return call(CALL_STRATEGY, manager, String.valueOf(section), page, count);
    }

    /** Group list call [[ids...]...]: one id array per group. */
    public static Request createGroupRequest(ArrayList<int[]> groups) {
        return call(CALL_GROUP_LIST, (Object) groups.toArray(new int[groups.size()][]));
    }

    /** Typed uid call [uid, type, page, count], e.g. type 'D' for cross-day stocks. */
    public static Request buildUidTypeRequest(int uid, char type, int page, int count) {
        return call(CALL_UID_TYPE, uid, String.valueOf(type), page, count);
    }

    /** Uid list call [uids, page, count]: the stocks that left the strategies uids, page by page. */
    public static Request buildUidListRequest(int[] uids, int page, int count) {
        return call(CALL_UID_LIST, uids, page, count);
    }

    /** A Request of call n carrying the arguments packed as one MessagePack array. */
    private static Request call(int n, Object... args) {
        Request request = new Request(n);
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        try {
            pack(packer, args);
            request.req = packer.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            request.req = new byte[0];
        }
        return request;
    }

    private static void pack(MessageBufferPacker packer, Object value) throws IOException {
        if (value == null) {
            packer.packNil();
        } else if (value instanceof Integer) {
            packer.packInt((Integer) value);
        } else if (value instanceof int[]) {
            int[] items = (int[]) value;
            packer.packArrayHeader(items.length);
            for (int item : items) {
                packer.packInt(item);
            }
        } else if (value instanceof Object[]) {
            Object[] items = (Object[]) value;
            packer.packArrayHeader(items.length);
            for (Object item : items) {
                pack(packer, item);
            }
        } else {
            packer.packString(String.valueOf(value));
        }
    }
}
