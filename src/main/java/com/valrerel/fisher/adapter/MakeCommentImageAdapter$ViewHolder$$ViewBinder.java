/*
 * Attaches and detaches the image and deleteImage views of a MakeCommentImageAdapter.ViewHolder.
 * bind finds each by id, throwing if it is absent, and casts it to the field's type; unbind nulls
 * both.
 */
package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class MakeCommentImageAdapter$ViewHolder$$ViewBinder<T extends MakeCommentImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The view id delete_image fills the field deleteImage; the quoted text only names that field
    // in the failure message.
    view = finder.findRequiredView(source, R.id.delete_image, "field 'deleteImage'");
    target.deleteImage = finder.castView(view, R.id.delete_image, "field 'deleteImage'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.deleteImage = null;
  }
}
