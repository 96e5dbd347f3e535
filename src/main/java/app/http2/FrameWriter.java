/*
 * Declares a closeable frame writer whose operations cover the preface, settings and their
 * acknowledgement, data and header blocks for a stream id, stream reset, ping, go-away with debug
 * bytes and window updates, plus maxDataLength and flush; every method but maxDataLength may throw
 * IOException.
 */
package app.http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import k2.k_2;

public interface FrameWriter extends Closeable {


     void connectionPreface() throws IOException;


     void ackSettings(k_2 peerSettings) throws IOException;

    int maxDataLength();

     void data(boolean outFinished, int streamId, wm.d_2 source, int byteCount) throws IOException;


     void headers(boolean outFinished, int streamId, List headerBlock) throws IOException;

     void rstStream(int streamId, ErrorCode errorCode) throws IOException;


     void settings(k_2 settings) throws IOException;

     void ping(int payload1, int payload2, boolean ack) throws IOException;


     void goAway(ErrorCode errorCode, byte[] debugData) throws IOException;


     void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

     void flush() throws IOException;
}
