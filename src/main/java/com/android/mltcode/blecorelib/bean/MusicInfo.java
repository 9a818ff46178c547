/*
 * Holds now-playing music state: app and package names, play flag, volume, track, artist and album
 * text, duration and progress. Setting the track, artist or album text also records its UTF-8 byte
 * length in a one-byte field, so each length tracks the last string set, and the getters return
 * these lengths alongside the strings.
 */
package com.android.mltcode.blecorelib.bean;

import android.text.TextUtils;

import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.io.UnsupportedEncodingException;

/**
 * 音乐播放信息实体
 */
public class MusicInfo {
    /**
     * Tag for the debug log lines written by the setters.
     */
    private final String TAG = "MusicInfo";
    private String appName;
    private String pkgName;

    private boolean isPlaying;
    private byte volume;
    private String musicName;
    private byte musicNameLength;
    private String artist;
    private byte artistNameLength;
    private String album;
    private byte albumNameLength;
    private short duration;
    private short progress;

    public MusicInfo() {
    }

    public String getAlbum() {
        return album;
    }

    public byte getAlbumNameLength() {
        return albumNameLength;
    }

    public String getAppName() {
        return appName;
    }

    public String getArtist() {
        return artist;
    }

    public byte getArtistNameLength() {
        return artistNameLength;
    }

    public short getDuration() {
        return duration;
    }

    public String getMusicName() {
        return musicName;
    }

    public byte getMusicNameLength() {
        return musicNameLength;
    }

    public String getPkgName() {
        return pkgName;
    }

    public short getProgress() {
        return progress;
    }

    public byte getVolume() {
        return volume;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAlbum(String album) {
        this.album = album;
        if (!TextUtils.isEmpty(album)) {
            try {
                // Counts UTF-8 bytes, not characters: "Hi" gives 2, while a two-character CJK
                // title gives 6, since each such character takes three bytes.
                int lg = album.getBytes("UTF-8").length;
                DebugLogger.d(TAG, "albumNameLength (int) = " + lg);
                // The cast keeps only the low eight bits, so lengths above 127 wrap: 200 bytes
                // becomes -56 and 256 becomes 0.
                this.albumNameLength = (byte) lg;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Null and empty strings both give a zero length.
            this.albumNameLength = 0;
        }
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setArtist(String artist) {
        this.artist = artist;
        // Same byte-length rule as setAlbum, including the wrap above 127.
        if (!TextUtils.isEmpty(artist)) {

            try {
                int lg = artist.getBytes("UTF-8").length;
                DebugLogger.d(TAG, "artistNameLength (int) = " + lg);
                this.artistNameLength = (byte) lg;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            this.artistNameLength = 0;
        }

    }

    public void setDuration(short duration) {
        this.duration = duration;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
        // Same byte-length rule as setAlbum, including the wrap above 127.
        if (!TextUtils.isEmpty(musicName)) {

            try {
                int lg = musicName.getBytes("UTF-8").length;
                DebugLogger.d(TAG, "albumNameLength (int) = " + lg);
                this.musicNameLength = (byte) lg;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            this.musicNameLength = 0;
        }
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setProgress(short progress) {
        this.progress = progress;
    }

    public void setVolume(byte volume) {
        this.volume = volume;
    }
}
