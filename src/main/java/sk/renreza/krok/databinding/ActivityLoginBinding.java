/*
 * Binds the login layout: inflate builds it and bind finds two AppCompat buttons, an EditText and
 * a label by id. The views are stored in final fields of a new binding. If one is missing, a
 * NullPointerException names the first id not found.
 */
package sk.renreza.krok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.renreza.krok.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's root element must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final EditText editLogin;

  @NonNull
  public final TextView labStaticLogin;

  /**
   * Private, so every instance comes from bind with views already found; it performs no checks of
   * its own.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatButton btnRegister, @NonNull EditText editLogin,
      @NonNull TextView labStaticLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.editLogin = editLogin;
    this.labStaticLogin = labStaticLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; the optional parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent throws on addView, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it still names the missing view.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // A null result sends control out of the block, so later views are not searched once one is
      // absent.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.editLogin;
      EditText editLogin = ViewBindings.findChildViewById(rootView, id);
      if (editLogin == null) {
        break missingId;
      }

      id = R.id.labStaticLogin;
      TextView labStaticLogin = ViewBindings.findChildViewById(rootView, id);
      if (labStaticLogin == null) {
        break missingId;
      }

      // Only reached when all four views were found.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, btnRegister, editLogin,
          labStaticLogin);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // "sk.renreza.krok:id/editLogin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
