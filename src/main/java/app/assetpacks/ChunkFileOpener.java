package app.assetpacks;

import android.os.ParcelFileDescriptor;

import java.util.concurrent.ExecutionException;

import da.Provider;
import k0.AppUtils;

/**
 * Wraps {@link #openChunkStream} method that finds and opens a chunk for a given module and slice
 * id within a session.
 */
public final class ChunkFileOpener {

  public final Provider<AssetPackService> provider;

  public ChunkFileOpener(final Provider<AssetPackService> provider) {
    this.provider = provider;
  }

  /**
   * Returns a stream over the chunk with the assigned slice id, located in the assigned session
   * and module.
   */
  public ParcelFileDescriptor.AutoCloseInputStream openChunkStream(
      final String moduleName,
      final int sessionId,
      final int chunk,
      final String sliceId) {
    final e0.j0_2 fetchFileDescriptorTask =
        provider.get().getChunkFileDescriptor(moduleName, sessionId, chunk, sliceId);
    try {
      final ParcelFileDescriptor fd = (ParcelFileDescriptor) AppUtils.await(fetchFileDescriptorTask);
      // A null descriptor, or one with no underlying file descriptor, is treated as corrupt rather
      // than returned.
      if (fd != null && fd.getFileDescriptor() != null) {
        // Closing this stream also closes the descriptor, so the caller owns it from here.
        return new ParcelFileDescriptor.AutoCloseInputStream(fd);
      }
      throw new ExtractorException(
          String.format(
              "Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s",
              sessionId, moduleName, sliceId, chunk),
          sessionId);
    } catch (final ExecutionException e) {
      // A failure inside the fetch task is wrapped with the chunk coordinates for the log.
      throw new ExtractorException(
          String.format(
              "Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s",
              sessionId, moduleName, sliceId, chunk),
          e,
          sessionId);
    } catch (final InterruptedException e) {
      throw new ExtractorException(
          "Extractor was interrupted while waiting for chunk file.", e, sessionId);
    }
  }
}
