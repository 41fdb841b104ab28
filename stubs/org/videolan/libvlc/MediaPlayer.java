/*
 * Stand-in for libVLC's native engine (org.videolan.libvlc, not runnable on the JVM). No decoding
 * or rendering: the player keeps the media and the play/pause/stop, time, aspect, scale and track
 * state as the calls set them, and reports to its EventListener, on the main looper, the events
 * the screens listen for by their type codes: Opening (258) when play starts a media, then, once
 * the media's http(s) address answers (with the LibVLC's User-Agent headers), Playing (260), or
 * EncounteredError (266) when it does not; Playing again on a resume, and Paused (261). The
 * media's length is the one its address gives in an X-Content-Duration header (seconds), else 0.
 * A stand-in has no tracks: none are listed and the video size is unknown. Only the members the
 * app calls.
 */
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import org.videolan.libvlc.interfaces.IVLCVout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MediaPlayer {
    static final int OPENING = 258, PLAYING = 260, PAUSED = 261, ENCOUNTERED_ERROR = 266;

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public final LibVLC libVLC;
    public Media media;
    public boolean playing;
    public boolean opened;
    public boolean released;
    public long time;
    public long length;
    public int audioTrack = -1, spuTrack = -1;
    public String aspectRatio;
    public float scale;
    private EventListener listener;
    private final Vout vout = new Vout();
    private final Handler main = new Handler(Looper.getMainLooper());

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
        opened = false;
        playing = false;
        time = 0;
        length = 0;
    }

    public void play() {
        if (media == null || released) {
            return;
        }
        playing = true;
        if (opened) {
            post(PLAYING);
            return;
        }
        opened = true;
        post(OPENING);
        final Media opening = media;
        final Uri uri = opening.uri;
        final String scheme = uri == null ? null : uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            post(PLAYING);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String duration = null;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    for (Map.Entry<String, String> h : libVLC.userAgent.entrySet()) {
                        c.setRequestProperty(h.getKey(), h.getValue());
                    }
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    code = c.getResponseCode();
                    duration = c.getHeaderField("X-Content-Duration");
                    c.disconnect();
                } catch (Exception e) {
                    code = -1;
                }
                final boolean answered = code >= 200 && code < 400;
                final long seconds = duration == null ? 0 : Long.parseLong(duration.trim());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (media != opening || released) {
                            return;
                        }
                        if (!answered) {
                            playing = false;
                        }
                        length = seconds * 1000;
                        dispatch(answered ? PLAYING : ENCOUNTERED_ERROR);
                    }
                });
            }
        }, "libvlc-standin").start();
    }

    public void pause() {
        playing = false;
        post(PAUSED);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLength() {
        return length;
    }

    public void setAspectRatio(String aspect) {
        this.aspectRatio = aspect;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public TrackDescription[] getAudioTracks() {
        return new TrackDescription[0];
    }

    public TrackDescription[] getSpuTracks() {
        return new TrackDescription[0];
    }

    public boolean setAudioTrack(int index) {
        audioTrack = index;
        return true;
    }

    public boolean setSpuTrack(int index) {
        spuTrack = index;
        return true;
    }

    public Media.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public void release() {
        playing = false;
        released = true;
    }

    private void post(final int type) {
        main.post(new Runnable() {
            @Override
            public void run() {
                dispatch(type);
            }
        });
    }

    private void dispatch(int type) {
        if (listener != null) {
            listener.onEvent(new Event(type));
        }
    }

    /** The video output: keeps what the screens attach; nothing is drawn. */
    private static final class Vout implements IVLCVout {
        SurfaceView view;
        final List<Callback> callbacks = new ArrayList<>();
        OnNewVideoLayoutListener layoutListener;
        int width, height;

        @Override
        public void setVideoView(SurfaceView view) {
            this.view = view;
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void attachViews(OnNewVideoLayoutListener listener) {
            layoutListener = listener;
        }

        @Override
        public void detachViews() {
            layoutListener = null;
        }

        @Override
        public void setWindowSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
