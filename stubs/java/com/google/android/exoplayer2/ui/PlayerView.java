/*
 * Only stores the given player and draws nothing, unlike ExoPlayer's PlayerView, which renders
 * video.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.d.b.b.e0;

/**
 * Stand-in for the ExoPlayer PlayerView (not served by any registry): the view that the layouts
 * hold. It keeps the player it is given and draws nothing, since the stand-in player decodes
 * nothing.
 */
public class PlayerView extends FrameLayout {

    public e0 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(e0 player) {
        this.player = player;
    }
}
