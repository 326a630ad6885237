/*
 * AutofitTextView that picks its typeface from the raw android:textStyle value in the XML: 1
 * (bold), a missing attribute or no attribute set gives the DinMedium font, and any other value,
 * such as 3 for bold|italic, gives DinRegular. A textStyle that comes only from a style is not
 * seen.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nortevio.base.utils.FontCustomUtil;

import me.grantland.widget.AutofitTextView;

public class FontAutofitTextView extends AutofitTextView {

  public FontAutofitTextView(Context context) {
    this(context, null);
  }

  public FontAutofitTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FontAutofitTextView(Context context, AttributeSet attrs, int defStyle) {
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
