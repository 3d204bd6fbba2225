/*
 * Replacement for NiceRatingBar (com.kaelli.niceratingbar, not served): own code written from the
 * project's callers, which only show a rating with setRating(float).
 */
package com.kaelli.niceratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A small five-star rating that shows a value (in half stars) and takes no touch input.
 */
public class NiceRatingBar extends RatingBar {

    public NiceRatingBar(Context context) {
        this(context, null);
    }

    public NiceRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public NiceRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
    }
}
