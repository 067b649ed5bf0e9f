/*
 * Holds login credentials and device details and turns them into a MessagePack array for sending.
 * serialize returns the encoded bytes, or null after printing the stack trace if packing throws.
 */
package com.drateto.network;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

public class AuthRequest {
    // 使用者帳號
    public String userId;
    // 使用者密碼
    public String password;
    // 裝置編號
    public String deviceId;
    // APP版本
    public String appVersion;
    // 授權Token
    public String token;

    /**
     * 建立實體
     * @param userId 使用者帳號
     * @param password 使用者密碼
     * @param deviceId 裝置編號
     * @param appVersion APP版本
     * @param token 授權Token
     */
    public AuthRequest(String userId, String password, String deviceId, String appVersion, String token) {
        this.userId = userId;
        this.password = password;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.token = token;
    }
    
    public byte[] serialize() {
        byte[] data = null;
        try {
            MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
            // The header announces exactly five elements, and the values follow in a fixed order
            // (userId, password, deviceId, appVersion, token), so adding or reordering a field
            // means changing this count and the sequence together.
            packer.packArrayHeader(5);
            packer.packString(userId);
            packer.packString(password);
            packer.packString(deviceId);
            packer.packString(appVersion);
            packer.packString(token);
            data = packer.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
