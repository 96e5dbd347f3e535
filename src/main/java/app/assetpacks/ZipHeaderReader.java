/*
 * Parses a ZIP local file header from input that may arrive split across many calls. consume first
 * gathers the 30-byte fixed part, then reads the signature, compressed size, compression method,
 * and name and extra lengths from it. It then raises the target length to cover the name and extra
 * field and keeps filling until the whole header is held. finish hands back what was gathered as
 * an ExtractedEntry, and resets the state only once a header is complete.
 */
package app.assetpacks;

import java.util.Arrays;

public final class ZipHeaderReader {
    public byte[] buffer = new byte[4096];
    public int bufferPos = 0;
    public int nameLength = -1;
    public long signature = -1L;
    public boolean invalidSignature = false;
    public int headerLength = 30;
    public long compressedSize = -1;
    public int compressionMethod = -1;
    public String fileName = null;

    // Copies bytes until the buffer holds headerLength bytes; -1 while still incomplete.
    public final int fill(int headerLength, byte[] buffer, int offset, int len) {
        if (bufferPos < headerLength) {
            int fillLen = Math.min(len, headerLength - bufferPos);
            System.arraycopy(buffer, offset, this.buffer, bufferPos, fillLen);
            bufferPos += fillLen;
            if (bufferPos < headerLength) {
                return -1;
            } else {
                return fillLen;
            }
        }
        return 0;
    }

    public final int consume(byte[] buffer, int offset, int len) {
        int extraLength;
        int bufferLength;
        int expanded;
        int fillLen = fill(30, buffer, offset, len);
        // A -1 here means all of len was copied and the fixed part is still short, so the caller
        // has nothing left over.
        if (fillLen != -1) {
            if (signature == -1L) {
                // The signature is assembled little-endian from the unsigned shorts at offsets 0
                // and 2, then masked to an unsigned 32-bit value.
                signature = (ByteUtils.readUnsignedShort(2, this.buffer) << 16 | ByteUtils.readUnsignedShort(0, this.buffer)) & 0xffffffffL;
                // local file header signature "PK\3\4"
                if (signature == 67324752L) {
                    invalidSignature = false;
                    int sizeLow = ByteUtils.readUnsignedShort(18, this.buffer);
                    int sizeHigh = ByteUtils.readUnsignedShort(20, this.buffer);
                    // The high half is shifted as an int and can turn negative, so the mask
                    // restores the unsigned 32-bit size.
                    compressedSize = (sizeHigh << 16 | sizeLow) & 0xffffffffL;
                    compressionMethod = ByteUtils.readUnsignedShort(8, this.buffer);
                    int nameLen = ByteUtils.readUnsignedShort(26, this.buffer);
                    nameLength = nameLen;
                    extraLength = ByteUtils.readUnsignedShort(28, this.buffer);
                    // For example, a 10-byte name and a 4-byte extra field give a headerLength of
                    // 44.
                    headerLength = ((nameLen + 30) + extraLength);
                    bufferLength = this.buffer.length;
                    if (bufferLength < headerLength) {
                        expanded = bufferLength;
                        // Doubles from the current length until the header fits. A headerLength of
                        // 5000 grows 4096 to 8192.
                        do {
                            expanded += expanded;
                        } while (expanded < headerLength);
                        this.buffer = Arrays.copyOf(this.buffer, expanded);
                    }
                } else {
                    // With a bad signature, headerLength stays 30, no name is read, and the size
                    // and method stay at -1.
                    invalidSignature = true;
                }
            }

            // Continues from where the first fill stopped. On a later call, when the fixed part is
            // already held, the first fill returns 0 and this fill starts at offset.
            int fillLen2 = fill(headerLength, buffer, offset + fillLen, len - fillLen);
            if (fillLen2 == -1) {
                return -1;
            }

            fillLen += fillLen2;
            if (!invalidSignature && fileName == null) {
                // The name is decoded with the platform default charset from the bytes right after
                // the fixed 30-byte part.
                fileName = new String(this.buffer, 30, nameLength);
            }

            // This is the total taken from this input across both fills; input past this count was
            // not consumed.
            return fillLen;
        } else {
            return -1;
        }
    }

    public final ExtractedEntry finish() {
        if (bufferPos < headerLength) {
            // An incomplete header is flagged and copied as it stands, and the state is kept so
            // later input can still finish it.
            return new ExtractedEntry(compressionMethod, compressedSize, fileName, true, invalidSignature, Arrays.copyOf(buffer, bufferPos));
        } else {
            ExtractedEntry entry = new ExtractedEntry(compressionMethod, compressedSize, fileName, false, invalidSignature, Arrays.copyOf(buffer, headerLength));
            // Resetting here lets the same reader start on the next header, while the grown buffer
            // is kept.
            bufferPos = 0;
            nameLength = -1;
            signature = -1L;
            invalidSignature = false;
            headerLength = 30;
            compressedSize = -1;
            compressionMethod = -1;
            fileName = null;
            return entry;
        }
    }
}
