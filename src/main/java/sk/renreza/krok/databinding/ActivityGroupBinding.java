/*
 * Binds the group-list screen's layout: inflate builds the tree and passes its root to bind. bind
 * finds three image buttons, a ListView and a TextView by id in that order, and stores them in
 * final fields. If any view is absent, construction stops and a NullPointerException reports the
 * id where the search stopped.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.renreza.krok.R;

public final class ActivityGroupBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the incoming root to this class, so a layout with a
   * different root element fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnAddGroup;

  @NonNull
  public final AppCompatImageButton btnCloneGroup;

  @NonNull
  public final AppCompatImageButton btnDeleteGroup;

  @NonNull
  public final ListView groupList;

  @NonNull
  public final TextView labSkupina;

  /**
   * Reachable only from bind, which passes views it has already found non-null; the body just
   * assigns them.
   */
  private ActivityGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnAddGroup, @NonNull AppCompatImageButton btnCloneGroup,
      @NonNull AppCompatImageButton btnDeleteGroup, @NonNull ListView groupList,
      @NonNull TextView labSkupina) {
    this.rootView = rootView;
    this.btnAddGroup = btnAddGroup;
    this.btnCloneGroup = btnCloneGroup;
    this.btnDeleteGroup = btnDeleteGroup;
    this.groupList = groupList;
    this.labSkupina = labSkupina;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so the returned binding
    // wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    // With true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.btnAddGroup;
      // A null result means no view with this id sits under rootView; the break then skips every
      // later lookup.
      AppCompatImageButton btnAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup == null) {
        break missingId;
      }

      id = R.id.btnCloneGroup;
      AppCompatImageButton btnCloneGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCloneGroup == null) {
        break missingId;
      }

      id = R.id.btnDeleteGroup;
      AppCompatImageButton btnDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteGroup == null) {
        break missingId;
      }

      id = R.id.groupList;
      ListView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.labSkupina;
      TextView labSkupina = ViewBindings.findChildViewById(rootView, id);
      if (labSkupina == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a missing view never produces a partly filled
      // binding.
      return new ActivityGroupBinding((RelativeLayout) rootView, btnAddGroup, btnCloneGroup,
          btnDeleteGroup, groupList, labSkupina);
    }
    // Resolves the number to a name such as "sk.renreza.krok:id/groupList" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed text plus the resolved name, and the type is unchecked, so nothing
    // forces callers to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
