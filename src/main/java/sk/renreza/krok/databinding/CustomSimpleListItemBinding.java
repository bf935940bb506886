/*
 * Binds a list-item layout whose LinearLayout root holds one TextView. inflate builds the tree and
 * hands the root to bind. bind looks up the single view and wraps it in an immutable binding. It
 * throws NullPointerException when that view is missing.
 */
package sk.renreza.krok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.renreza.krok.R;

public final class CustomSimpleListItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the other screens' RelativeLayout roots; bind casts to this
   * class, so the layout root must match it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grouplist;

  private CustomSimpleListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grouplist) {
    this.rootView = rootView;
    this.grouplist = grouplist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself; a supplied parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.custom_simple_list_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSimpleListItemBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the id is a constant and is resolved again
    // directly if the view is missing.
    TextView grouplist = ViewBindings.findChildViewById(rootView, R.id.grouplist);
    if (grouplist == null) {
      String missingId = rootView.getResources().getResourceName(R.id.grouplist);
      // Unchecked, so callers need no throws clause; the message carries the full resource name of
      // the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the TextView was found; the cast fails if the root is not a LinearLayout.
    return new CustomSimpleListItemBinding((LinearLayout) rootView, grouplist);
  }
}
