// Stand-in for the attribution token request of the G3 AppSearch wrapper, which can't be had here: the wrapper and its token protos are not served by the registry. The token that the app's attribution names is this request's own encoding (protocol-buffer wire form of the fields that are set).
package unnamed;

import java.io.ByteArrayOutputStream;

public final class TokenRequest {
    /** Presence bits: 2 marks clientId as set (field 2), 4 marks isTest as set (field 3). */
    public int bits;
    public int clientId;
    public boolean isTest;

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ((bits & 2) != 0) {
            writeVarint(out, (2 << 3) | 0);
            writeVarint(out, clientId & 0xffffffffL);
        }
        if ((bits & 4) != 0) {
            writeVarint(out, (3 << 3) | 0);
            writeVarint(out, isTest ? 1 : 0);
        }
        return out.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
