/*
 * Declares a closeable reader type with an empty nested Handler interface.
 */
package app.http2;

import java.io.Closeable;

public interface FrameReader extends Closeable {

  interface Handler {
  }
}
