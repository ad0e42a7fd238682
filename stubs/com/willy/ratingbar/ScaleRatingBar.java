// Stand-in for the ScaleRatingBar of willy's RatingBar library (not served by any registry): a bar of
// five stars taken in whole steps; getRating() (from android.widget.RatingBar) gives the stars chosen.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
        init();
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setNumStars(5);
        setStepSize(1f);
    }
}
