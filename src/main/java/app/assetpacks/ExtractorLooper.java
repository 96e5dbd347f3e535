/*
 * Holds an extractor, a lazily provided AssetPackService and several chunk collaborators, with a
 * running flag that starts false. handleError responds to a failed session by executing an
 * ExtractorTask for that session id with a zero argument and then releasing the session. An
 * ExtractorException from either step is logged rather than rethrown.
 */
package app.assetpacks;

import app.internal.Logger;
import app.internal.Provider;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorLooper {

  public final Extractor extractor;
  public final ChunkHandler handler;
  public final ChunkReader reader;
  public final ChunkWriter writer;
  public final ChunkDecoder decoder;
  public final ChunkStream stream;
  public final Provider<AssetPackService> chunks;
  public final ChunkListener listener;
  public final AtomicBoolean running;

  public ExtractorLooper(
      Extractor extractor,
      Provider<AssetPackService>
          chunks,
      ChunkHandler handler,
      ChunkReader reader,
      ChunkWriter writer,
      ChunkDecoder decoder,
      ChunkStream stream,
      ChunkListener listener) {
    this.extractor = extractor;
    this.chunks = chunks;
    this.handler = handler;
    this.reader = reader;
    this.writer = writer;
    this.decoder = decoder;
    this.stream = stream;
    this.listener = listener;
    this.running = new AtomicBoolean(false);
  }

  public void handleError(int i, Exception e) {
    try {
      // Both steps share one try block, so if execute throws, releaseSession is not reached for
      // that session.
      extractor.execute(new ExtractorTask(extractor, i, 0));
      extractor.releaseSession(i);
    } catch (ExtractorException e2) {
      LOG.error("Error during error handling: %s", e2.getMessage());
    }
  }

  public static final Logger LOG = new Logger("ExtractorLooper", 0);
}
