package app.net.frame;

import tag.FrameTag;

import java.security.SecureRandom;
import java.util.Arrays;

import random.RandomHolder;

public final class Frame {

    public final byte[] bytes;

    public Frame(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Layout: byte 1, two sid bytes, 8-byte time, 2 random, type, flags, key, 2-byte length, 2
     * random, byte 0, 4 random; length is 24 plus key length.
     */
    public static Frame build(String sid,
                              long nowMillis,
                              FrameHeader header,
                              short payloadLen,
                              FrameTag flag) throws Exception {

        SecureRandom random = RandomHolder.random;

        byte[] b1 = new byte[]{1};

        // Only the low 8 bits of each char are kept; sid needs at least two chars or charAt
        // throws.
        byte[] b2 = new byte[]{
                (byte) (sid.charAt(0) & 0xFF),
                (byte) (sid.charAt(1) & 0xFF)
        };

        // Little-endian: nowMillis 0x0102 gives 02 01 00 00 00 00 00 00.
        byte[] b3 = new byte[8];
        b3[0] = (byte) (nowMillis);
        b3[1] = (byte) (nowMillis >> 8);
        b3[2] = (byte) (nowMillis >> 16);
        b3[3] = (byte) (nowMillis >> 24);
        b3[4] = (byte) (nowMillis >> 32);
        b3[5] = (byte) (nowMillis >> 40);
        b3[6] = (byte) (nowMillis >> 48);
        b3[7] = (byte) (nowMillis >> 56);

        byte[] b4 = new byte[2];
        RandomHolder.getRandom().nextBytes(b4);

        // Checked before any header field is read into the frame.
        header.validate();
        byte[] b5 = new byte[]{header.type};
        byte[] b6 = new byte[]{header.flags};
        // Copied, so later writes to the header's key do not change this frame.
        byte[] b7 = header.key.clone();

        short len = payloadLen;
        byte[] b8 = new byte[2];
        // Low byte first: 300 (0x012C) gives 2C 01, and -1 gives FF FF.
        b8[0] = (byte) len;
        b8[1] = (byte) (len >> 8);

        byte[] b9 = new byte[2];
        RandomHolder.getRandom().nextBytes(b9);

        byte[] empty = new byte[0];
        byte[] b10 = new byte[]{0};
        byte[] b11 = empty.clone();

        byte[] b12 = new byte[4];
        RandomHolder.getRandom().nextBytes(b12);

        byte[][] arr = {
                b1,  b2,  b3,  b4,
                b5,  b6,  b7,  b8,
                b9,  b10, b11, b12
        };

        int total = 0;
        for (int i = 0; i < arr.length; i++) {
            total += arr[i].length;
        }

        byte[] full = null;
        int idx = 0;

        for (int i = 0; i < arr.length; i++) {
            byte[] cur = arr[i];
            if (full == null) {
                // The first piece seeds a buffer already sized to total; later pieces go at idx.
                full = Arrays.copyOf(cur, total);
                idx = cur.length;
            } else {
                System.arraycopy(cur, 0, full, idx, cur.length);
                idx += cur.length;
            }
        }

        return new Frame(full);
    }
}
