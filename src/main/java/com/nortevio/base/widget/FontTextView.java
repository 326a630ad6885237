/*
 * TextView that sets its typeface from the raw android:textStyle XML value: 1, or an absent
 * attribute or attribute set, gives the DinMedium font, and any other value gives DinRegular. The
 * one-argument constructor passes 0, so views created in code get the regular font, while XML
 * views without textStyle get the medium one.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.base.utils.FontCustomUtil;

public class FontTextView extends AppCompatTextView {

  public FontTextView(Context context) {
    super(context);
    loadTypeface(context, 0);
  }

  public FontTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FontTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    int textStyle = attrs == null ? 1
        : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 1);
    loadTypeface(context, textStyle);
  }

  private void loadTypeface(Context context, int textStyle) {

    if(1 == textStyle) {
      setTypeface(FontCustomUtil.getDinMediumFont(context));
    }else {
      setTypeface(FontCustomUtil.getDinRegularFont(context));
    }
  }

}
