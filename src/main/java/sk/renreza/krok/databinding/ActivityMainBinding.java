/*
 * Binds the main layout, which has two ImageView children. inflate builds the tree and bind finds
 * both views by id, in order. bind then wraps them with the RelativeLayout root. If either is
 * absent, a NullPointerException names the first one missing.
 */
package sk.renreza.krok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.renreza.krok.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView qrcode;

  /**
   * Private; bind is the only caller and has already checked both views for null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView qrcode) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.qrcode = qrcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; attaching is done separately so the
    // inflated root is what bind receives.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so it names the failing view after a break.
    int id;
    missingId: {
      id = R.id.imageView;
      // The generic lookup result is cast to ImageView on assignment, so the element with this id
      // must be an ImageView or subclass.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded; the root must be a RelativeLayout or the cast
      // throws.
      return new ActivityMainBinding((RelativeLayout) rootView, imageView, qrcode);
    }
    // Names the missing view, e.g. "sk.renreza.krok:id/qrcode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
