package app.assetpacks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that parses zip entries, writes file entries into the given output directory and
 * reports headers and other entry data to an {@link EntryCallback}.
 *
 * <p>This class is not thread safe.
 */
public final class ExtractingOutputStream extends OutputStream {
  public final File outputDir;
  public final EntryCallback callback;
  /** Parses entry headers, which may be split across several writes. */
  public final ZipHeaderReader reader = new ZipHeaderReader();

  /** The current entry. */
  public ExtractedEntry currentEntry;
  /** Output stream of the current file entry. */
  public FileOutputStream currentStream;
  /** Position of the next byte reported to the callback for the current entry. */
  public long entryBytesWritten;
  /** How many bytes remaining to write in the current entry. */
  public long remainingBytes;


  public ExtractingOutputStream(File outputDir, EntryCallback callback) {
    this.outputDir = outputDir;
    this.callback = callback;
  }

  /**
   * Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling such
   * as "out2" from matching the base "out".
   */
  private boolean isInsideOutputDir(File file) throws IOException {
    String base = outputDir.getCanonicalPath();
    if (!base.endsWith(File.separator)) {
      base = base + File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }

  @Override
  public void write(int b) throws IOException {
    write(new byte[] {(byte)b},0,1);
  }

  @Override
  public void write(byte[] b) throws IOException {
    write(b, 0, b.length);
  }



  /**
   * Writes bytes from the specified byte array to this output stream. The general contract for
   * write(b, off, len) is that some of the bytes in the array b are written to the output stream in
   * order; element b[off] is the first byte written and b[off+len-1] is the last byte written by
   * this operation.
   */
  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    while (len > 0) {
      // Both counters at zero means the previous entry is finished and a new header is expected.
      if (remainingBytes == 0 && entryBytesWritten == 0) {
        // prepare next entry
        int read = reader.consume(b, off, len);
        // -1 means the header is still incomplete; the reader keeps its bytes and continues on the
        // next write.
        if (read == -1) {
          return;
        }
        off += read;
        len -= read;
        currentEntry = reader.finish();

        // For this entry kind, all remaining input goes to the callback, positioned after the
        // header.
        if (currentEntry.isDirectory) {
          remainingBytes = 0;
          callback.onEntry(currentEntry.header.length, currentEntry.header);
          // Stays non-zero from here on, so no further header is parsed in this stream.
          entryBytesWritten = currentEntry.header.length;

        } else if (currentEntry.type != 0) {
            callback.onEntry(currentEntry.header.length, currentEntry.header);
            remainingBytes = currentEntry.size;

        } else if (currentEntry.name != null && currentEntry.name.endsWith("/")) {
          callback.onEntry(currentEntry.header.length, currentEntry.header);
          remainingBytes = currentEntry.size;

        } else {
          callback.onFileEntry(currentEntry.header);

          File file = new File(outputDir, currentEntry.name);
          // Names such as "../x" are rejected before any file is created.
          if (!isInsideOutputDir(file)) {
            throw new ExtractorException(
                "Entry " + currentEntry.name + " lies outside of the output directory.");
          }
          // Creates any missing parent directories.
          file.getParentFile().mkdirs();
          remainingBytes = currentEntry.size;
          currentStream = new FileOutputStream(file);
        }
      }

      // entries named like directories are not extracted; any data they declare is skipped
      if (currentEntry.name != null && currentEntry.name.endsWith("/")) {
        int toSkip = (int) Math.min(len, remainingBytes);
        remainingBytes -= toSkip;
        off += toSkip;
        len -= toSkip;
        continue;
      }

      int toWrite = 0;

      if (currentEntry.isDirectory) {
        // all remaining input goes to the callback
        callback.onWrite(entryBytesWritten, b, off, len);
        entryBytesWritten += len;
        toWrite = len;

      } else if (currentEntry.type == 0) {
        // write the bytes to the current file
        toWrite = (int) Math.min(len, remainingBytes);
        currentStream.write(b, off, toWrite);
        // remaining must be decremented before closing the stream
        remainingBytes -= toWrite;
        // For file entries entryBytesWritten stays 0, so reaching zero here also lets the next
        // header be parsed.
        if (remainingBytes == 0) {
          currentStream.close();
        }

      } else {
        // report the bytes at their position after the entry header
        toWrite = (int) Math.min(len, remainingBytes);
        // Example: with a header of 30, a size of 100 and 40 remaining, the position is 90.
        callback.onWrite(currentEntry.header.length + currentEntry.size - remainingBytes,b, off, toWrite);
        remainingBytes -= toWrite;
      }

      // Advances past whatever this branch consumed.
      off += toWrite;
      len -= toWrite;
    }
  }

  /** Closes the stream of a file entry that the input left unfinished. */
  @Override
  public void close() throws IOException {
    if (currentStream != null) {
      currentStream.close();
    }
  }
}
