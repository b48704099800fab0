// Stand-in for androidx.exifinterface's ExifInterface (androidx.exifinterface:exifinterface): reads the EXIF orientation tag of a JPEG or TIFF stream.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ExifInterface {
    /** The orientation tag's value (1 to 8); 0 when the image has none. */
    public int orientation;

    /** Reads the whole stream: a JPEG (its APP1 Exif segment) or a bare TIFF. */
    public ExifInterface(InputStream inputStream) throws IOException {
        // Reads only the orientation tag; the library also parses PNG, WebP and raw formats and
        // keeps every tag.
        ByteBuffer bytes = ByteBuffer.wrap(inputStream.readAllBytes());
        if (bytes.limit() >= 2 && (bytes.get(0) & 0xFF) == 0xFF && (bytes.get(1) & 0xFF) == 0xD8) {
            readJpeg(bytes);
        } else {
            // Data that is not JPEG goes to readTiff, which throws IOException unless it starts
            // with a TIFF header; the library's constructor logs unsupported data and keeps no
            // tags instead of throwing.
            readTiff(bytes, 0);
        }
    }

    private void readJpeg(ByteBuffer bytes) throws IOException {
        int position = 2;
        while (position + 4 <= bytes.limit() && (bytes.get(position) & 0xFF) == 0xFF) {
            int marker = bytes.get(position + 1) & 0xFF;
            // End of image or start of scan: no metadata segment follows.
            if (marker == 0xD9 || marker == 0xDA) {
                return;
            }
            int length = bytes.order(ByteOrder.BIG_ENDIAN).getShort(position + 2) & 0xFFFF;
            int data = position + 4;
            if (marker == 0xE1 && data + 6 <= bytes.limit()
                    && bytes.get(data) == 'E' && bytes.get(data + 1) == 'x' && bytes.get(data + 2) == 'i'
                    && bytes.get(data + 3) == 'f' && bytes.get(data + 4) == 0 && bytes.get(data + 5) == 0) {
                readTiff(bytes, data + 6);
                return;
            }
            position += 2 + length;
        }
    }

    /** Reads the orientation entry (tag 0x0112) of IFD0 of the TIFF structure at start. */
    private void readTiff(ByteBuffer bytes, int start) throws IOException {
        if (start + 8 > bytes.limit()) {
            throw new IOException("No TIFF header");
        }
        if (bytes.get(start) == 'I' && bytes.get(start + 1) == 'I') {
            bytes.order(ByteOrder.LITTLE_ENDIAN);
        } else if (bytes.get(start) == 'M' && bytes.get(start + 1) == 'M') {
            bytes.order(ByteOrder.BIG_ENDIAN);
        } else {
            throw new IOException("Invalid TIFF byte order");
        }
        int ifd = start + bytes.getInt(start + 4);
        int count = bytes.getShort(ifd) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            int entry = ifd + 2 + i * 12;
            if ((bytes.getShort(entry) & 0xFFFF) == 0x0112) {
                orientation = bytes.getShort(entry + 8) & 0xFFFF;
                return;
            }
        }
    }

    /**
     * The clockwise rotation, in degrees, that the orientation asks for: 6 (rotate 90) and 7
     * (transverse) give 90, 3 (rotate 180) and 4 (flip vertical) 180, 8 (rotate 270) and 5
     * (transpose) 270, anything else 0.
     */
    public int n() {
        switch (orientation) {
            case 6:
            case 7:
                return 90;
            case 3:
            case 4:
                return 180;
            case 8:
            case 5:
                return 270;
            default:
                return 0;
        }
    }
}
