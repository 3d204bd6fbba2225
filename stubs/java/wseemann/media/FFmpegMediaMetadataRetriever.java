// Stand-in for wseemann's FFmpegMediaMetadataRetriever (its native FFmpeg decoder can't run here).
package wseemann.media;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Reads media metadata by handing on to android.media.MediaMetadataRetriever. An http(s) source
 * is opened as a URL, anything else as a file path.
 */
public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";

    private final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();

    public void setDataSource(String path) throws IllegalArgumentException {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            mRetriever.setDataSource(path, new HashMap<String, String>());
        } else {
            mRetriever.setDataSource(path);
        }
    }

    /**
     * The value for a key, or null when the source has none (or the key is not known).
     */
    public String extractMetadata(String key) {
        // Only duration is read here, while the real class answers many more keys.
        if (METADATA_KEY_DURATION.equals(key)) {
            return mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        return null;
    }

    public void release() {
        try {
            mRetriever.release();
        } catch (Exception e) {
            // a failed release leaves nothing to do
        }
    }
}
