package com.nortevio.chart.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an index parameter field at or below max while it is typed in; a value above max is
 * replaced by max. The lower bound (min) is applied when the settings are confirmed, so a value
 * can still be typed digit by digit.
 */
public class MyTextWatcher implements TextWatcher {

    private final int max;
    private final int min;
    private final EditText editText;

    public MyTextWatcher(int max, int min, EditText editText) {
        this.max = max;
        this.min = min;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
            return;
        }
        if (text.length() > 9 || Integer.parseInt(text) > max) {
            editText.setText(String.valueOf(max));
            editText.setSelection(editText.getText().length());
        }
    }
}
