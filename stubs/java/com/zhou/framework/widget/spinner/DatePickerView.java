// Stand-in for the app framework's widget (com.zhou.framework), written for this app: the app
// uses it only as a type.
package com.zhou.framework.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DatePickerView extends View {

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
