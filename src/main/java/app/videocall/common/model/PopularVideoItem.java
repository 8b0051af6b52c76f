package app.videocall.common.model;

/**
 * A dashboard video; same shape as a feed video, kept as its own type for the dashboard's callers.
 */
public class PopularVideoItem extends JapaneseVideoItem {
}
