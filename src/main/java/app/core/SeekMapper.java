/*
 * Looks at the input near its current position and says whether the target time lies before,
 * after or at the timestamps found there.
 */
package app.core;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import java.io.IOException;

public interface SeekMapper {
    TimestampSearchResult search(ExtractorInput input, long target) throws IOException;

    /** Called once a search has ended. */
    default void onSearchFinished() {
    }
}
