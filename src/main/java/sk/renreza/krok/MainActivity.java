/*
 * Launch screen that requests the activity-recognition and internet permissions and opens Krokomer
 * from its onClick handler; when Krokomer returns with any result, this activity finishes too.
 */
package sk.renreza.krok;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity {
    /**
     * The same request code is used for both permission requests; no result callback here tells
     * them apart.
     */
    private static final int PHYSICAL_ACTIVITY = 1;

    //------------------------------------------------------------------------------
    ActivityResultLauncher<Intent> activityKrokomer = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> finish());
    //------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        //... check and request a permission (rozpoznávanie aktivity i prístup k internetu):
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACTIVITY_RECOGNITION);

        // Runs on each creation of this activity; only a permission that is currently denied is
        // requested.
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, PHYSICAL_ACTIVITY);
        }
        permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET);

        // INTERNET is a normal permission granted at install, so this check normally finds it
        // granted.
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.INTERNET}, PHYSICAL_ACTIVITY);
        }
    }

//----------------------------------------------------------------------------------------------
    public void onClick(View view) {
        // The public onClick(View) signature fits a layout onClick binding. Any result from
        // Krokomer, OK or cancelled, closes this screen.
        activityKrokomer.launch(new Intent(this,Krokomer.class));
    }
}
