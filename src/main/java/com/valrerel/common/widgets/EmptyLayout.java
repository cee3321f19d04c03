/*
 * A full-view overlay with a spinner and a line of text, switched between states by setErrorType
 * and hidden when set to 4.
 */
package com.valrerel.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay for a list: 1 error, 2 loading, 3 empty, 4 hidden. A click outside loading calls the layout click listener.
 */
public class EmptyLayout extends LinearLayout {

    private ProgressBar progressBar;
    private TextView textView;
    private OnClickListener listener;
    private int type;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The white background hides whatever it covers while it is visible.
        setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        addView(textView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in the loading state are ignored, so a retry cannot start while a load is
                // still running.
                if (type != 2 && listener != null)
                    listener.onClick(v);
            }
        });
        // The layout starts hidden until a caller sets a state.
        setErrorType(4);
    }

    /**
     * Any value other than 1 to 4 still shows the layout, without the spinner and with the
     * empty-data text.
     */
    public void setErrorType(int i) {
        type = i;
        setVisibility(i == 4 ? GONE : VISIBLE);
        progressBar.setVisibility(i == 2 ? VISIBLE : GONE);
        // The error text depends on whether a listener is set at this moment, so set the listener
        // before calling setErrorType(1).
        if (i == 1)
            textView.setText(listener != null ? "加载失败，点击重试" : "加载失败");
        else
            textView.setText(i == 2 ? "加载中…" : "暂无数据");
    }

    public void setErrorMessage(String msg) {
        // The custom text lasts only until the next setErrorType call.
        textView.setText(msg);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
