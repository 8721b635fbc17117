// Stand-in for Decoder.BASE64Decoder (the sun.misc.BASE64Decoder copy, not served): hands on to java.util.Base64.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    /** Line breaks in the text are skipped. */
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
