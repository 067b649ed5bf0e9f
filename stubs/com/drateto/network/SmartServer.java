package com.drateto.network;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

/**
 * Stand-in for the smart-screen (RD2) server, which can't be had: a small replacement on this
 * machine that answers the calls of TelegramRequestBuilder2 from the data it is given (the
 * strategies' table and, by strategy id, the stocks that meet each). The route table names it as
 * "ws" (NetworkManager.parseRouteTable("ws@127.0.0.1:&lt;port&gt;,")). It reads the frames that
 * PacketCodec.buildPacket writes (marker, 21-byte header with the call number and the request's
 * sequence, a MessagePack array) and answers in the same frame, under the reply codes that
 * NetworkManager.handleSpecialReply hands on, in the forms MessagePackParser reads:
 * 100 (connect) with the session (1026: id, last id, key); 108 with the strategies' table as the
 * app keeps it (1004: [string]); 101 with each strategy's count of stocks (1006: sections of
 * [price, id, count]); 102 with the table's index flags (type 102) in four sections, by sub-item
 * 101 to 104, each with its count, in 101's form; 103 [ids, page, size] with the stocks that meet all the ids, a page of them
 * (1018: the date, [status, code] rows, then page count, match count); 105 [id, section, page,
 * size] with the stocks that meet the one strategy (1022: the same with each row's values, the
 * count of its cross-day removed stocks last); 106 [[ids]...] with each
 * group's count of stocks (1024); 107 [id, 'D', page, size] with the strategy's cross-day removed
 * stocks, a page of them, in 105's form (1020); 104 [ids] with the count of stocks that meet
 * all the ids and, for each other strategy, the count left if it were added (1012: [count,
 * [[id, count]...]]); 109 [ids, page, size] with the stocks that left any of the ids since the day
 * before, a page of them (1028: [codes], then page count, count), their count also closing 103's
 * reply; 110 [ids, page, size] with the codes of the stocks that meet all the ids, a page of them
 * (1018, as the finance list reads it: the date, [codes], then page count, match count). Other
 * calls get no answer.
 */
public class SmartServer {
    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
    /** The strategies' table ({"Items":[...]}) the app keeps as its smart data. */
    public volatile String strategies = "{\"Items\":[]}";
    /** The date of the data, yyyyMMdd. */
    public volatile String date = "20240102";
    /** The stocks that meet each strategy, by strategy id (group, sub-item and strategy ids joined). */
    public final Map<Integer, List<String>> matches = new ConcurrentHashMap<Integer, List<String>>();
    /** The stocks that left each strategy's list since the day before, by strategy id. */
    public final Map<Integer, List<String>> removed = new ConcurrentHashMap<Integer, List<String>>();
    /** The call numbers received, in order. */
    public final List<Integer> received = new CopyOnWriteArrayList<Integer>();

