/*
 * Splits a ZIP byte stream into entries. readNextEntry first drains whatever is left of the
 * current entry, then reads the next header into the buffer and feeds it to ZipHeaderReader. read
 * returns only the bytes of the current entry. Two flags stop further entries: exhausted when the
 * input runs short, and finished when the parser reports the end of the archive.
 */
package app.assetpacks;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Entry-aware ZipInputStream implementation that allows skipping over entry data.
 */
public final class ZipEntryInputStream extends FilterInputStream {

  public final ZipHeaderReader headerParser;
  /**
   * Grows by doubling when a header does not fit.
   */
  public byte[] buffer;
  /**
   * Bytes of the current entry not yet read; read stops returning data once this reaches 0.
   */
  public long entryBytesLeft;
  /**
   * Set when the input ended early, either in a header or in entry data.
   */
  public boolean exhausted;
  public boolean finished;

  public ZipEntryInputStream(final InputStream stream) {
    super(stream);
    headerParser = new ZipHeaderReader();
    buffer = new byte[4096];
    exhausted = false;
    finished = false;
  }

  public ExtractedEntry readNextEntry() throws IOException {
    ExtractedEntry entry;
    if (entryBytesLeft > 0) {
      // Skip what is left of the current entry.
      int read;
      do {
        read = read(buffer, 0, buffer.length);
      } while (read != -1);
    }
    if (exhausted || finished) {
      // Both flag states return the same placeholder entry with -1 values, so callers cannot tell
      // them apart from the entry alone.
      return new ExtractedEntry(-1, -1L, null, false, false, null);
    }
    // The first 30 bytes are read on their own; headerParser.headerLength then gives how many more
    // bytes this header has.
    if (!fillBuffer(30)) {
      exhausted = true;
      entry = headerParser.finish();
    } else {
      entry = headerParser.finish();
      if (entry.endOfArchive) {
        finished = true;
      } else {
        // Entries whose size field is 4294967295 are rejected, as the message states.
        if (entry.size == 4294967295L) {
          throw new ExtractorException("Files bigger than 4GiB are not supported.");
        }
        final int headerBytesLeft = headerParser.headerLength - 30;
        int bufferSize = buffer.length;
        // Example: a buffer of 4096 and 10000 bytes left doubles to 8192, still short, then to
        // 16384.
        if (headerBytesLeft > bufferSize) {
          do {
            bufferSize += bufferSize;
          } while (bufferSize < headerBytesLeft);
          buffer = Arrays.copyOf(buffer, bufferSize);
        }
        if (!fillBuffer(headerBytesLeft)) {
          exhausted = true;
          return headerParser.finish();
        }
        entry = headerParser.finish();
        // Later reads are capped at this size, so a caller cannot read into the next header.
        entryBytesLeft = entry.size;
      }
    }
    return entry;
  }

  public boolean fillBuffer(final int bytes) throws IOException {
    // A -1 from the stream is clamped to 0, so the end of input and an empty read are treated
    // alike.
    int count = Math.max(0, super.read(buffer, 0, bytes));
    while (count != bytes) {
      // Reads on until the header is complete. A read of no bytes counts as the end of the stream.
      final int moreBytes = Math.max(0, super.read(buffer, count, bytes - count));
      if (moreBytes == 0) {
        // Even a short header is handed to the parser, so finish can still report what was read.
        headerParser.consume(buffer, 0, count);
        return false;
      }
      count += moreBytes;
    }
    headerParser.consume(buffer, 0, bytes);
    return true;
  }

  @Override
  public int read(final byte[] bytes) throws IOException {
    return read(bytes, 0, bytes.length);
  }

  @Override
  public int read(final byte[] buffer, final int offset, final int length) throws IOException {
    if (entryBytesLeft <= 0 || exhausted) {
      return -1;
    }
    // Example: 100 bytes left in the entry and a request for 4096 reads at most 100.
    final int read = Math.max(0,  super.read(buffer, offset, (int) Math.min(entryBytesLeft, length)));
    entryBytesLeft -= read;
    // An empty read marks the stream exhausted; it returns 0 this time and -1 on later calls.
    if (read == 0) {
      exhausted = true;
      return 0;
    }
    return read;
  }
}
