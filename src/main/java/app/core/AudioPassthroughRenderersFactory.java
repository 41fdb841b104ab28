package app.core;

import android.content.Context;
import android.media.AudioFormat;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

/**
 * Renderers for the players' audio passthrough setting (AUDIO_PASS): the audio sink is told that
 * the output takes AC-3, E-AC-3 and DTS bitstreams with up to 8 channels, so such tracks are sent
 * on undecoded to the receiver instead of being decoded to PCM.
 */
public class AudioPassthroughRenderersFactory extends DefaultRenderersFactory {

    public AudioPassthroughRenderersFactory(Context context) {
        super(context);
    }

    @Override
    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
        AudioCapabilities passthrough = new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT,
                AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3, AudioFormat.ENCODING_DTS}, 8);
        return new DefaultAudioSink.Builder()
                .setAudioCapabilities(passthrough)
                .setEnableFloatOutput(enableFloatOutput)
                .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                .setOffloadMode(enableOffload ? DefaultAudioSink.OFFLOAD_MODE_ENABLED_GAPLESS_REQUIRED : DefaultAudioSink.OFFLOAD_MODE_DISABLED)
                .build();
    }
}
