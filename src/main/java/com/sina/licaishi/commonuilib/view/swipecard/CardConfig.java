package com.sina.licaishi.commonuilib.view.swipecard;

/**
 * Settings of a swiped card stack: the drag and swipe directions of SwipeCallback, how many cards
 * show, the scale and vertical step between them and the card backgrounds by slot.
 */
public class CardConfig {
    public int dragDirs;
    public int swipeDirs;
    public int maxShowCount;
    public float scale;
    public float transY;
    public int[] cardBGResIds;
}
