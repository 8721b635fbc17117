// Stand-in for Decoder.BASE64Encoder (the sun.misc.BASE64Encoder copy, not served): hands on to java.util.Base64.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
