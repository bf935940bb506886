/*
 * Binds the step-counter screen's layout to twelve typed view fields. The inflate overloads build
 * the tree from R.layout.activity_krokomer and pass its root to bind. bind looks up buttons,
 * labels, a value text and an image by id, one after another. It constructs the binding only once
 * every lookup has succeeded, so all fields refer to views in the same tree. The first id that
 * cannot be found stops the lookup and raises a NullPointerException carrying that id's resource
 * name. The object holds no other state and never changes after creation.
 */
package sk.renreza.krok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.renreza.krok.R;

public final class ActivityKrokomerBinding implements ViewBinding {
  /**
   * The root is cast to RelativeLayout in bind, so a tree whose root is another class fails with
   * ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field types must match the classes in the layout: each lookup assigns a generic result to
   * these types, and a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final ImageButton btnGroup;

  /**
   * Declared as AppCompatImageButton while the neighbouring buttons use ImageButton, so the layout
   * element for this id must be of that AppCompat class or a subclass.
   */
  @NonNull
  public final AppCompatImageButton btnLogin;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ImageButton btnStats;

  @NonNull
  public final ImageButton btnSync;

  @NonNull
  public final TextView labGroup;

  @NonNull
  public final TextView labLogin;

  @NonNull
  public final TextView labMyStepCounter;

  @NonNull
  public final TextView labStaticGroup;

  @NonNull
  public final TextView labStaticLogin;

  @NonNull
  public final TextView valMyStepCounter;

  @NonNull
  public final ImageView walkAvatar;

  /**
   * Private and only assigns; bind is the sole caller and passes the views in the same order as
   * the fields.
   */
  private ActivityKrokomerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnGroup, @NonNull AppCompatImageButton btnLogin,
      @NonNull AppCompatButton btnStart, @NonNull ImageButton btnStats, @NonNull ImageButton btnSync,
      @NonNull TextView labGroup, @NonNull TextView labLogin, @NonNull TextView labMyStepCounter,
      @NonNull TextView labStaticGroup, @NonNull TextView labStaticLogin,
      @NonNull TextView valMyStepCounter, @NonNull ImageView walkAvatar) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
    this.btnLogin = btnLogin;
    this.btnStart = btnStart;
    this.btnStats = btnStats;
    this.btnSync = btnSync;
    this.labGroup = labGroup;
    this.labLogin = labLogin;
    this.labMyStepCounter = labMyStepCounter;
    this.labStaticGroup = labStaticGroup;
    this.labStaticLogin = labStaticLogin;
    this.valMyStepCounter = valMyStepCounter;
    this.walkAvatar = walkAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Always the same instance that bind received, which contains every view held in the fields.
    return rootView;
  }

  @NonNull
  public static ActivityKrokomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no parent-derived layout params; the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKrokomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root; passing
    // the parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_krokomer, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true; a null parent here throws, so that combination
      // needs a real ViewGroup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKrokomerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the code after the block can report exactly which view
    // failed; for example, if btnStats is missing, id is R.id.btnStats at the break and no later
    // lookup runs.
    int id;
    // Any break jumps past the return to the exception code below, so there is one failure path
    // for all twelve checks.
    missingId: {
      id = R.id.btnGroup;
      ImageButton btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatImageButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnStart;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStats;
      ImageButton btnStats = ViewBindings.findChildViewById(rootView, id);
      if (btnStats == null) {
        break missingId;
      }

      id = R.id.btnSync;
      ImageButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.labGroup;
      TextView labGroup = ViewBindings.findChildViewById(rootView, id);
      if (labGroup == null) {
        break missingId;
      }

      id = R.id.labLogin;
      TextView labLogin = ViewBindings.findChildViewById(rootView, id);
      if (labLogin == null) {
        break missingId;
      }

      id = R.id.labMyStepCounter;
      TextView labMyStepCounter = ViewBindings.findChildViewById(rootView, id);
      if (labMyStepCounter == null) {
        break missingId;
      }

      id = R.id.labStaticGroup;
      TextView labStaticGroup = ViewBindings.findChildViewById(rootView, id);
      if (labStaticGroup == null) {
        break missingId;
      }

      id = R.id.labStaticLogin;
      TextView labStaticLogin = ViewBindings.findChildViewById(rootView, id);
      if (labStaticLogin == null) {
        break missingId;
      }

      id = R.id.valMyStepCounter;
      TextView valMyStepCounter = ViewBindings.findChildViewById(rootView, id);
      if (valMyStepCounter == null) {
        break missingId;
      }

      id = R.id.walkAvatar;
      ImageView walkAvatar = ViewBindings.findChildViewById(rootView, id);
      if (walkAvatar == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups returned null.
      return new ActivityKrokomerBinding((RelativeLayout) rootView, btnGroup, btnLogin, btnStart,
          btnStats, btnSync, labGroup, labLogin, labMyStepCounter, labStaticGroup, labStaticLogin,
          valMyStepCounter, walkAvatar);
    }
    // The message holds the full resource name, e.g. "sk.renreza.krok:id/walkAvatar".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares no throws clause; the resource name comes from the root's
    // Resources, resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
