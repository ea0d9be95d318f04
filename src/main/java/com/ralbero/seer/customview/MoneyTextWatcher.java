/*
 * Rewrites the watched field's text during onTextChanged, then moves the cursor to the end.
 */
package com.ralbero.seer.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：最多两位小数，以小数点开头时补 0
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText mEditText;

    public MoneyTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Cuts digits past two decimals, so "12.345" becomes "12.34". setText fires the watcher
        // again, but the new text passes both checks and returns.
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            text = text.substring(0, dot + 3);
        } else if (text.startsWith(".")) {
            text = "0" + text;
        } else {
            return;
        }
        mEditText.setText(text);
        mEditText.setSelection(text.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
