/*
 * Binds the stats layout: a TextView and a ListView found by id under a RelativeLayout root.
 * inflate builds the tree and passes its root to bind. bind checks the two views in order and only
 * then creates the binding. If either view is missing, bind throws a NullPointerException with
 * that id's resource name.
 */
package sk.renreza.krok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.renreza.krok.R;

public final class ActivityStatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labGroupName;

  @NonNull
  public final ListView listMembers;

  /**
   * Private constructor; its only caller, bind, passes views that are already known to be
   * non-null.
   */
  private ActivityStatsBinding(@NonNull RelativeLayout rootView, @NonNull TextView labGroupName,
      @NonNull ListView listMembers) {
    this.rootView = rootView;
    this.labGroupName = labGroupName;
    this.listMembers = listMembers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root; a non-null parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_stats, parent, false);
    // Attaching by hand needs a non-null parent; with a null parent and true this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatsBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.labGroupName;
      TextView labGroupName = ViewBindings.findChildViewById(rootView, id);
      if (labGroupName == null) {
        break missingId;
      }

      id = R.id.listMembers;
      ListView listMembers = ViewBindings.findChildViewById(rootView, id);
      if (listMembers == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout.
      return new ActivityStatsBinding((RelativeLayout) rootView, labGroupName, listMembers);
    }
    // Gives the full resource name, e.g. "sk.renreza.krok:id/listMembers", for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
