package com.sylavik.k3.wms.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The footer of the app's paged lists.
 */
public class LoadMoreFooterView extends LoadMoreView {
}
