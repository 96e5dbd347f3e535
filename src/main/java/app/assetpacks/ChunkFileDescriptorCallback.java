package app.assetpacks;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import app.tasks.ResultTask;

/** Passes the chunk file descriptor from the result bundle to the task. */
public final class ChunkFileDescriptorCallback extends CallbackBase<ParcelFileDescriptor> {

  public ChunkFileDescriptorCallback(SessionManager sessionManager, ResultTask task) {
    super(sessionManager, task);
  }

  @Override
  public void onChunkReady(Bundle bundle, Bundle bundle1) {
    // Base handling runs before the task gets its result.
    super.onChunkReady(bundle, bundle1);
    // The descriptor comes from the first bundle only.
    ParcelFileDescriptor fd = bundle.getParcelable("chunk_file_descriptor");
    task.setResult(fd);
  }
}
