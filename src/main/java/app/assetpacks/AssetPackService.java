/*
 * Operations sent to the asset pack service. The methods returning e0.j0_2 give a result object
 * that callers such as ChunkFileOpener wait on with AppUtils.await.
 */
package app.assetpacks;

import java.util.HashMap;
import java.util.List;

/**
 * Calls made to the asset pack service.
 */
public interface AssetPackService {
    void cancelAllDownloads();

    void cancelDownloads(List<String> packs);

    void cancelSession(int sessionId);

    e0.j0_2 getChunkFileDescriptor(String packName, int sessionId, int chunkNumber, String sliceId);

    void notifyChunkCompleted(int sessionId, String packName);

    void notifyChunkTransferred(String packName, int sessionId, int chunkNumber, String sliceId);

    e0.j0_2 requestSyncPacks(HashMap packNames);
}
