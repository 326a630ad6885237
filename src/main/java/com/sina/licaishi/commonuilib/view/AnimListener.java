package com.sina.licaishi.commonuilib.view;

/**
 * Told on each frame of an UnderlineAnim, so its owner can redraw.
 */
public interface AnimListener {
    void notifyInvalidate();
}
