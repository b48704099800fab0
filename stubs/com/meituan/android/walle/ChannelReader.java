// Stand-in for Walle (Meituan): reads the channel entry of an APK's signing block.
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ChannelReader {
    /** The id of the channel's id-value pair in the APK Signing Block. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] APK_SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    /**
     * The UTF-8 text of the channel pair of the file's APK Signing Block; null when the file is
     * not a zip, has no signing block or no such pair, or can't be read.
     */
    public static String getRaw(File apkFile) {
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            long eocd = findEndOfCentralDirectory(file);
            if (eocd < 0) {
                return null;
            }
            long centralDirOffset = readLittleEndian(file, eocd + 16, 4).getInt() & 0xffffffffL;
            if (centralDirOffset < 24 || centralDirOffset > eocd) {
                return null;
            }
            // The block ends with its size (8 bytes) and the magic (16 bytes), just before the
            // central directory.
            byte[] magic = new byte[16];
            file.seek(centralDirOffset - 16);
            file.readFully(magic);
            if (!Arrays.equals(magic, APK_SIG_BLOCK_MAGIC)) {
                return null;
            }
            long sizeInFooter = readLittleEndian(file, centralDirOffset - 24, 8).getLong();
            long blockStart = centralDirOffset - sizeInFooter - 8;
            if (sizeInFooter < 24 || blockStart < 0
                    || readLittleEndian(file, blockStart, 8).getLong() != sizeInFooter) {
                return null;
            }
            // The id-value pairs lie between the leading size and the footer.
            long pairsStart = blockStart + 8;
            ByteBuffer pairs = readLittleEndian(file, pairsStart, (int) (centralDirOffset - 24 - pairsStart));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Offset of the End of Central Directory record, found from the end of the file; -1 if none. */
    private static long findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        // The record is followed by a comment of at most 65535 bytes: read that tail once.
        int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = readLittleEndian(file, length - tailSize, tailSize);
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIGNATURE
                    && (tail.getShort(pos + 20) & 0xffff) == tailSize - pos - EOCD_MIN_SIZE) {
                return length - tailSize + pos;
            }
        }
        return -1;
    }

    private static ByteBuffer readLittleEndian(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
