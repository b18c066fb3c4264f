/*
 * Probes one media file with the native ffprobe and fills a MediaInfo from its JSON output.
 * doInBackground builds the ffprobe argument list and returns the raw text. onPostExecute reads
 * the format section for duration, format names and total bit rate, takes size and modification
 * time from the file itself, then walks the streams array and adds one entry for each video or
 * audio stream. Parse errors are caught, so the callback still receives a MediaInfo even when
 * parsing fails, filled only up to the point where parsing stopped.
 */
package com.cy.ffmpeg_cmd;

import command.CommandArgs;

import media.MediaInfo;

import com.cy.ffmpeg_cmd.utils.FileSizeUtils;
import com.cy.ffmpeg_cmd.utils.ThreadUtils;

import com.cy.router.utils.CommonUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProbeTask extends ThreadUtils.BackgroundTask {

        ProbeTask(String path, ThreadUtils.ResultCallback<MediaInfo> callback) {
            super();
            this.path = path;
            this.callback = callback;
        }

        @Override
        public Object doInBackground() {
            CommandArgs command;
                command = new CommandArgs();
                // The arguments mirror a shell command line, with the program name first.
                command.add("ffprobe");
                // 指定日志级别为quiet，抑制FFmpeg的输出
                command.add("-v");
                command.add("quiet");
                // 输出格式信息和流信息
                command.add("-show_format");
                command.add("-show_streams");
                // 指定输出格式为JSON
                command.add("-print_format");
                command.add("json");
                // 添加输入文件路径
                command.add(this.path);
                // With -print_format json, the expected result is a single JSON document holding
                // the format and streams sections.
                return FFCMDUtils.run_ffprobe_cmd(command.toStringArray());

        }

        @Override
        public void onPostExecute(Object result) {
            // The cast expects the String from doInBackground.
            String ffprobeJsonResult = (String) result;
            String filePath = this.path;

                MediaInfo mediaInfo = new MediaInfo();
                try {
                    // A null or non-JSON result throws here, and the callback receives an empty
                    // MediaInfo.
                    JSONObject root = new JSONObject(ffprobeJsonResult);
                    JSONObject format = root.getJSONObject("format");
                    //媒体文件的持续时间（秒）
                    if (format.has("duration")) {
                        // Seconds come as decimal text and are truncated toward zero, so "12.85"
                        // gives 12.
                        mediaInfo.duration = (long) Double.parseDouble(format.getString("duration"));
                        mediaInfo.durationText = CommonUtils.formatDuration(mediaInfo.duration);
                    }

                    //媒体文件的大小
                    long size = new File(filePath).length();
                    mediaInfo.fileSize = FileSizeUtils.formatFileSize(filePath);

                    //媒体文件的最后修改时间
                    File file = new File(filePath);
                    long modifiedTime;
                    // Dividing and then multiplying by 1000 drops the milliseconds, so 12345
                    // becomes 12 and then 12000. A missing file gives 0, which formats as the
                    // epoch in the device's time zone.
                    modifiedTime = (file.exists() ? file.lastModified() : 0L) / 1000L;
                    modifiedTime = Long.parseLong(String.valueOf(modifiedTime)) * 1000L;
                    mediaInfo.modifiedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(modifiedTime));

                    //媒体文件的格式名称
                    if (format.has("format_name")) {
                        // Every key is checked with has first, so a missing field leaves the
                        // MediaInfo default in place instead of throwing.
                        mediaInfo.formatName = format.getString("format_name");
                    }
                    //媒体文件的格式长名称
                    if (format.has("format_long_name")) {
                        mediaInfo.formatLongName = format.getString("format_long_name");
                    }

                    //媒体文件的总码率
                    if (format.has("bit_rate")) {
                        // For example, ffprobe's "1500000" becomes "1.50mbps" through
                        // formatBitrate.
                        mediaInfo.bitRate = FFCMDUtils.formatBitrate(Double.parseDouble(format.getString("bit_rate")));
                    }

                    // A missing streams array throws here, but the format fields already set stay
                    // in mediaInfo.
                    JSONArray streams = root.getJSONArray("streams");
                    for (int i = 0; i < streams.length(); i++) {
                        JSONObject streamJsonObject = streams.getJSONObject(i);
                        String codecType = streamJsonObject.getString("codec_type");
                        // Arrow cases do not fall through, and there is no default, so streams of
                        // other types, such as subtitles, add nothing.
                        switch (codecType) {
                            case "video" -> {
                                //视频流
                                MediaInfo.VideoStreamInfo videoStreamInfo = new MediaInfo.VideoStreamInfo();
                                //视频流的持续时间（秒）
                                if (streamJsonObject.has("duration")) {
                                    CommonUtils.formatDuration((long) Double.parseDouble(streamJsonObject.getString("duration")));
                                }

                                //视频的宽度和高度（像素）
                                if (streamJsonObject.has("width") && streamJsonObject.has("height")) {
                                    // org.json's getString also returns numeric values as text, so
                                    // this works whether ffprobe writes width as a number or a
                                    // string. Width and height are set only when both keys are
                                    // present.
                                    videoStreamInfo.width = Integer.parseInt(streamJsonObject.getString("width"));
                                    videoStreamInfo.height = Integer.parseInt(streamJsonObject.getString("height"));
                                }

                                if (streamJsonObject.has("codec_name")) {
                                    videoStreamInfo.codecName = streamJsonObject.getString("codec_name");
                                }
                                if (streamJsonObject.has("codec_long_name")) {
                                    videoStreamInfo.codecLongName = streamJsonObject.getString("codec_long_name");
                                }
                                if (streamJsonObject.has("bit_rate")) {
                                    videoStreamInfo.bitRate = FFCMDUtils.formatBitrate(Double.parseDouble(streamJsonObject.getString("bit_rate")));
                                }
                                if (streamJsonObject.has("avg_frame_rate")) {
                                    String avgFrameRate = streamJsonObject.getString("avg_frame_rate");
                                    // Expects "num/den", for example "30000/1001" gives "29.97". A
                                    // value without '/' throws into the catch; a zero denominator
                                    // leaves the rate unset.
                                    int indexOf = avgFrameRate.lastIndexOf("/");
                                    BigDecimal denominator = new BigDecimal(avgFrameRate.substring(indexOf + 1));
                                    if (denominator.signum() != 0) {
                                        videoStreamInfo.avgFrameRate = new BigDecimal(avgFrameRate.substring(0, indexOf))
                                                .divide(denominator, 2, RoundingMode.HALF_UP).toString();
                                    }
                                }
                                // The stream is added only after all its fields are read, so an
                                // exception partway through drops this stream and every later one.
                                mediaInfo.videoStreams.add(videoStreamInfo);
                            }
                            case "audio" -> {
                                //音频流
                                MediaInfo.StreamInfo streamInfo = new MediaInfo.StreamInfo();
                                //音频流的持续时间（秒）
                                if (streamJsonObject.has("duration")) {
                                    CommonUtils.formatDuration((long) Double.parseDouble(streamJsonObject.getString("duration")));
                                }
                                if (streamJsonObject.has("codec_name")) {
                                    streamInfo.codecName = streamJsonObject.getString("codec_name");
                                }
                                if (streamJsonObject.has("codec_long_name")) {
                                    streamInfo.codecLongName = streamJsonObject.getString("codec_long_name");
                                }
                                if (streamJsonObject.has("sample_rate")) {
                                    // Hertz are divided by 1000 as a float, so "44100" gives
                                    // "44.1kHz" and "48000" gives "48.0kHz".
                                    streamInfo.sampleRate = (Float.parseFloat(streamJsonObject.getString("sample_rate")) / 1000) + "kHz";
                                }
                                if (streamJsonObject.has("channels")) {
                                    streamInfo.channels = Integer.parseInt(streamJsonObject.getString("channels"));
                                }
                                if (streamJsonObject.has("channel_layout")) {
                                    streamInfo.channelLayout = streamJsonObject.getString("channel_layout");
                                }
                                if (streamJsonObject.has("bit_rate")) {
                                    streamInfo.bitRate = FFCMDUtils.formatBitrate(Double.parseDouble(streamJsonObject.getString("bit_rate")));
                                }
                                mediaInfo.audioStreams.add(streamInfo);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // This sits outside the try, so the callback runs after a failed parse as well.
            this.callback.onResult(mediaInfo);
       }

        private final String path;
        private final ThreadUtils.ResultCallback<MediaInfo> callback;
   }
