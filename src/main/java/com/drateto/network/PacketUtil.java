/*
 * Builds and parses byte packets: fixed-size headers, length-prefixed frames and deflated
 * payloads, with every multi-byte integer written little-endian. The builders compose smaller
 * pieces: buildPacket picks buildBinaryPacket or buildTypedPacket for the body, then prefixes it
 * with buildTimestampHeader, which records the body length. serviceCode and the two setServiceFlag
 * overloads share one mapping from service IDs to codes 1–4 and to connection flags. The remaining
 * helpers handle compression, string encoding and date strings in the GMT+8 zone.
 */
package com.drateto.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

public class PacketUtil {
	/**
	 * Maps the four known service IDs to codes 1–4; any other ID yields 0, which
	 * buildServiceHeader writes unchanged. A null serviceId throws NullPointerException.
	 */
	public static int serviceCode(String serviceId) {
		int rt = 0;
		if (serviceId.equals("RDX_AUTH_SERVICE")) {
			rt = 1;
		} else if (serviceId.equals("RDX_D2Q_SERVICE")) {
			rt = 4;
		} else if (serviceId.equals("RDX_PUSH_MERGE_SERVICE")) {
			rt = 2;
		} else if (serviceId.equals("RDX_PUSH_BATCH_SERVICE")) {
			rt = 3;
		}
		return rt;
	}

	/**
	 * Code-based twin of the string overload below; the codes must match serviceCode, so code 4
	 * and RDX_D2Q_SERVICE both set compressed. Unknown codes change nothing.
	 */
	public static void setServiceFlag(SocketConnection2 conn, int code,
			boolean val) {
		if (code == 1) {
			conn.secure = val;
		} else if (code == 4) {
			conn.compressed = val;
		} else if (code == 2) {
			conn.listening = val;
		} else if (code == 3) {
			conn.closing = val;
		}
	}

	public static void setServiceFlag(SocketConnection2 conn, String serviceId,
			boolean val) {
		if (serviceId.equals("RDX_AUTH_SERVICE")) {
			conn.secure = val;
		} else if (serviceId.equals("RDX_D2Q_SERVICE")) {
			conn.compressed = val;
		} else if (serviceId.equals("RDX_PUSH_MERGE_SERVICE")) {
			conn.listening = val;
		} else if (serviceId.equals("RDX_PUSH_BATCH_SERVICE")) {
			conn.closing = val;
		}
	}

	/**
	 * Seven-byte header whose only variable byte is the service code at index 4; for
	 * RDX_PUSH_MERGE_SERVICE that byte is 2, and an unknown ID gives 0.
	 */
	public static byte[] buildServiceHeader(String serviceId) {
		int code = serviceCode(serviceId);
		byte[] header = new byte[7];
		header[0] = 3;
		header[1] = 0;
		header[2] = 0;
		header[3] = 0;
		header[4] = (byte) (code & 0xFF);
		header[5] = (byte) 128;
		header[6] = 2;
		return header;
	}

	/**
	 * Same seven-byte layout as buildServiceHeader, but bytes 4–5 come from FLAG_BYTES and the
	 * last byte is 4 instead of 2.
	 */
	public static byte[] buildPingHeader() {
		byte[] header = new byte[7];
		header[0] = 3;
		header[1] = 0;
		header[2] = 0;
		header[3] = 0;
		header[4] = FLAG_BYTES[0];
		header[5] = FLAG_BYTES[1];
		header[6] = 4;
		return header;
	}

	private static final byte[] FLAG_BYTES = new byte[] { 0, -128 };
	/**
	 * Two-byte little-endian type codes placed right after the length prefix: TYPE_CODE_1 by
	 * wrapPacket, 2 and 3 by wrapPacketFlagged, 4 by wrapPacketWithCode.
	 */
	private static final byte[] TYPE_CODE_1 = new byte[] { 1, 0 };
	private static final byte[] TYPE_CODE_4 = new byte[] { 4, 0 };
	private static final byte[] TYPE_CODE_2 = new byte[] { 2, 0 };
	private static final byte[] TYPE_CODE_3 = new byte[] { 3, 0 };

