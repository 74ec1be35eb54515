/*
 * Callback for a tapped time item, passing the item and its list position.
 */
package io.talvilia.client.listener;

import io.talvilia.client.bean.TimeItemBean;

public interface OnTimeItemClickListener {
    void onTimeItemClick(TimeItemBean item, int position);
}
