/*
 * Turns the send button on or off by comparing the input length with minLength.
 */
package com.my.app.ui.fragment.hbqun.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables the send button only while the input holds at least minLength characters.
 */
public class TextChange implements TextWatcher {
    public EditText input;
    public int minLength;
    public Button button;

    public TextChange(EditText input, int minLength, Button button) {
        this.input = input;
        this.minLength = minLength;
        this.button = button;
        // Sets the button's state at construction, so it is correct before any typing.
        button.setEnabled(input.getText().length() >= minLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit. With a minLength of 0 or less, the button is always enabled.
        button.setEnabled(s.length() >= minLength);
    }
}
