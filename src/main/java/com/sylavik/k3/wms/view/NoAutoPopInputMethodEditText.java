package com.sylavik.k3.wms.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An input field for a scanner: focusing it does not pop up the soft keyboard.
 */
public class NoAutoPopInputMethodEditText extends AppCompatEditText {

    public NoAutoPopInputMethodEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(false);
        }
    }
}
