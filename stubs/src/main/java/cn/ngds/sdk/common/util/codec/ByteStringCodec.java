// Stand-in for the NGDS common SDK's byte codec, which is not served: bytes as lowercase hex.
package cn.ngds.sdk.common.util.codec;

public class ByteStringCodec {

  public static String encode(byte[] bytes) {
    if (bytes == null) {
      return null;
    }
    StringBuilder hex = new StringBuilder();
    for (byte b : bytes) {
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }

  public static byte[] decode(String hex) {
    if (hex == null) {
      return null;
    }
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }
    return bytes;
  }
}