    public SmartServer() throws IOException {
        server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        new Thread(this::accept, "SmartServer").start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Socket socket : clients) {
            socket.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                clients.add(socket);
                new Thread(() -> serve(socket), "SmartServer-client").start();
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] head = new byte[25];
                in.readFully(head);
                ByteBuffer header = ByteBuffer.wrap(head);
                int length = header.getShort(8) & 0xffff;
                int call = header.getInt(12);
                int sequence = header.getShort(17);
                byte[] body = new byte[length];
                in.readFully(body);
                received.add(call);
                MessageBufferPacker reply = MessagePack.newDefaultBufferPacker();
                int code = answer(call, MessagePack.newDefaultUnpacker(body), reply);
                if (code != 0) {
                    out.write(frame(code, sequence, reply.toByteArray()));
                    out.flush();
                }
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }

    /** Packs the answer to a call and returns its reply code, 0 for none. */
    private int answer(int call, MessageUnpacker request, MessageBufferPacker reply) throws IOException {
        switch (call) {
            case 100:
                reply.packArrayHeader(3).packInt(1).packInt(1).packString(date + "000000");
                return 1026;
            case 108:
                reply.packArrayHeader(1).packString(strategies);
                return 1004;
            case 101:
                reply.packArrayHeader(2).packShort((short) matches.size()).packArrayHeader(1);
                reply.packArrayHeader(2).packShort((short) 0).packArrayHeader(matches.size());
                for (Map.Entry<Integer, List<String>> strategy : matches.entrySet()) {
                    reply.packArrayHeader(3).packShort((short) 0).packInt(strategy.getKey())
                            .packShort((short) strategy.getValue().size());
                }
                return 1006;
            case 102: {
                // the index flags (type 102) of the strategies' table, one section per sub-item 101 to 104
                List<List<Integer>> sections = new ArrayList<List<Integer>>();
                for (int i = 0; i < 4; i++) {
                    sections.add(new ArrayList<Integer>());
                }
                for (com.google.gson.JsonElement group : com.google.gson.JsonParser.parseString(strategies)
                        .getAsJsonObject().getAsJsonArray("Items")) {
                    String groupId = group.getAsJsonObject().get("id").getAsString();
                    for (com.google.gson.JsonElement sub : group.getAsJsonObject().getAsJsonArray("SubItems")) {
                        String subId = sub.getAsJsonObject().get("id").getAsString();
                        int section = Integer.parseInt(subId) - 101;
                        for (com.google.gson.JsonElement strategy : sub.getAsJsonObject().getAsJsonArray("Strategy")) {
                            if ("102".equals(strategy.getAsJsonObject().get("type").getAsString()) && section >= 0 && section < 4) {
                                sections.get(section).add(Integer.valueOf(groupId + subId
                                        + strategy.getAsJsonObject().get("id").getAsString()));
                            }
                        }
                    }
                }
                reply.packArrayHeader(2).packShort((short) 4).packArrayHeader(4);
                for (List<Integer> section : sections) {
                    reply.packArrayHeader(2).packShort((short) 0).packArrayHeader(section.size());
                    for (int id : section) {
                        reply.packArrayHeader(3).packShort((short) 0).packInt(id)
                                .packShort((short) meetingAll(new int[] {id}).size());
                    }
                }
                return 1006;
            }
            case 103: {
                request.unpackArrayHeader();
                int[] group = ids(request);
                List<String> met = meetingAll(group);
                int page = request.unpackInt();
                int size = request.unpackInt();
                int from = Math.min(met.size(), page * size);
                int to = Math.min(met.size(), from + size);
                reply.packArrayHeader(7).packString(date).packArrayHeader(to - from);
                for (String code : met.subList(from, to)) {
                    reply.packArrayHeader(2).packByte((byte) 'A').packString(code);
                }
                int pages = (met.size() + size - 1) / size;
                reply.packShort((short) 0).packShort((short) 0).packShort((short) pages)
                        .packShort((short) met.size()).packShort((short) leftAny(group).size());
                return 1018;
            }
            case 110: {
                request.unpackArrayHeader();
                List<String> met = meetingAll(ids(request));
                int page = request.unpackInt();
                int size = request.unpackInt();
                int from = Math.min(met.size(), page * size);
                int to = Math.min(met.size(), from + size);
                reply.packArrayHeader(7).packString(date).packArrayHeader(to - from);
                for (String code : met.subList(from, to)) {
                    reply.packString(code);
                }
                reply.packShort((short) 0).packShort((short) 0).packShort((short) ((met.size() + size - 1) / size))
                        .packShort((short) met.size()).packShort((short) 0);
                return 1018;
            }
            case 104: {
                request.unpackArrayHeader();
                int[] chosen = ids(request);
                List<Integer> others = new ArrayList<Integer>(matches.keySet());
                for (int id : chosen) {
                    others.remove(Integer.valueOf(id));
                }
                reply.packArrayHeader(2).packShort((short) meetingAll(chosen).size()).packArrayHeader(others.size());
                for (int other : others) {
                    int[] added = java.util.Arrays.copyOf(chosen, chosen.length + 1);
                    added[chosen.length] = other;
                    reply.packArrayHeader(2).packInt(other).packShort((short) meetingAll(added).size());
                }
                return 1012;
            }
            case 109: {
                request.unpackArrayHeader();
                List<String> left = leftAny(ids(request));
                int page = request.unpackInt();
                int size = request.unpackInt();
                int from = Math.min(left.size(), page * size);
                int to = Math.min(left.size(), from + size);
                reply.packArrayHeader(5).packArrayHeader(to - from);
                for (String code : left.subList(from, to)) {
                    reply.packString(code);
                }
                reply.packShort((short) 0).packShort((short) 0).packShort((short) Math.max(1, (left.size() + size - 1) / size))
                        .packShort((short) left.size());
                return 1028;
            }
            case 105:
            case 107: {
                request.unpackArrayHeader();
                int id = request.unpackInt();
                List<String> gone = removed.containsKey(id) ? removed.get(id) : new ArrayList<String>();
                List<String> met = call == 105 ? meetingAll(new int[] {id}) : gone;
                request.unpackString(); // the section, or 'D' for the removed stocks
                int page = request.unpackInt();
                int size = request.unpackInt();
                int from = Math.min(met.size(), page * size);
                int to = Math.min(met.size(), from + size);
                reply.packArrayHeader(8).packInt(0).packString(date).packArrayHeader(to - from);
                for (String code : met.subList(from, to)) {
                    reply.packArrayHeader(3).packByte((byte) 'A').packString(code).packArrayHeader(0);
                }
                int pages = (met.size() + size - 1) / size;
                reply.packShort((short) 0).packShort((short) 0).packShort((short) pages)
                        .packShort((short) met.size()).packShort((short) gone.size());
                return call == 105 ? 1022 : 1020;
            }
            case 106: {
                request.unpackArrayHeader();
                int groups = request.unpackArrayHeader();
                reply.packArrayHeader(1).packArrayHeader(groups);
                for (int i = 0; i < groups; i++) {
                    reply.packShort((short) meetingAll(ids(request)).size());
                }
                return 1024;
            }
            default:
                return 0;
        }
    }

    private static int[] ids(MessageUnpacker request) throws IOException {
        int[] ids = new int[request.unpackArrayHeader()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = request.unpackInt();
        }
        return ids;
    }

    /** The stocks that meet every one of the strategies, in the first one's order. */
    private List<String> meetingAll(int[] ids) {
        List<String> met = new ArrayList<String>();
        if (ids.length == 0 || !matches.containsKey(ids[0])) {
            return met;
        }
        met.addAll(matches.get(ids[0]));
        for (int id : ids) {
            List<String> meeting = matches.get(id);
            met.retainAll(meeting == null ? new ArrayList<String>() : meeting);
        }
        return met;
    }

    /** The stocks that left one of the strategies since the day before, each once. */
    private List<String> leftAny(int[] ids) {
        List<String> left = new ArrayList<String>();
        for (int id : ids) {
            for (String code : removed.containsKey(id) ? removed.get(id) : new ArrayList<String>()) {
                if (!left.contains(code)) {
                    left.add(code);
                }
            }
        }
        return left;
    }

    /** The frame PacketCodec reads: marker, lengths, the reply code, the request's sequence, the data. */
    private static byte[] frame(int code, int sequence, byte[] data) {
        ByteBuffer buf = ByteBuffer.allocate(25 + data.length);
        buf.put((byte) 0x86).put((byte) 0x13).put((byte) 0x69).put((byte) 0x82);
        buf.putShort((short) (19 + data.length)).putShort((short) 19);
        buf.putShort((short) data.length).putShort((short) data.length);
        buf.putInt(code).put((byte) 2).putShort((short) sequence).put((byte) 0).put((byte) 0);
        buf.putShort((short) 0).putShort((short) 0);
        buf.put(data);
        return buf.array();
    }
}
