// Stand-in for a drawable of the progress-bar library that material-dialogs names; that library is
// not served, and the app shows no material-dialogs progress. A plain grey fill, tinted as asked.
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class HorizontalProgressDrawable extends ColorDrawable {

    public HorizontalProgressDrawable(Context context) {
        super(Color.GRAY);
    }
}
