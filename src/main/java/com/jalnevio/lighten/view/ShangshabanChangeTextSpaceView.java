package com.jalnevio.lighten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose letters are spread by setSpacing, given in pixels between letters.
 */
public class ShangshabanChangeTextSpaceView extends TextView {

    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(float spacing) {
        // letter spacing is measured in ems, so the pixel gap is divided by the text size
        setLetterSpacing(spacing / getTextSize());
    }
}
