package com.sylavik.k3.wms.view

import android.view.View

/** Hides the view, taking no room, when gone is true; shows it otherwise. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}
