package com.hsalf.smileyrating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the SmileyRating view of com.hsalf.smileyrating (not served by any registry): the
 * rating view of the exit dialog. It shows the rating it was given as the face's name and stars;
 * there are no faces to draw or animate.
 */
public class SmileyRating extends TextView {

    // The faces, worst to best.
    public enum h_2 {
        TERRIBLE, BAD, OKAY, GOOD, GREAT
    }

    public h_2 rating;

    public SmileyRating(Context context) {
        super(context);
    }

    public SmileyRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // animate is ignored: the text changes at once.
    public void setRating(h_2 rating, boolean animate) {
        this.rating = rating;
        if (rating == null) {
            setText("");
            return;
        }
        StringBuilder text = new StringBuilder(rating.name()).append(' ');
        for (int i = 0; i <= rating.ordinal(); i++) {
            text.append('\u2605');
        }
        setText(text);
    }

    // 1 is TERRIBLE and 5 GREAT; other values leave the rating as it was.
    public void setRating(int rating, boolean animate) {
        if (rating >= 1 && rating <= 5) {
            setRating(h_2.values()[rating - 1], animate);
        }
    }

    public h_2 getRating() {
        return rating;
    }
}