	/**
	 * Frames userId after a 4-byte length and type code 1. For userId "ab", msgLen is 4 and the
	 * result is 8 bytes: 4,0,0,0,1,0 then 'a','b'. Returns null only if UTF-8 encoding fails.
	 */
	public static byte[] wrapPacket(NetworkSettings settings) {
		byte[] body = encodeUtf8(settings.userId);
		if (body == null) {
			return null;
		}
		// length field counts the type code and body, not itself
		int msgLen = body.length + 2;
		byte[] packet = new byte[msgLen + 4];
		packet[0] = (byte) (msgLen & 0xFF);
		packet[1] = (byte) (msgLen >> 8 & 0xFF);
		packet[2] = (byte) (msgLen >> 16 & 0xFF);
		packet[3] = (byte) (msgLen >> 24 & 0xFF);
		packet[4] = TYPE_CODE_1[0];
		packet[5] = TYPE_CODE_1[1];
		System.arraycopy(body, 0, packet, 6, body.length);
		return packet;
	}

	/**
	 * Like wrapPacket but inserts timeoutMillis as 4 little-endian bytes between the type code and
	 * the body, so msgLen grows by 4. isSecure picks type code 3, otherwise 2. For userId "ab",
	 * msgLen is 8 and the packet is 12 bytes with the body at offset 10.
	 */
	public static byte[] wrapPacketFlagged(NetworkSettings settings,
			boolean isSecure) {
		byte[] body = encodeUtf8(settings.userId);
		if (body == null) {
			return null;
		}
		int msgLen = body.length + 2 + 4;
		byte[] packet = new byte[msgLen + 4];
		packet[0] = (byte) (msgLen & 0xFF);
		packet[1] = (byte) (msgLen >> 8 & 0xFF);
		packet[2] = (byte) (msgLen >> 16 & 0xFF);
		packet[3] = (byte) (msgLen >> 24 & 0xFF);
		if (isSecure)
			System.arraycopy(TYPE_CODE_3, 0, packet, 4, 2);
		else
			System.arraycopy(TYPE_CODE_2, 0, packet, 4, 2);
		packet[6] = (byte) (settings.timeoutMillis & 0xFF);
		packet[7] = (byte) (settings.timeoutMillis >> 8 & 0xFF);
		packet[8] = (byte) (settings.timeoutMillis >> 16 & 0xFF);
		packet[9] = (byte) (settings.timeoutMillis >> 24 & 0xFF);
		System.arraycopy(body, 0, packet, 10, body.length);
		return packet;
	}

	/**
	 * Same 10-byte prefix layout as wrapPacketFlagged, always with type code 4.
	 */
	public static byte[] wrapPacketWithCode(NetworkSettings settings, int code) {
		byte[] body = encodeUtf8(settings.userId);
		if (body == null) {
			return null;
		}
		int msgLen = body.length + 2 + 4;
		byte[] packet = new byte[msgLen + 4];
		packet[0] = (byte) (msgLen & 0xFF);
		packet[1] = (byte) (msgLen >> 8 & 0xFF);
		packet[2] = (byte) (msgLen >> 16 & 0xFF);
		packet[3] = (byte) (msgLen >> 24 & 0xFF);
		System.arraycopy(TYPE_CODE_4, 0, packet, 4, 2);
		packet[6] = (byte) (settings.timeoutMillis & 0xFF);
		packet[7] = (byte) (settings.timeoutMillis >> 8 & 0xFF);
		packet[8] = (byte) (settings.timeoutMillis >> 16 & 0xFF);
		packet[9] = (byte) (settings.timeoutMillis >> 24 & 0xFF);
		System.arraycopy(body, 0, packet, 10, body.length);
		return packet;
	}

