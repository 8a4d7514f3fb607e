package com.sydaza.karaokestarmaker;

import video.karaoke.karaokestarmaker.star.R;

/**
 * The attributes VisualizerView reads, declared in res/values/attrs.xml. Their indices in this
 * array are 0 barCount, 1 barColor, 2 barDirection and 3 barMode.
 */
public class VisualizerAttrs {
    public static final int[] visualizerView = R.styleable.visualizerView;
}
