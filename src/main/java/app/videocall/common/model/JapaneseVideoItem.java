/*
 * Plain public fields with no checks; IA_MainActivity fills both from the server's JSON.
 */
package app.videocall.common.model;

/**
 * One video of the feed: where to stream it from and the picture shown until it plays.
 */
public class JapaneseVideoItem {
    public String videoUrl;
    public String thumbnailUrl;
}
