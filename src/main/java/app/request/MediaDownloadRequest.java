/*
 * Builds a media download request whose mode is fixed by the constructor: 0 for the two-argument
 * form, 1 when an offset is given. In mode 1 getParams adds alt=media, and a nonzero offset adds a
 * Range header to the inherited headers map; prepare does nothing.
 */
package app.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

import app.check.Options;

import app.network.HttpEngine;

public final class MediaDownloadRequest extends BaseRequest {
    
    //region mode
    public final int mode;
    //endregion
    
    //region constructors
    public MediaDownloadRequest(
            @NonNull HttpEngine engine,
            @NonNull Options options
    ) {
        super(engine, options);
        this.mode = 0;
    }
    
    public MediaDownloadRequest(
            @NonNull HttpEngine engine,
            @NonNull Options options,
            long offset
    ) {
        super(engine, options);
        this.mode = 1;
        
        // Request only the bytes from the given offset onwards
        if (offset != 0L) {
            String range = "bytes=" + offset + '-';
            headers.put("Range", range);
        }
    }
    //endregion
    
    @Override
    public final void prepare() {
    }
    
    //region public
    @Nullable
    @Override
    public final Map<String, String> getParams() {
        switch (this.mode) {
            case 0:
                return null;
            
            case 1:
                return Collections.singletonMap("alt", "media");
            
            default:
                return null;
        }
    }
    //endregion
}
