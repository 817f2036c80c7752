package com.belmetix.music.widgets.slidinguplo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sothree panel under the app's name; PanelState and PanelSlideListener are inherited member types.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
