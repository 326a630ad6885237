/*
 * EditText that keeps the platform editTextStyle default and chooses its typeface from the raw
 * android:textStyle XML value: 1 (bold), no attribute or no attribute set means the DinMedium
 * font, and anything else means DinRegular. Values that come from styles are not read.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.nortevio.base.utils.FontCustomUtil;

public class FontEditText extends AppCompatEditText {


  public FontEditText(Context context) {
    this(context, null);
  }

  public FontEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public FontEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    int textStyle = attrs == null ? 1
        : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 1);
    if(1 == textStyle) {
      setTypeface(FontCustomUtil.getDinMediumFont(context));
    }else {
      setTypeface(FontCustomUtil.getDinRegularFont(context));
    }
  }

}
