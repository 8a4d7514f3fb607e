/*
 * Names the two ways VisualizerView draws its bars, each tied to the int used by the barMode
 * attribute.
 */
package com.sydaza.karaokestarmaker.custom;

/**
 * How VisualizerView draws its bars; the value is the barMode attribute's.
 */
public enum DrawMode {
    BAR(0), SEGMENT(1);

    private final int value;

    DrawMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
