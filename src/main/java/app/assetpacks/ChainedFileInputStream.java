/*
 * InputStream that reads the files of an Enumeration one after another, as if they were one
 * stream. Only the current file is kept open; it is closed before the next one is opened, and
 * current becomes null once every file has been used up.
 */
package app.assetpacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

/** Reads a sequence of files as one stream. */
public final class ChainedFileInputStream extends InputStream {
    /**
     * Consumed as reading goes on; it is never rewound.
     */
    public final Enumeration<File> files;

    /**
     * A null value means every file has been read, or the stream is closed.
     */
    public FileInputStream current;

    /**
     * Opens the first file at once, so a missing file throws here. An empty enumeration gives a
     * stream that is already at its end.
     */
    public ChainedFileInputStream(final Enumeration<File> filesToRead) throws IOException {
        super();
        this.files = filesToRead;
        openNextFile();
    }

    public void openNextFile() throws IOException {
        if (current != null) {
            current.close();
        }
        if (files.hasMoreElements()) {
            current = new FileInputStream(files.nextElement());
        } else {
            current = null;
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        if (current != null) {
            current.close();
            current = null;
        }
    }

    @Override
    public int read() throws IOException {
        // Loops so that empty files are skipped: each file at its end is replaced by the next one
        // until a byte or the last end is reached.
        while (true) {
            if (current == null) {
                return -1;
            }
            final int b = current.read();
            if (b != -1) {
                return b;
            }
            openNextFile();
        }
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        // Checked before the argument checks, so once the stream has ended even bad arguments
        // return -1.
        if (current == null) {
            return -1;
        }
        buffer.getClass();
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) {
            return 0;
        }
        // A single call returns bytes from one file only. Example: files of 3 and 5 bytes and a
        // read for 8 returns 3, then 5 on the next call.
        while (true) {
            final int read = current.read(buffer, offset, length);
            if (read > 0) {
                return read;
            }
            openNextFile();
            if (current == null) {
                return -1;
            }
        }
    }
}
