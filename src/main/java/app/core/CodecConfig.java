/*
 * Parses a profile and level from a byte source into a codec string like "hev1.08.09", held with
 * both numbers in an immutable value; profiles other than 4, 5, 7, 8 and 9 yield null.
 */
package app.core;

import com.google.android.exoplayer2.util.ParsableByteArray;

// Immutable value holder for a parsed codec configuration.
public final class CodecConfig {
    public final int profile;
    public final int level;
    public final String codecString;

    public CodecConfig(int profile, int level, String codecString) {
        this.profile = profile;
        this.level = level;
        this.codecString = codecString;
    }

    // Reads profile and level from the source and builds the codec string; null for an unknown profile.
    public static CodecConfig parse(ParsableByteArray source) {
        source.skipBytes(2);

        int headerByte = source.readUnsignedByte();
        // The top seven bits of this byte are the profile; its low bit becomes the level's high
        // bit.
        int generalProfile = headerByte >> 1;

        int lowBits = source.readUnsignedByte();
        // Level spans 0 to 63: header 0x11 and next byte 0x48 give profile 8 and level 32 | 9 =
        // 41, so "hev1.08.41".
        int generalLevel = (headerByte & 0x01) << 5 | (lowBits >> 3) & 0x1F;

        String profileGroup;
        if (generalProfile == 4 || generalProfile == 5 || generalProfile == 7)
            profileGroup = "dvhe";
        else if (generalProfile == 8)
            profileGroup = "hev1";
        else if (generalProfile == 9)
            profileGroup = "avc3";
        else return null;
        profileGroup += "." + 0 + generalProfile;

        String levelNum = new StringBuilder().append(generalLevel).toString();
        // Pads one-digit levels, so level 9 gives ".09" while 41 stays ".41".
        if (generalLevel < 10) profileGroup += "." + 0 + levelNum;
        else profileGroup += "." + levelNum;

        return new CodecConfig(generalProfile, generalLevel, profileGroup);
    }

    /**
     * Same fields as the first constructor, taking the string first.
     */
    public CodecConfig(String codecString, int profile, int level) {
        this.codecString = codecString;
        this.profile = profile;
        this.level = level;
    }
}