	/**
	 * A 16-byte header with timeout 1, a zero-length body and 1999 in the last field.
	 */
	public static byte[] buildDefaultHeader() {
		return buildTimestampHeader(1, 0, 1999);
	}

	/**
	 * Concatenates a 16-byte header, deviceId padded to 11 bytes and userId plus a zero
	 * terminator; the header's length field counts the last two parts. For userId "ab" that is 11
	 * + 3 = 14, giving a 30-byte packet. Strings here use the platform default charset, not UTF-8.
	 */
	public static byte[] buildCompressedPacket(NetworkSettings settings) {
		byte[] userBytes = toNullTerminatedBytes(settings.userId);
		byte[] deviceBytes = padToElevenBytes(settings.deviceId);
		byte[] header = buildTimestampHeader(settings.timeoutMillis,
				deviceBytes.length + userBytes.length, settings.maxRetries);
		byte[] packet = new byte[header.length + deviceBytes.length
				+ userBytes.length];
		System.arraycopy(header, 0, packet, 0, header.length);
		System.arraycopy(deviceBytes, 0, packet, header.length,
				deviceBytes.length);
		System.arraycopy(userBytes, 0, packet,
				header.length + deviceBytes.length, userBytes.length);
		return packet;
	}

	/**
	 * 16-byte header declaring a 1-byte body, followed by that single byte, for 17 bytes in total.
	 */
	public static byte[] buildSimpleHeader(int timeout) {
		byte[] extra = new byte[] { 48 };
		byte[] prefix = buildTimestampHeader(timeout, 1, 1999);
		byte[] packet = new byte[prefix.length + 1];
		System.arraycopy(prefix, 0, packet, 0, prefix.length);
		System.arraycopy(extra, 0, packet, prefix.length, 1);
		return packet;
	}

	/**
	 * For the TP_SERVER proxy the body is built from raw credential bytes with settings.deviceId
	 * as given; otherwise buildTypedPacket encodes userId and needs deviceId to match its fixed
	 * names. Either body is then prefixed with a 16-byte header carrying timeoutMillis, the body
	 * length and maxRetries.
	 */
	public static byte[] buildPacket(NetworkSettings settings, int type) {
		byte[] packet;
		if (settings.proxyAddress.equals("TP_SERVER")) {
			byte[] credentials;
			// With a key, the UTF-8 userId is followed directly by the key bytes with no
			// separator; without one, userId is NUL-terminated.
			if (settings.encryptionKey != null) {
				byte[] userBytes = encodeUtf8(settings.userId);
				credentials = new byte[userBytes.length
						+ settings.encryptionKey.length];
				System.arraycopy(userBytes, 0, credentials, 0,
						userBytes.length);
				System.arraycopy(settings.encryptionKey, 0, credentials,
						userBytes.length, settings.encryptionKey.length);
			} else {
				credentials = encodeUtf8(settings.userId + '\0');
			}
			byte[] typed = buildBinaryPacket(credentials, settings.deviceId,
					type);
			byte[] header = buildTimestampHeader(settings.timeoutMillis,
					typed.length, settings.maxRetries);
			packet = new byte[header.length + typed.length];
			System.arraycopy(header, 0, packet, 0, header.length);
			System.arraycopy(typed, 0, packet, header.length, typed.length);
		} else {
			byte[] payload = buildTypedPacket(settings.userId,
					settings.deviceId, type);
			byte[] header = buildTimestampHeader(settings.timeoutMillis,
					payload.length, settings.maxRetries);
			packet = new byte[header.length + payload.length];
			System.arraycopy(header, 0, packet, 0, header.length);
			System.arraycopy(payload, 0, packet, header.length, payload.length);
		}
		return packet;
	}

