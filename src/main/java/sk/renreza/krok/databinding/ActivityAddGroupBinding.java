/*
 * Inflates the add-group layout and binds it to typed fields. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up fifteen child views by id in a fixed order,
 * then passes them with the root to the private constructor. A caller therefore gets either a
 * binding whose views are all present, or a NullPointerException naming the first id that could
 * not be found. After construction nothing changes: every field is final and set once, so the
 * object is a read-only set of references into one view tree.
 */
package sk.renreza.krok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.renreza.krok.R;

public final class ActivityAddGroupBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot can return the narrower type; bind casts the root to this
   * class, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null by construction, because bind reaches the constructor only
   * after each lookup has succeeded.
   */
  @NonNull
  public final AppCompatButton btnAddGroup;

  @NonNull
  public final ImageButton btnTimeBegin;

  @NonNull
  public final ImageButton btnTimeEnd;

  @NonNull
  public final EditText editGroupDescription;

  @NonNull
  public final EditText editGroupName;

  @NonNull
  public final EditText editGroupStepInterval;

  @NonNull
  public final EditText editNotificationDescription;

  @NonNull
  public final TextView labGroupDescription;

  @NonNull
  public final TextView labGroupInterval;

  @NonNull
  public final TextView labGroupName;

  @NonNull
  public final TextView labGroupTimeBegin;

  @NonNull
  public final TextView labGroupTimeEnd;

  @NonNull
  public final TextView labNotificationDescription;

  @NonNull
  public final TextView labStaticGroupTimeBegin;

  @NonNull
  public final TextView labStaticGroupTimeEnd;

  /**
   * Private, so the only way to create a binding is through bind, which supplies found views; the
   * constructor only stores the references and checks nothing.
   */
  private ActivityAddGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAddGroup, @NonNull ImageButton btnTimeBegin,
      @NonNull ImageButton btnTimeEnd, @NonNull EditText editGroupDescription,
      @NonNull EditText editGroupName, @NonNull EditText editGroupStepInterval,
      @NonNull EditText editNotificationDescription, @NonNull TextView labGroupDescription,
      @NonNull TextView labGroupInterval, @NonNull TextView labGroupName,
      @NonNull TextView labGroupTimeBegin, @NonNull TextView labGroupTimeEnd,
      @NonNull TextView labNotificationDescription, @NonNull TextView labStaticGroupTimeBegin,
      @NonNull TextView labStaticGroupTimeEnd) {
    this.rootView = rootView;
    this.btnAddGroup = btnAddGroup;
    this.btnTimeBegin = btnTimeBegin;
    this.btnTimeEnd = btnTimeEnd;
    this.editGroupDescription = editGroupDescription;
    this.editGroupName = editGroupName;
    this.editGroupStepInterval = editGroupStepInterval;
    this.editNotificationDescription = editNotificationDescription;
    this.labGroupDescription = labGroupDescription;
    this.labGroupInterval = labGroupInterval;
    this.labGroupName = labGroupName;
    this.labGroupTimeBegin = labGroupTimeBegin;
    this.labGroupTimeEnd = labGroupTimeEnd;
    this.labNotificationDescription = labNotificationDescription;
    this.labStaticGroupTimeBegin = labStaticGroupTimeBegin;
    this.labStaticGroupTimeEnd = labStaticGroupTimeEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only supplies layout params.
    // Attaching is done by hand below so the value passed to bind is the inflated root, not the
    // parent that inflate would return with true.
    View root = inflater.inflate(R.layout.activity_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGroupBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id that failed; it is
    // read only after the labeled block ends.
    int id;
    // The labeled block acts as a forward jump: any break skips the constructor call and falls
    // through to the exception code.
    missingId: {
      id = R.id.btnAddGroup;
      // findChildViewById yields null when no view with this id is found under rootView. The
      // generic result is cast on assignment, so a view of another class carrying this id would
      // fail here with ClassCastException.
      AppCompatButton btnAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup == null) {
        break missingId;
      }

      id = R.id.btnTimeBegin;
      ImageButton btnTimeBegin = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeBegin == null) {
        break missingId;
      }

      id = R.id.btnTimeEnd;
      ImageButton btnTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeEnd == null) {
        break missingId;
      }

      id = R.id.editGroupDescription;
      EditText editGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (editGroupDescription == null) {
        break missingId;
      }

      id = R.id.editGroupName;
      EditText editGroupName = ViewBindings.findChildViewById(rootView, id);
      if (editGroupName == null) {
        break missingId;
      }

      id = R.id.editGroupStepInterval;
      EditText editGroupStepInterval = ViewBindings.findChildViewById(rootView, id);
      if (editGroupStepInterval == null) {
        break missingId;
      }

      id = R.id.editNotificationDescription;
      EditText editNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (editNotificationDescription == null) {
        break missingId;
      }

      id = R.id.labGroupDescription;
      TextView labGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (labGroupDescription == null) {
        break missingId;
      }

      id = R.id.labGroupInterval;
      TextView labGroupInterval = ViewBindings.findChildViewById(rootView, id);
      if (labGroupInterval == null) {
        break missingId;
      }

      id = R.id.labGroupName;
      TextView labGroupName = ViewBindings.findChildViewById(rootView, id);
      if (labGroupName == null) {
        break missingId;
      }

      id = R.id.labGroupTimeBegin;
      TextView labGroupTimeBegin = ViewBindings.findChildViewById(rootView, id);
      if (labGroupTimeBegin == null) {
        break missingId;
      }

      id = R.id.labGroupTimeEnd;
      TextView labGroupTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (labGroupTimeEnd == null) {
        break missingId;
      }

      id = R.id.labNotificationDescription;
      TextView labNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (labNotificationDescription == null) {
        break missingId;
      }

      id = R.id.labStaticGroupTimeBegin;
      TextView labStaticGroupTimeBegin = ViewBindings.findChildViewById(rootView, id);
      if (labStaticGroupTimeBegin == null) {
        break missingId;
      }

      id = R.id.labStaticGroupTimeEnd;
      TextView labStaticGroupTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (labStaticGroupTimeEnd == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so the @NonNull promises on the
      // fields hold.
      return new ActivityAddGroupBinding((RelativeLayout) rootView, btnAddGroup, btnTimeBegin,
          btnTimeEnd, editGroupDescription, editGroupName, editGroupStepInterval,
          editNotificationDescription, labGroupDescription, labGroupInterval, labGroupName,
          labGroupTimeBegin, labGroupTimeEnd, labNotificationDescription, labStaticGroupTimeBegin,
          labStaticGroupTimeEnd);
    }
    // The message carries the full resource name, e.g. "sk.renreza.krok:id/btnTimeEnd" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; the message is the fixed prefix followed by the
    // resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
