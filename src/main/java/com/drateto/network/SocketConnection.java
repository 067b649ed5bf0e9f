/*
 * Reader side of one server link, run on its own thread: it opens a TCP socket, directly or
 * through a SOCKS4 proxy, starts a SocketWriter for outgoing bytes, then reads frames in the
 * format chosen by the server type and hands each decoded Packet to the listener. Three framings
 * are handled: 25-byte marker headers for RD2_SMART_SERVER, 16-byte marker headers for
 * QUERY_SERVER, PUSH_SERVER and TP_SERVER, and length-prefixed batches, optionally compressed, for
 * the RDX services. A read or connect failure inside the try ends in disconnect, which resets the
 * shared connection flags, clears its queues and reports the state change.
 */
package com.drateto.network;

import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class SocketConnection implements Runnable {
    final SocketConnection2 connection;

    private Socket socket;
    private InputStream inputStream;
    OutputStream outputStream;

    SocketConnection(SocketConnection2 connc) {
        this.connection = connc;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // get servers ip
        String serverIp = connection.nextServerIp();
        String[] tmp = serverIp.split(":");

        InetSocketAddress serverAddr = new InetSocketAddress(tmp[0], Integer.parseInt(tmp[1]));
        if(connection.debugEnabled) {
            NetworkLogger.log(connection.serverName +"=="+ serverIp);
        }

        socket = new Socket();
        try {
            // need to socks
            if (connection.ready) {
                String proxyIp = connection.nextProxyIp();

                if(connection.debugEnabled) {
                    NetworkLogger.log("-----("+ connection.serverName +")伺服器開始連結ProxyIP=="+ proxyIp);
                }

                String[] pxs = proxyIp.split(":");
                // lastError records the address being dialed, so a failed connect leaves the proxy
                // address there; once the SOCKS reply passes, it switches to the server address.
                connection.lastError = proxyIp;
                socket.connect(new InetSocketAddress(pxs[0], Integer.parseInt(pxs[1])), connection.retryInterval); // 連線逾時
            }
            // no need to socks
            else {
                if(connection.debugEnabled) {
                    NetworkLogger.log("-----("+ connection.serverName +")伺服器連結IP=="+ serverIp);
                }

                connection.lastError = serverIp;
                socket.connect(serverAddr, connection.retryInterval);
            }

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            if (connection.ready) {
                byte[] request = buildSocksRequest(serverAddr);
                outputStream.write(request);
                outputStream.flush();

                // A SOCKS4 reply is 8 bytes, and byte 1 is 0x5A when the proxy grants the request;
                // anything else aborts into disconnect.
                byte[] socksHeader = this.readFully(8);
                if(socksHeader[1] != 0x5A) {
                    throw new Exception("Bad SOCKS Package");
                }

                connection.lastError = serverIp;

                if(connection.debugEnabled) {
                    NetworkLogger.log("-----("+ connection.serverName +")伺服器連結Proxy Server完成");
                }
            }

            // The writer thread is started before connected is set and the listener is told, so
            // anything placed on sendQueue in response to the state change already has a thread to
            // drain it.
            new Thread(new SocketWriter(this)).start();
            connection.connected = true;
            connection.listener.onServiceState(connection);

            // The loop runs until disconnect nulls the socket and streams; for the three framings
            // each pass reads one frame or batch, or a single byte that did not match a marker.
            while (socket != null && inputStream != null && outputStream != null) {
                if (connection.serverType.equals("QUERY_SERVER") || connection.serverType.equals("PUSH_SERVER")
                        || connection.serverType.equals("TP_SERVER")) {
                    readPushPacket();

                    // RDXS
                } else if (connection.serverType.equals("RDX_AUTH_SERVICE") || connection.serverType.equals("RDX_D2Q_SERVICE")
                        || connection.serverType.equals("RDX_PUSH_MERGE_SERVICE") || connection.serverType.equals("RDX_PUSH_BATCH_SERVICE")) {
                    readBatchPacket();
                } else if (connection.serverType.equals("RD2_SMART_SERVER")){
                    readSmartPacket();
                }
            }

        } catch (Exception e) {
            if(NetworkLogger.level != 0) {
                e.printStackTrace();
            }
            disconnect();
        }
    }

    private void readSmartPacket() throws Exception {
        // Marker bytes are checked one at a time; a mismatch drops that byte and returns, so the
        // outer loop keeps scanning until the stream lines up with a header again.
        byte[] start1 = this.readFully(1);
        if (start1[0] == (byte) 0x86) {
            byte[] start2 = this.readFully(1);
            if (start2[0] == (byte) 0x13) {
                byte[] start3 = this.readFully(1);
                if (start3[0] == (byte) 0x69 ){
                    byte[] start4 = this.readFully(1);
                    if(start4[0] == (byte)0x82) {

                        // The 21 bytes after the 4 markers complete the 25-byte header; fields are
                        // read big-endian, ByteBuffer's default, in the declared order, whose
                        // sizes add up to 21.
                        ByteBuffer psudoHeader = ByteBuffer.allocate(21).put(this.readFully(21));
                        psudoHeader.flip();

                        CellItem cellItem = new CellItem();
                        cellItem.version = psudoHeader.getShort();
                        cellItem.type = psudoHeader.getShort();
                        cellItem.length = psudoHeader.getShort();
                        cellItem.sequence = psudoHeader.getShort();
                        cellItem.sessionId = psudoHeader.getInt();
                        cellItem.opcode = psudoHeader.get();
                        cellItem.code = psudoHeader.getShort();
                        cellItem.status = psudoHeader.get();
                        cellItem.compression = psudoHeader.get();
                        cellItem.reserved1 = psudoHeader.getShort();
                        cellItem.reserved2 = psudoHeader.getShort();

                        psudoHeader.clear();


                        Packet packet = new Packet();
                        packet.serverName = connection.serverName;
                        packet.serverType = connection.serverType;
                        packet.cell = cellItem;

                        // length is a signed 16-bit value, so it is masked to read lengths above
                        // 32767 as unsigned.
                        packet.data = this.readFully(cellItem.length & 0xFFFF);
                        connection.listener.onServiceData(packet);
                    }
                }
            }
        }
    }

    private void readPushPacket() throws Exception {
        byte[] start1 = this.readFully(1);
        if (start1[0] == '%') {
            byte[] start2 = this.readFully(1);
            if (start2[0] == '9') {
                byte[] start3 = this.readFully(1);
                if (start3[0] == '(') {
                    byte[] start4 = this.readFully(1);
                    if (start4[0] == '@') {
                        byte[] header = this.readFully(12);

                        // Three little-endian ints follow the marker, and the second is the
                        // payload length; e.g. bytes 10 00 00 00 in that slot read 16 bytes of
                        // data.
                        ByteBuffer psudoHeader = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
                        psudoHeader.put(header);
                        psudoHeader.flip();

                        int[] headerInt = new int[3];
                        headerInt[0] = psudoHeader.getInt();
                        headerInt[1] = psudoHeader.getInt();
                        headerInt[2] = psudoHeader.getInt();

                        psudoHeader.clear();

                        Packet packet = new Packet();
                        packet.serverName = connection.serverName;
                        packet.serverType = connection.serverType;
                        packet.header = headerInt;
                        packet.data = this.readFully(headerInt[1]);
                        connection.listener.onServiceData(packet);
                    }
                }
            }
        }
    }

    private void readBatchPacket() throws Exception {
        byte[] pkgLength = readFully(4);
        // The top two bits of the last length byte carry the compression mode and are masked off
        // before the size is read; e.g. 0x45 gives mode 1 and leaves 0x05.
        int pkgCompression = (pkgLength[3] & 0xFF) >> 6;
        pkgLength[3] &= 0xFF >> 2;
        int pkgSize = PacketUtil.readInt(pkgLength, 0);

        if (pkgCompression > 0) {
            byte[] compressData = readFully(pkgSize);
            byte[] actualData = null;
            // Only mode 1 is unzipped; modes 2 and 3, or a gunzip failure, leave actualData null,
            // so the batch already read is dropped and the stream stays aligned.
            if (pkgCompression == 1) {
                try {
                    actualData = PacketUtil.gunzip(compressData);
                } catch (Exception e) {
                    actualData = null;
                }
            }

            if (actualData != null) {
                int offset = 0;
                while (offset < actualData.length) {
                    // Each item is a 4-byte size, then a 2-byte topic, then size minus 2 data
                    // bytes; e.g. size 10 moves offset by 4 + 2 + 8 = 14.
                    int itemSize = PacketUtil.readInt(actualData, offset);
                    offset += 4;

                    // Rejecting a size beyond the unzipped buffer keeps arraycopy from reading
                    // past its end; the thrown exception reaches run and disconnects.
                    if (itemSize < 0 || itemSize > actualData.length - offset) {
                        throw new Exception("Bad item size: " + itemSize);
                    }

                    if (itemSize > 0) {
                        Packet packet = new Packet();
                        packet.serverName = connection.serverName;
                        packet.serverType = connection.serverType;
                        packet.topic = PacketUtil.readShort(actualData, offset);

                        // 去除掉topic
                        itemSize -= 2;
                        offset += 2;

                        packet.data = new byte[itemSize];
                        System.arraycopy(actualData, offset, packet.data, 0, packet.data.length);
                        offset += itemSize;

                        connection.listener.onServiceData(packet);
                    } else {
                        offset += itemSize;
                    }
                }
            }
        } else {
            // 不壓縮
            int offset = 0;
            // Uncompressed items are read straight from the stream; offset only counts consumed
            // bytes against pkgSize, adding 4 plus each item's size.
            while (offset < pkgSize) {
                // read itemSize
                int itemSize = PacketUtil.readInt(readFully(4), 0);
                offset += (4 + itemSize);

                if (itemSize > 0) {
                    Packet packet = new Packet();
                    packet.serverName = connection.serverName;
                    packet.serverType = connection.serverType;
                    packet.topic = PacketUtil.readShort(readFully(2), 0);

                    // 去除掉topic
                    itemSize -= 2;

                    packet.data = readFully(itemSize);

                    connection.listener.onServiceData(packet);
                }
            }
        }
    }

    private byte[] readFully(int bytesToRead) throws Exception {
        // A negative length throws before any allocation; zero returns an empty array without
        // reading.
        if (bytesToRead < 0) {
            throw new Exception("Bad length: " + bytesToRead);
        }

        final int chunkSize = 8192;
        if (bytesToRead <= chunkSize) {
            int loopCount = 0;
            byte[] bytes = new byte[bytesToRead];
            while (loopCount != bytesToRead) {
                // read may return fewer bytes than asked, so the loop continues at loopCount until
                // the array is full; -1 means the peer closed the stream.
                int read = inputStream.read(bytes, loopCount, bytesToRead - loopCount);
                if (read == -1) {
                    throw new Exception("InputStream is close!");
                }
                loopCount += read;
            }

            return bytes;
        }

        // 大量資料分段讀取, 依實際收到的資料量配置記憶體
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = bytesToRead;
        while (remaining > 0) {
            int read = inputStream.read(chunk, 0, Math.min(chunk.length, remaining));
            if (read == -1) {
                throw new Exception("InputStream is close!");
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }

        return out.toByteArray();
    }

    // 關閉資源
    public void disconnect() {
        // Clearing running stops SocketWriter's loop, and nulling the streams below ends the read
        // loop in run; disconnect can be reached from both the reader and the writer thread.
        connection.running = false;
        connection.connected = false;
        connection.autoReconnect = false;
        connection.secure = false;
        connection.compressed = false;
        connection.listening = false;
        connection.closing = false;

        // 清除忙碌佇列
        if (connection.sendQueue != null) {
            connection.sendQueue.clear();
        }

        // 清除pending
        if (connection.pending != null) {
            connection.pending.clear();
        }

        // 關閉input stream
        try {
            // Each close step has its own try, so a failure shutting one stream down still lets
            // the other stream and the socket close.
            if (inputStream != null) {
                socket.shutdownInput();
            }
        } catch (Exception e) {
            if(connection.debugEnabled)
                NetworkLogger.log(connection.serverName +" InputStream 連線已停止!");
        } finally {
            inputStream = null;
        }

        // 關閉output stream
        try {
            if (outputStream != null) {
                socket.shutdownOutput();
            }
        } catch (Exception e) {
            if(connection.debugEnabled)
                NetworkLogger.log(connection.serverName +" OutputStream 連線已停止!");
        } finally {
            outputStream = null;
        }

        // 關閉socket
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            if(connection.debugEnabled)
                NetworkLogger.log(connection.serverName +" Socket 連線已停止!");
        } finally {
            socket = null;
        }

        // 通知
        connection.listener.onServiceState(connection);
    }

    private byte[] buildSocksRequest(InetSocketAddress serverAddr) {
        int index = 0;
        // Nine bytes per SOCKS4: version 4, command 1 for connect, a 2-byte port, a 4-byte IPv4
        // address and the NUL ending an empty user id; a 16-byte IPv6 address would not fit.
        byte[] request = new byte[9];
        request[index] = 0x04;
        index++;
        request[index] = 0x01;
        index++;

        byte[] port = PacketUtil.intToLeBytes(serverAddr.getPort());
        // port[1] goes first, so when intToLeBytes yields the low byte first, the port is written
        // high byte first; e.g. 8080 becomes 0x1F, 0x90.
        request[index] = port[1];
        index++;
        request[index] = port[0];
        index++;

        byte[] address = serverAddr.getAddress().getAddress();

        for (byte b : address) {
            request[index] = b;
            index++;
        }

        //UserID (NUL)
        request[request.length-1] = 0;

        return request;
    }
}