	/**
	 * Only types 1 and 3 produce a packet; any other type returns null. The layout puts "@" plus
	 * userId, padded to 11 bytes, first and deviceId last as a NUL-terminated string. The header's
	 * timeout field is fixed at 1 and its last field holds the type.
	 */
	public static byte[] buildStringPacket(String userId, String deviceId,
			int type) {
		if (type == 1 || type == 3) {
			byte[] userBytes = toNullTerminatedBytes(deviceId);
			byte[] deviceBytes = padToElevenBytes("@" + userId);
			byte[] header = buildTimestampHeader(1,
					userBytes.length + deviceBytes.length, type);
			byte[] packet = new byte[header.length + deviceBytes.length
					+ userBytes.length];
			System.arraycopy(header, 0, packet, 0, header.length);
			System.arraycopy(deviceBytes, 0, packet, header.length,
					deviceBytes.length);
			System.arraycopy(userBytes, 0, packet,
					header.length + deviceBytes.length, userBytes.length);
			return packet;
		}
		return null;
	}

	/**
	 * Builds an 11-byte header, a NUL-terminated device name and the deflated body. Header byte 0
	 * is the type, byte 1 the device name length including its terminator, bytes 2–5 the
	 * uncompressed and 6–9 the compressed length, and byte 10 is 1. deviceId must equal one of the
	 * names compared below.
	 */
	public static byte[] buildTypedPacket(String userId, String deviceId,
			int type) {
		// The NUL is appended before encoding, so the uncompressed length in the header includes
		// it; for userId "ab" it is 3.
		byte[] body = encodeUtf8(userId + '\0');
		if (body == null) {
			return null;
		}
		byte[] header = new byte[11];
		byte[] lenBytes = intToLeBytes(body.length);
		byte[] compressed = deflate(body);
		byte[] clenBytes = intToLeBytes(compressed.length);
		byte[] deviceBytes = null;
		if (deviceId.equals("JAVA")) {
			deviceBytes = new byte[] { 74, 65, 86, 65, 0 };
		} else if (deviceId.equals("STK")) {
			deviceBytes = new byte[] { 83, 84, 75, 0 };
		} else if (deviceId.equals("TDATA")) {
			deviceBytes = new byte[] { 84, 68, 65, 84, 65, 0 };
		} else if (deviceId.equals("MIT")) {
			deviceBytes = new byte[] { 77, 73, 84, 0 };
		} else if (deviceId.equals("UTIL")) {
			deviceBytes = new byte[] { 85, 84, 73, 76, 0 };
		} else if (deviceId.equals("TOOL")) {
			deviceBytes = new byte[] { 84, 79, 79, 76, 0 };
		} else if (deviceId.equals("AUTH")) {
			deviceBytes = new byte[] { 65, 85, 84, 72, 0 };
		} else if (deviceId.equals("SYS")) {
			deviceBytes = new byte[] { 83, 89, 83, 0 };
		} else if (deviceId.equals("STK1")) {
			deviceBytes = new byte[] { 83, 84, 75, 49, 0 };
		}
		byte[] packet = new byte[header.length + deviceBytes.length
				+ compressed.length];
		header[0] = (byte) type;
		header[1] = intToLeBytes(deviceBytes.length)[0];
		System.arraycopy(lenBytes, 0, header, 2, 4);
		System.arraycopy(clenBytes, 0, header, 6, 4);
		header[10] = 1;
		System.arraycopy(header, 0, packet, 0, header.length);
		System.arraycopy(deviceBytes, 0, packet, header.length,
				deviceBytes.length);
		System.arraycopy(compressed, 0, packet, header.length
				+ deviceBytes.length, compressed.length);
		return packet;
	}

