/*
 * A plain holder filled field by field. The two stream lists are created empty and are final, so
 * callers add streams to them rather than replace them. A file with no video or no audio stream
 * leaves that list empty.
 */
package media;

import java.util.ArrayList;
import java.util.List;

/**
 * What ffprobe tells about one media file, as ProbeTask fills it in.
 */
public class MediaInfo {
    /** seconds */
    public long duration;
    public String durationText;
    public String fileSize;
    public String modifiedTime;
    public String formatName;
    public String formatLongName;
    public String bitRate;
    public final List<VideoStreamInfo> videoStreams = new ArrayList<>();
    public final List<StreamInfo> audioStreams = new ArrayList<>();

    /** An audio stream. */
    public static class StreamInfo {
        public String codecName;
        public String codecLongName;
        public String sampleRate;
        public int channels;
        public String channelLayout;
        public String bitRate;
    }

    public static class VideoStreamInfo {
        public int width;
        public int height;
        public String codecName;
        public String codecLongName;
        public String bitRate;
        public String avgFrameRate;
    }
}
