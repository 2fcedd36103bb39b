// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreView (2.x API), written for this app.
package com.chad.library.adapter.base.loadmore;

/** The footer a list shows while it loads more rows; this stand-in shows none. */
public abstract class LoadMoreView {
}
