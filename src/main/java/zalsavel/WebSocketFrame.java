/*
 * Reads and writes single WebSocket frames in the RFC 6455 wire format. The stream constructor
 * parses the header, the extended payload length, an optional mask key and the payload, then
 * unmasks it so that payload holds plain bytes after parsing. toBytes does the reverse: it builds
 * the header through writeLength and masks with a fresh key from generateMask. readPayload and
 * writeLength are the helpers shared by the two directions.
 */
package zalsavel;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Random;

public final class WebSocketFrame {

    private byte opcode;
    private boolean fin;
    byte[] payload;
    /**
     * Only the stream constructor sets this, on opcode 8, and payload then stays null.
     */
    boolean closing = false;

    public WebSocketFrame(byte opcode, boolean isFin, byte[] payload) {
        this.opcode = opcode;
        this.fin = isFin;
        this.payload = payload;
    }

    /**
     * Reads exactly one frame. Opcode 2 is decoded fully, opcode 8 stops after the first byte with
     * closing set, and any other opcode throws IOException.
     */
    public WebSocketFrame(InputStream is) throws IOException {
        int b = is.read();

        fin = (b & 0x80) != 0;
        opcode = (byte) (b & 0x0f);

        if (opcode == 2) {

            b = is.read();

            boolean isMasked = (b & 0x80) != 0;
            long payloadLength = (byte) (b & 0x7f);

            int lengthLength = 0;
            // Length codes up to 125 are the length itself, 126 means a 2-byte length follows, and
            // 127 means an 8-byte length follows.
            if (payloadLength == 127) {
                lengthLength = 8;
            } else if (payloadLength == 126) {
                lengthLength = 2;
            }

            if (lengthLength > 0) {
                payloadLength = 0;
            }

            // lengthLength counts down, so the first byte read gets the highest shift; for
            // example, 126 followed by 0x01 0x00 gives (1 << 8) | 0 = 256.
            while (--lengthLength >= 0) {
                int next = is.read();
                if (next < 0) {
                    throw new EOFException("Unexpected end of stream");
                }
                payloadLength |= ((long) (next & 0xff)) << (lengthLength * 8);
            }

            // An 8-byte length with its top bit set turns negative, and anything above
            // Integer.MAX_VALUE cannot size a Java array, so both are rejected before any payload
            // is read.
            if (payloadLength < 0 || payloadLength > Integer.MAX_VALUE) {
                throw new IOException("Invalid Frame: Payload length: " + payloadLength);
            }

            // Stays null for unmasked frames; the unmask loop below checks the same flag.
            byte[] maskKey = null;
            if (isMasked) {
                maskKey = new byte[4];
                maskKey = readPayload(is, 4);
            }

            payload = readPayload(is, (int) payloadLength);


            // unmask the payload
            if (isMasked) {
                for (int i = 0; i < payload.length; i++) {
                    // Each byte is XORed with key byte i % 4, so payload byte 5 uses maskKey[1].
                    payload[i] = (byte) (payload[i] ^ maskKey[i % 4]);
                }
            }

        } else if (opcode == 8) {
            closing = true;
            return;
        } else {
            throw new IOException("Invalid Frame: Opcode: "+ opcode);
        }
    }

    public byte[] toBytes() {
        // The six bytes are the two fixed header bytes plus the four mask bytes; a 200-byte
        // payload adds 2 for the 16-bit length, giving 208.
        int capacity = payload.length + 6;

        if (payload.length > 0xFFFF) {
            capacity += 8;
        } else if (payload.length >= 126) {
            capacity += 2;
        }

        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        byte opcode = this.opcode;

        byte firstByte = (byte) (
                (opcode & 0x0f)
                        |
                        (fin? 0x80 : 0x00 )
        );

        buffer.put(firstByte);

        byte[] maskKey = generateMask();
        int payloadLength = payload.length ;

        if (maskKey != null) {
            writeLength(buffer, payloadLength, true);
            buffer.put(maskKey);
        } else {
            writeLength(buffer, payloadLength, false);
        }

        //mask payload
        for (int i = 0; i < payload.length; i++) {
            // Masks into the buffer, so the payload field keeps the unmasked bytes.
            buffer.put((byte) (payload[i] ^ maskKey[i % 4]));
        }

        // array() returns the whole backing array whatever flip does, and it holds just the frame
        // because capacity equals the bytes written.
        buffer.flip();
        return buffer.array();
    }

    /**
     * Loops because read may return fewer bytes than asked. The chunk is capped at 8192 so a huge
     * length does not allocate a huge chunk up front. A length of 0 returns an empty array without
     * reading.
     */
    private static byte[] readPayload(InputStream is, int length) throws IOException {
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            int readBytes = is.read(chunk, 0, Math.min(remaining, chunk.length));
            if (readBytes < 0) {
                throw new EOFException("Unexpected end of stream");
            }
            out.write(chunk, 0, readBytes);
            remaining -= readBytes;
        }
        return out.toByteArray();
    }

    private static void writeLength(ByteBuffer buffer, int length, boolean isMasked) {
        if (length < 0) {
            throw new IllegalArgumentException("Length cannot be negative");
        }

        // The mask flag is the top bit of the second header byte, ORed with the length code.
        byte bite = (byte) ((isMasked)? 0x80 : 0x00 );

        // The 127 code is followed by an 8-byte big-endian length; its upper four bytes are zero
        // because an int fits in the lower four.
        if (length > 0xFFFF) {
            buffer.put((byte) (bite | 0x7f));
            buffer.put((byte) 0x00);
            buffer.put((byte) 0x00);
            buffer.put((byte) 0x00);
            buffer.put((byte) 0x00);
            buffer.put((byte) ((length >> 24) & 0xFF));
            buffer.put((byte) ((length >> 16) & 0xFF));
            buffer.put((byte) ((length >> 8) & 0xFF));
            buffer.put((byte) ((length) & 0xFF));
        } else if (length >= 126) {
            buffer.put((byte) (bite |  0x7e));
            buffer.put((byte) ((length >> 8)));
            buffer.put((byte) ((length) & 0xFF));
        } else {
            buffer.put((byte) (bite |  length));
        }
    }

    private static byte[] generateMask() {
        // Each call creates a new SecureRandom and turns four nextInt(255) draws into bytes.
        Random rm = new SecureRandom();
        return new byte[] {
                (byte) rm.nextInt(255),
                (byte) rm.nextInt(255),
                (byte) rm.nextInt(255),
                (byte) rm.nextInt(255)
        };
    }
}
