/*
 * setup looks up each of the three toolbar views by id and creates one only when it is missing.
 * Repeated calls on the same toolbar therefore reuse and relabel the same views, and new listeners
 * replace old ones.
 */
package io.talvilia.client.base;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;

/**
 * Fills a screen's toolbar (a RelativeLayout) with a back button on the left, the title in the
 * middle and an optional action on the right.
 */
class ToolbarHelper {

    static void setup(RelativeLayout toolbar, String leftText, String title, String rightText,
                      View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // A null toolbar is ignored, so callers with layouts that lack a toolbar need no check.
        if (toolbar == null) {
            return;
        }
        TextView left = findOrAdd(toolbar, R.id.toolbar_left, RelativeLayout.ALIGN_PARENT_LEFT);
        TextView titleView = findOrAdd(toolbar, R.id.toolbar_title, RelativeLayout.CENTER_IN_PARENT);
        TextView right = findOrAdd(toolbar, R.id.toolbar_right, RelativeLayout.ALIGN_PARENT_RIGHT);

        // Empty or null left text falls back to "<".
        left.setText(TextUtils.isEmpty(leftText) ? "<" : leftText);
        left.setOnClickListener(leftListener);
        titleView.setText(title);
        if (TextUtils.isEmpty(rightText)) {
            right.setVisibility(View.GONE);
            // Clearing the listener means a hidden right view keeps no earlier handler.
            right.setOnClickListener(null);
        } else {
            right.setVisibility(View.VISIBLE);
            right.setText(rightText);
            right.setOnClickListener(rightListener);
        }
    }

    private static TextView findOrAdd(RelativeLayout toolbar, int id, int rule) {
        TextView view = (TextView) toolbar.findViewById(id);
        if (view == null) {
            view = new TextView(toolbar.getContext());
            view.setId(id);
            view.setGravity(Gravity.CENTER);
            // 12 dp converted to pixels: density 2.0 gives 24, and density 1.5 gives 18 after the
            // int cast truncates.
            int padding = (int) (12 * toolbar.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            // With one argument, setTextSize uses sp units.
            view.setTextSize(16);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(rule);
            // Adds vertical centering on top of the horizontal rule passed in.
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            toolbar.addView(view, params);
        }
        return view;
    }
}
