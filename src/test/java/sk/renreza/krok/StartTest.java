/*
 * Runs without AppTest, so no server is started. One test follows the start: the manifest's
 * launcher is MainActivity, which asks for ACTIVITY_RECOGNITION and opens the main screen for a
 * result on an image tap. It checks the main screen's initial state and that MainActivity finishes
 * when the result comes back. The other test inflates every generated binding and checks that one
 * view per layout is bound.
 */
package sk.renreza.krok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import sk.renreza.krok.databinding.ActivityAddGroupBinding;
import sk.renreza.krok.databinding.ActivityGroupBinding;
import sk.renreza.krok.databinding.ActivityKrokomerBinding;
import sk.renreza.krok.databinding.ActivityLoginBinding;
import sk.renreza.krok.databinding.ActivityMainBinding;
import sk.renreza.krok.databinding.ActivityStatsBinding;
import sk.renreza.krok.databinding.CustomSimpleListItemBinding;
import sk.renreza.krok.databinding.CustomStatsListBinding;

/** The start: the launcher activity of the manifest, its tap, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAsksPermissionOpensMainScreenAndFinishesWhenItReturns() {
        Context context = RuntimeEnvironment.getApplication();
        // INTERNET is a normal permission: a device grants it on install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Resolved from the manifest's launcher entry, so the check fails if another activity were
        // the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowActivity shadowMain = shadowOf(main);
        // Comparing lists asserts that exactly this one permission was in the latest request.
        assertEquals(Arrays.asList(Manifest.permission.ACTIVITY_RECOGNITION),
                Arrays.asList(shadowMain.getLastRequestedPermission().requestedPermissions));

        main.findViewById(R.id.imageView).performClick();
        // The main screen is started for a result, which receiveResult below delivers.
        Intent opened = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(Krokomer.class.getName(), opened.getComponent().getClassName());

        Krokomer krokomer = Robolectric.buildActivity(Krokomer.class, opened).setup().get();
        // With empty settings the counter shows 0, the button offers Start and the avatar shows
        // the stop drawable.
        assertEquals("0", ((TextView) krokomer.findViewById(R.id.valMyStepCounter)).getText().toString());
        assertEquals(context.getString(R.string.btnStart),
                ((Button) krokomer.findViewById(R.id.btnStart)).getText().toString());
        ImageView avatar = krokomer.findViewById(R.id.walkAvatar);
        assertEquals(R.drawable.stop, shadowOf(avatar.getBackground()).getCreatedFromResId());

        // Even a canceled result is expected to make MainActivity finish.
        shadowMain.receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachBindingBindsItsInflatedLayout() {
        LayoutInflater inflater = LayoutInflater.from(
                Robolectric.buildActivity(MainActivity.class).setup().get());
        // Each binding field is looked up by its id in the inflated layout; a null field means
        // that id was not found in it.
        assertNotNull(ActivityMainBinding.inflate(inflater).imageView);
        assertNotNull(ActivityKrokomerBinding.inflate(inflater).walkAvatar);
        assertNotNull(ActivityLoginBinding.inflate(inflater).editLogin);
        assertNotNull(ActivityGroupBinding.inflate(inflater).groupList);
        assertNotNull(ActivityAddGroupBinding.inflate(inflater).labStaticGroupTimeEnd);
        assertNotNull(ActivityStatsBinding.inflate(inflater).listMembers);
        assertNotNull(CustomSimpleListItemBinding.inflate(inflater).grouplist);
        assertNotNull(CustomStatsListBinding.inflate(inflater).labUserLogin);
    }
}
