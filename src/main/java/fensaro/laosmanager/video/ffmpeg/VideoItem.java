/*
 * Holds the details of one playable stream as a Serializable value, so it can travel as an Intent
 * extra. The constructor sets all nine fields, there are no setters, and getPath is the only
 * accessor.
 */
package fensaro.laosmanager.video.ffmpeg;

import java.io.Serializable;

/**
 * One stream handed to the player under the "video" extra; path is the address it plays.
 */
public class VideoItem implements Serializable {
    private int type;
    private long size;
    private long duration;
    private String name;
    private String title;
    private String artist;
    private String format;
    private String thumbnail;
    private String path;

    /**
     * Arguments are stored as given, without checks, so a null path stays null until getPath
     * returns it.
     */
    public VideoItem(int type, long size, long duration, String name, String title, String artist,
                     String format, String thumbnail, String path) {
        this.type = type;
        this.size = size;
        this.duration = duration;
        this.name = name;
        this.title = title;
        this.artist = artist;
        this.format = format;
        this.thumbnail = thumbnail;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