	/**
	 * Same layout as buildTypedPacket, but the payload is the given bytes and any deviceId is
	 * used, encoded as UTF-8 plus a zero byte. Byte 1 keeps only the low byte of the name length,
	 * so the name with its terminator must stay under 256 bytes.
	 */
	public static byte[] buildBinaryPacket(byte[] customData, String deviceId,
			int type) {
		byte[] header = new byte[11];
		byte[] lenBytes = intToLeBytes(customData.length);
		byte[] compressed = deflate(customData);
		byte[] clenBytes = intToLeBytes(compressed.length);
		byte[] deviceRaw = encodeUtf8(deviceId);
		// The array is one byte longer than the name, and that extra slot stays zero as the
		// terminator.
		byte[] deviceBytes = new byte[deviceRaw.length + 1];
		System.arraycopy(deviceRaw, 0, deviceBytes, 0, deviceRaw.length);
		byte[] packet = new byte[header.length + deviceBytes.length
				+ compressed.length];
		header[0] = (byte) type;
		header[1] = intToLeBytes(deviceBytes.length)[0];
		System.arraycopy(lenBytes, 0, header, 2, 4);
		System.arraycopy(clenBytes, 0, header, 6, 4);
		header[10] = 1;
		System.arraycopy(header, 0, packet, 0, header.length);
		System.arraycopy(deviceBytes, 0, packet, header.length,
				deviceBytes.length);
		System.arraycopy(compressed, 0, packet, header.length
				+ deviceBytes.length, compressed.length);
		return packet;
	}

	/**
	 * Four fixed leading bytes followed by timeout, length and maxRetries, each as 4 little-endian
	 * bytes at offsets 4, 8 and 12. For length 14, bytes 8–11 are 14,0,0,0.
	 */
	public static byte[] buildTimestampHeader(int timeout, int length,
			int maxRetries) {
		byte[] header = new byte[16];
		header[0] = 37;
		header[1] = 57;
		header[2] = 40;
		header[3] = 64;
		header[4] = (byte) (timeout & 0xFF);
		header[5] = (byte) (timeout >> 8 & 0xFF);
		header[6] = (byte) (timeout >> 16 & 0xFF);
		header[7] = (byte) (timeout >> 24 & 0xFF);
		header[8] = (byte) (length & 0xFF);
		header[9] = (byte) (length >> 8 & 0xFF);
		header[10] = (byte) (length >> 16 & 0xFF);
		header[11] = (byte) (length >> 24 & 0xFF);
		header[12] = (byte) (maxRetries & 0xFF);
		header[13] = (byte) (maxRetries >> 8 & 0xFF);
		header[14] = (byte) (maxRetries >> 16 & 0xFF);
		header[15] = (byte) (maxRetries >> 24 & 0xFF);
		return header;
	}

	/**
	 * Copies the default-charset bytes into a zeroed 11-byte array. Shorter values are
	 * zero-padded, and a value longer than 11 bytes makes arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public static byte[] padToElevenBytes(String value) {
		byte[] padded = new byte[11];
		byte[] bytes = value.getBytes();
		System.arraycopy(bytes, 0, padded, 0, bytes.length);
		return padded;
	}

	/**
	 * Default-charset bytes plus one trailing zero; "ab" becomes 3 bytes.
	 */
	public static byte[] toNullTerminatedBytes(String value) {
		byte[] bytes = value.getBytes();
		byte[] result = new byte[bytes.length + 1];
		System.arraycopy(bytes, 0, result, 0, bytes.length);
		return result;
	}

