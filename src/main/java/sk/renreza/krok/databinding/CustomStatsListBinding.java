/*
 * Wraps the custom_stats_list layout, a RelativeLayout root holding four TextViews, so callers get
 * typed fields instead of repeated id lookups. Callers either inflate the layout, which then binds
 * it, or bind an already inflated view. Binding resolves each child once and stops with an
 * exception if any is absent.
 */
package sk.renreza.krok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.renreza.krok.R;

public final class CustomStatsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labLastSteps;

  @NonNull
  public final TextView labLastUpdate;

  @NonNull
  public final TextView labPercent;

  @NonNull
  public final TextView labUserLogin;

  /**
   * Private, so instances come only from bind, which sets every field to a view it has already
   * found.
   */
  private CustomStatsListBinding(@NonNull RelativeLayout rootView, @NonNull TextView labLastSteps,
      @NonNull TextView labLastUpdate, @NonNull TextView labPercent,
      @NonNull TextView labUserLogin) {
    this.rootView = rootView;
    this.labLastSteps = labLastSteps;
    this.labLastUpdate = labLastUpdate;
    this.labPercent = labPercent;
    this.labUserLogin = labUserLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStatsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, while the parent still
    // supplies layout params. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.custom_stats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStatsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall to the error path,
    // with id still holding the id of the missing view.
    missingId: {
      id = R.id.labLastSteps;
      TextView labLastSteps = ViewBindings.findChildViewById(rootView, id);
      if (labLastSteps == null) {
        break missingId;
      }

      id = R.id.labLastUpdate;
      TextView labLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (labLastUpdate == null) {
        break missingId;
      }

      id = R.id.labPercent;
      TextView labPercent = ViewBindings.findChildViewById(rootView, id);
      if (labPercent == null) {
        break missingId;
      }

      id = R.id.labUserLogin;
      TextView labUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (labUserLogin == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CustomStatsListBinding((RelativeLayout) rootView, labLastSteps, labLastUpdate,
          labPercent, labUserLogin);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
