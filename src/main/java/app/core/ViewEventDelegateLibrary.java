/*
 * Members of ViewEventDelegate that only library code uses, moved here with their lines
 * unchanged. They stand for callbacks inside served libraries: glide's data-URL model loader
 * factory and fetcher helper (ViewEventDelegate(int), decodeDataUrl, createRenderer, read by the
 * copy LocalDataFetcher), glide's stream encoder (writeStreamToFile over the array pool),
 * ExoPlayer's audio-sink listener of MediaCodecAudioRenderer (onComplete, onError,
 * onLoadProgress, onPlayingChanged, onPositionUpdate, onStart, onStop), ExoPlayer's
 * AudioAttributes wrapper (the RangeKey constructors, built only by the copy RangeKey), and the
 * fragment lifecycle observers' toString (types 7 and 8). No file of the app calls them, and they
 * read the libraries' private state, so this file stays out of the build with the library
 * copies; the app keeps its key, error and tag callbacks in ViewEventDelegate.
 */
package app.core;

import android.media.AudioAttributes;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import com.google.android.exoplayer2.util.Util;

final class ViewEventDelegateLibrary {
public final class ViewEventDelegate implements StateListener, ModelListener, DataListener, ErrorListener, LoadListener, ResultCallback7, KeyListener2, RequestTagged, ViewClickListener, PlaybackListener {
    /**
     * Every type except 6 gets a type-2 delegate pointing back at this one, while 6 gets a type-4
     * delegate. createRenderer needs target to be a ViewEventDelegate.
     */
    public ViewEventDelegate(int i) {
        this.type = i;
        if (i != 6) {
            this.target = new ViewEventDelegate(2, (Object) this);
        } else {
            this.target = new ViewEventDelegate((Object) null);
        }
    }
    /**
     * Accepts only strings starting with "data:image" whose header, before the first comma, ends
     * with ";base64". Anything else throws IllegalArgumentException, and a null string throws
     * NullPointerException.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the code of ','. Everything after the first comma is decoded with default Base64
        // flags, and malformed input makes decode throw IllegalArgumentException.
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        } else if (str.substring(0, indexOf).endsWith(";base64")) {
            byte[] decode = Base64.decode(str.substring(indexOf + 1), 0);
            return new ByteArrayInputStream(decode);
        } else {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
    }

    @Override
    public final ResourceLoader createRenderer(ModelRegistry modelRegistry) {
        // Type 3 gets a stream loader and every other type a buffer loader. Both expect target to
        // be a ViewEventDelegate.
        switch (this.type) {
            case 3:
                return new StreamLoader(1, (ViewEventDelegate) this.target);
            default:
                return new BufferLoader((ViewEventDelegate) this.target);
        }
    }
    @Override
    public void onComplete() {
        ((PlayerFragment) this.target).finished = true;
    }

    @Override
    public void onError(Exception exc) {
        // The error is logged on the calling thread. Listeners hear of it only through the
        // dispatcher's Handler, and without one it is only logged.
        Log.e("MediaCodecAudioRenderer", "Audio sink error", exc);
        ResponseDispatcher responseDispatcher = ((PlayerFragment) this.target).responseDispatcher;
        Object obj = responseDispatcher.payload;
        if (obj != null) {
            ((Handler) obj).post(new ReportErrorTask(responseDispatcher, exc, 0));
        }
    }
    @Override
    public void onLoadProgress(int i, long j, long j2) {
        ResponseDispatcher responseDispatcher = ((PlayerFragment) this.target).responseDispatcher;
        // Progress is dropped when the dispatcher has no Handler. The same holds for the other
        // player callbacks.
        Object obj = responseDispatcher.payload;
        if (obj != null) {
            ((Handler) obj).post(new LoadProgressRunnable(responseDispatcher, i, j, j2, 0));
        }
    }

    @Override
    public void onPlayingChanged(boolean z) {
        ResponseDispatcher responseDispatcher = ((PlayerFragment) this.target).responseDispatcher;
        Object obj = responseDispatcher.payload;
        if (obj != null) {
            ((Handler) obj).post(new ThresholdRunnable(0, responseDispatcher, z));
        }
    }

    @Override
    public void onPositionUpdate(long j) {
        ResponseDispatcher responseDispatcher = ((PlayerFragment) this.target).responseDispatcher;
        Object obj = responseDispatcher.payload;
        if (obj != null) {
            ((Handler) obj).post(new PositionRunnable(responseDispatcher, j));
        }
    }
    @Override
    public void onStart() {
        SourceHolder sourceHolder = ((PlayerFragment) this.target).sourceHolder;
        if (sourceHolder != null) {
            // Acts only when a source holder exists. onStop likewise only sets the stopRequested
            // flag.
            sourceHolder.target.controller.setState(2);
        }
    }

    @Override
    public void onStop() {
        SourceHolder sourceHolder = ((PlayerFragment) this.target).sourceHolder;
        if (sourceHolder != null) {
            sourceHolder.target.stopRequested = true;
        }
    }

    @Override
    public String toString() {
        // Only types 7 and 8 include the target.
        switch (this.type) {
            case 7:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append((FragmentHolderA) this.target);
                sb.append("}");
                return sb.toString();
            case 8:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(super.toString());
                sb2.append("{fragment=");
                sb2.append((FragmentHolderB) this.target);
                sb2.append("}");
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The argument is ignored. The result is always type 4, with target wrapping this delegate.
     */
    public ViewEventDelegate(Object obj) {
        this.type = 4;
        this.target = new DelegateBinding(this);
    }

    public ViewEventDelegate(RangeKey attributes) {
        this.type = 27;
        // Content type, flags and usage come from the first three fields. fourth is applied only
        // on API 29 and up, and fifth only on 32 and up, so lower levels keep the builder defaults
        // there.
        AudioAttributes.Builder contentType = new AudioAttributes.Builder().setContentType(attributes.z);
        contentType.setFlags(attributes.x);
        contentType.setUsage(attributes.y);
        int apiLevel = Util.SDK_INT;
        if (apiLevel >= 29) {
            AudioAttributesHelper.setUsage(contentType, attributes.width);
        }
        if (apiLevel >= 32) {
            AudioAttributesHelper2.setSpatialBehavior(contentType, attributes.height);
        }
        // For type 27, target is the built AudioAttributes.
        this.target = contentType.build();
    }

    public ViewEventDelegate(RangeKey attributes, int i) {
        // The extra int is ignored.
        this(attributes);
    }

    public ViewEventDelegate(PlayerFragment player) {
        // Type 28, with the player itself as target.
        this(28, (Object)player);
    }
    // Copies the stream into the file through a pooled 64 KiB buffer.
    @Override
    public boolean writeStreamToFile(Object obj, File file, OptionsHolder options) {
        InputStream inputStream = (InputStream) obj;
        // The buffer goes back to the pool in finally, even when the copy fails or an unchecked
        // exception escapes.
        byte[] bArr = (byte[]) ((BufferPool) this.target).get(65536, byte[].class);
        boolean z = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // Closed inside the try so that a failing close counts as failure. The second close in
            // finally then has no effect.
            outputStream.close();
            z = true;
        } catch (IOException e) {
            // 3 is Log.DEBUG. On failure the result is false and any partly written file is left
            // in place. The input stream is never closed here.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                }
            }
            ((BufferPool) this.target).put(bArr);
        }
        return z;
    }
}
}
