/*
 * A favorite toggle that keeps its state in the view's selected flag, which the drawable can show.
 */
package com.valrerel.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.valrerel.fisher.R;

/**
 * Favorite toggle: a click flips the state and tells the listener; setFavorite only shows a state.
 */
public class MaterialFavoriteButton extends ImageView {

    public interface OnFavoriteChangeListener {
        void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite);
    }

    private OnFavoriteChangeListener listener;

    public MaterialFavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.mfb_favorite);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped with animation first, so the listener receives the new
                // value from isSelected.
                setFavorite(!isSelected(), true);
                // The listener is optional, and setFavorite never calls it.
                if (listener != null)
                    listener.onFavoriteChanged(MaterialFavoriteButton.this, isSelected());
            }
        });
    }

    public void setFavorite(boolean favorite) {
        // Setting the state from code is not animated and does not call the listener.
        setFavorite(favorite, false);
    }

    public void setFavorite(boolean favorite, boolean animated) {
        setSelected(favorite);
        if (animated) {
            // The view jumps to half size and then grows back to full size over 300 ms, which
            // gives a pop effect.
            setScaleX(0.5f);
            setScaleY(0.5f);
            animate().scaleX(1f).scaleY(1f).setDuration(300);
        }
    }

    public void setOnFavoriteChangeListener(OnFavoriteChangeListener listener) {
        this.listener = listener;
    }
}