	/**
	 * Compresses with a default Deflater (zlib format), draining 8 KB chunks until it reports
	 * finished; end() releases the native compressor. The output is what inflate and
	 * inflateFromOffset read.
	 */
	public static byte[] deflate(byte[] data) {
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			int n = deflater.deflate(buf);
			out.write(buf, 0, n);
		}
		deflater.end();
		return out.toByteArray();
	}

	/**
	 * Makes a single inflate call into a buffer of exactly originalLength bytes. If the data
	 * expands to fewer bytes, the tail stays zero; anything beyond originalLength is not returned.
	 * Corrupt input throws DataFormatException.
	 */
	public static byte[] inflate(byte[] data, int originalLength)
			throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data, 0, data.length);
		byte[] result = new byte[originalLength];
		inflater.inflate(result);
		inflater.end();
		return result;
	}

	/**
	 * Inflates everything from offset to the end of data, collecting output in 1 KB steps until
	 * the stream reports finished. Bytes before offset are ignored.
	 */
	public static byte[] inflateFromOffset(byte[] data, int offset)
			throws IOException, DataFormatException {
		int length = data.length - offset;
		Inflater inflater = new Inflater();
		inflater.setInput(data, offset, length);
		ByteArrayOutputStream out = new ByteArrayOutputStream(length);
		byte[] buf = new byte[1024];
		while (!inflater.finished()) {
			int n = inflater.inflate(buf);
			out.write(buf, 0, n);
		}
		out.close();
		byte[] result = out.toByteArray();
		inflater.end();
		return result;
	}

	/**
	 * Decompresses a complete gzip stream in 256-byte reads until end of stream; malformed data
	 * throws IOException.
	 */
	public static byte[] gunzip(byte[] data) throws IOException {
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPInputStream gzip = new GZIPInputStream(in, 256);
		byte[] buffer = new byte[256];
		while (true) {
			int n = gzip.read(buffer);
			if (n == -1) {
				break;
			}
			out.write(buffer, 0, n);
		}
		gzip.close();
		in.close();
		return out.toByteArray();
	}

	/**
	 * Little-endian 16-bit read: bytes 0x34, 0x12 give 0x1234 (4660). Masking with 0xFF stops
	 * negative bytes from sign-extending.
	 */
	public static int readShort(byte[] data, int offset) {
		return data[offset] & 0xFF | (data[(offset + 1)] & 0xFF) << 8;
	}

	/**
	 * Little-endian 32-bit read; a top byte of 0x80 or above yields a negative int.
	 */
	public static int readInt(byte[] data, int offset) {
		return data[offset] & 0xFF | (data[(offset + 1)] & 0xFF) << 8
				| (data[(offset + 2)] & 0xFF) << 16
				| (data[(offset + 3)] & 0xFF) << 24;
	}

	/**
	 * Inverse of readInt: 300 becomes 44,1,0,0.
	 */
	public static byte[] intToLeBytes(int value) {
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (value & 0xFF);
		bytes[1] = (byte) (value >> 8 & 0xFF);
		bytes[2] = (byte) (value >> 16 & 0xFF);
		bytes[3] = (byte) (value >> 24 & 0xFF);
		return bytes;
	}

	/**
	 * Returns null for null input, otherwise decodes the whole array through decodeUtf8.
	 */
	public static String bytesToString(byte[] data) {
		if (data == null) {
			return null;
		}
		return decodeUtf8(data, 0, data.length);
	}

	/**
	 * Decodes the range as UTF-8 and trims leading and trailing whitespace and control characters.
	 * An offset or length outside the array returns an empty string instead of throwing.
	 */
	public static String decodeUtf8(byte[] data, int offset, int length) {
		String result = "";
		try {
			result = new String(data, offset, length, "UTF-8");
			result = result.trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			result = "";
		} catch (RuntimeException e) {
		}
		return result;

	}

	/**
	 * Returns a new array holding length bytes from offset; a range outside src throws
	 * IndexOutOfBoundsException.
	 */
	public static byte[] copyRange(byte[] src, int offset, int length) {
		byte[] rt = new byte[length];
		System.arraycopy(src, offset, rt, 0, length);
		return rt;
	}

	/**
	 * Returns null only if UTF-8 is unsupported, which the packet builders check for; a null value
	 * throws NullPointerException.
	 */
	public static byte[] encodeUtf8(String value) {
		byte[] result = null;
		try {
			result = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}

	/**
	 * Parses a yyyyMMddHHmmss string of at least 14 characters as GMT+8 local time and returns
	 * epoch milliseconds. The month chain turns 1–12 into Calendar's zero-based constants. Any
	 * other month leaves the current month in place, because the calendar starts at the present
	 * time. Non-numeric fields throw NumberFormatException.
	 */
	public static long parseDateTimeMillis(String value) {
		int year = Integer.parseInt(value.substring(0, 4));
		int month = Integer.parseInt(value.substring(4, 6));
		int day = Integer.parseInt(value.substring(6, 8));
		int hour = Integer.parseInt(value.substring(8, 10));
		int minute = Integer.parseInt(value.substring(10, 12));
		int second = Integer.parseInt(value.substring(12, 14));

		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		cal.set(Calendar.YEAR, year);
		if (month == 1)
			cal.set(Calendar.MONTH, Calendar.JANUARY);
		else if (month == 2)
			cal.set(Calendar.MONTH, Calendar.FEBRUARY);
		else if (month == 3)
			cal.set(Calendar.MONTH, Calendar.MARCH);
		else if (month == 4)
			cal.set(Calendar.MONTH, Calendar.APRIL);
		else if (month == 5)
			cal.set(Calendar.MONTH, Calendar.MAY);
		else if (month == 6)
			cal.set(Calendar.MONTH, Calendar.JUNE);
		else if (month == 7)
			cal.set(Calendar.MONTH, Calendar.JULY);
		else if (month == 8)
			cal.set(Calendar.MONTH, Calendar.AUGUST);
		else if (month == 9)
			cal.set(Calendar.MONTH, Calendar.SEPTEMBER);
		else if (month == 10)
			cal.set(Calendar.MONTH, Calendar.OCTOBER);
		else if (month == 11)
			cal.set(Calendar.MONTH, Calendar.NOVEMBER);
		else if (month == 12) {
			cal.set(Calendar.MONTH, Calendar.DECEMBER);
		}

		cal.set(Calendar.DAY_OF_MONTH, day);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, second);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime().getTime();
	}

	/**
	 * Formats the current time plus offsetMillis as yyyyMMdd in GMT+8. Calendar months are
	 * zero-based, hence the +1, and month and day are zero-padded, so month 1, day 5 ends in 0105.
	 */
	public static String formatDate(long offsetMillis) {
		StringBuffer date = new StringBuffer();
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		Date limitdate = new Date();
		limitdate.setTime(System.currentTimeMillis() + offsetMillis);
		cal.setTime(limitdate);
		date.delete(0, date.length());
		date.append(cal.get(Calendar.YEAR));
		if (cal.get(Calendar.MONTH) + 1 < 10) {
			date.append("0");
		}
		date.append(Integer.toString(cal.get(Calendar.MONTH) + 1));
		if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
			date.append("0");
		}
		date.append(Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
		return date.toString();
	}

	/**
	 * Same as formatDate with zero-padded HHmmss appended, giving 14 digits; NetworkLogger
	 * prefixes each file line with it.
	 */
	public static String formatDateTime(long offsetMillis) {
		StringBuffer date = new StringBuffer();
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		Date limitdate = new Date();
		limitdate.setTime(System.currentTimeMillis() + offsetMillis);
		cal.setTime(limitdate);
		date.delete(0, date.length());
		date.append(cal.get(Calendar.YEAR));
		if (cal.get(Calendar.MONTH) + 1 < 10) {
			date.append("0");
		}
		date.append(Integer.toString(cal.get(Calendar.MONTH) + 1));
		if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
			date.append("0");
		}
		date.append(Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
		if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
			date.append("0");
		}
		date.append(cal.get(Calendar.HOUR_OF_DAY));
		if (cal.get(Calendar.MINUTE) < 10) {
			date.append("0");
		}
		date.append(cal.get(Calendar.MINUTE));
		if (cal.get(Calendar.SECOND) < 10) {
			date.append("0");
		}
		date.append(cal.get(Calendar.SECOND));
		return date.toString();
	}

	public static boolean enabled = false;
}
