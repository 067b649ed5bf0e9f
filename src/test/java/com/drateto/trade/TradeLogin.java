package com.drateto.trade;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.drateto.network.PacketUtil;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.account.ResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The state a trade login leaves: the broker's login reply (W7003) parsed the way the trade
 * screens parse TP replies (its investor and accounts kept in UserGroup), and the menus and lists
 * that the reply carries kept as LoginProcessor keeps them; and the broker's TP server on this
 * machine that answers the app's trade telegrams.
 */
public final class TradeLogin {
    private TradeLogin() {
    }

    public static void login(Context context, String... replyLines) {
        UserGroup.clearInstance();
        ResponsePacket packet = new ResponsePacket();
        packet.errorMessage = "W7003";
        packet.payload = String.join("\r\n", replyLines).getBytes(StandardCharsets.UTF_8);
        TpResponse reply = ResponseParser.parseResponse(context, packet);
        assertNotNull("the login reply was not parsed", reply.data);
        UserGroup.getInstance().setAccountsObject((AccountsObject) reply.data);
    }

    /**
     * The broker's TP server in the "%9(@" frame format: it answers the
     * connection's echo, keeps each telegram and answers it with the reply lines.
     */
    public static void serve(ServerSocket server, List<String> received, String... replyLines) {
        serve(server, received, function -> replyLines);
    }

    /** The same server, answering each telegram with the reply lines given for its function's name. */
    public static void serve(ServerSocket server, List<String> received, java.util.function.Function<String, String[]> replies) {
        try (Socket socket = server.accept()) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] head = new byte[16];
                in.readFully(head);
                byte[] body = new byte[PacketUtil.readInt(head, 8)];
                in.readFully(body);
                if (PacketUtil.readInt(head, 12) == 1999) { // the echo the connection waits for
                    byte[] echo = "I60\u0002".getBytes(StandardCharsets.US_ASCII);
                    out.write(PacketUtil.buildTimestampHeader(PacketUtil.readInt(head, 4), echo.length, 1999));
                    out.write(echo);
                    continue;
                }
                if (PacketUtil.readInt(head, 12) != 100000) {
                    continue; // other frames get no answer here
                }
                int nameLength = body[1];
                byte[] text = PacketUtil.inflate(PacketUtil.copyRange(body, 11 + nameLength,
                        body.length - 11 - nameLength), PacketUtil.readInt(body, 2));
                String telegram = PacketUtil.bytesToString(text).replace("\u0000", "");
                received.add(telegram);
                // the function's name in 10 bytes and a non-zero data flag, then the reply lines
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                String function = telegram.startsWith("FUN=") ? telegram.substring(4, telegram.indexOf(';'))
                        : telegram.substring(0, telegram.indexOf('|'));
                reply.write(function.getBytes(StandardCharsets.US_ASCII));
                reply.write(new byte[11 - reply.size()]);
                reply.write(String.join("\r\n", replies.apply(function)).getBytes(StandardCharsets.UTF_8));
                byte[] replyBody = reply.toByteArray();
                replyBody[10] = 1;
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(PacketUtil.intToLeBytes(0));
                data.write(PacketUtil.intToLeBytes(replyBody.length));
                data.write(PacketUtil.deflate(replyBody));
                out.write(PacketUtil.buildTimestampHeader(PacketUtil.readInt(head, 4), data.size(), 100000));
                data.writeTo(out);
                out.flush();
            }
        } catch (Exception e) {
            // the socket closes when the test ends
        }
    }
}
