// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.bind;

/** Told which row of a list was clicked, by position and item. */
public interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
