/*
 * Runs without the server. It fakes the device's step counter with Robolectric's sensor shadows: a
 * TYPE_STEP_COUNTER sensor is added and cumulative readings are sent to its listeners. The main
 * looper is then idled so the main screen and NotificationService can act on them. The tests read
 * the count shown on Krokomer, the saved Start state and the notifications posted; one test drives
 * StepCount alone. Tests that skip addStepCounter run on a device without a step counter.
 */
package sk.renreza.krok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** Start/Stop on the main screen, NotificationService on the device's step counter. */
@RunWith(RobolectricTestRunner.class)
public class StepTest {
    /**
     * Fields are set up for each test, since JUnit makes a new instance per test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /**
     * Stays null unless addStepCounter runs.
     */
    private Sensor stepCounter;

    @Before
    public void deviceHasAnAlarmTone() {
        // ShadowMediaPlayer throws on a data source it has no media info for, so the default alarm
        // tone is registered before any test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo());
    }

    private void addStepCounter() {
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // After addSensor, getDefaultSensor for TYPE_STEP_COUNTER finds this sensor.
        shadowOf(sensors).addSensor(stepCounter);
    }

    /** The step counter's reading: the steps since the device started. */
    private void reading(int total) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepCounter).setValues(new float[]{total}).setTimestamp(0).build());
        // Idling runs what the readings posted to the main looper, so the screen shows the new
        // count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Start, and runs the service that it starts. */
    private ServiceController<NotificationService> start(Krokomer krokomer) {
        krokomer.findViewById(R.id.btnStart).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent; the service is built from it and gets
        // onCreate and then onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
    }

    private static String shown(Krokomer krokomer, int id) {
        return ((TextView) krokomer.findViewById(id)).getText().toString();
    }

    private static void assertNotification(Notification notification, String title, String text) {
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void startAndStopDriveTheServiceAndAreSaved() {
        Krokomer krokomer = Robolectric.buildActivity(Krokomer.class).setup().get();
        ImageView avatar = krokomer.findViewById(R.id.walkAvatar);
        start(krokomer);
        // After Start the button offers Stop, the avatar walks and the started state is saved.
        assertEquals(app.getString(R.string.btnStop), shown(krokomer, R.id.btnStart));
        assertEquals(R.drawable.walk, shadowOf(avatar.getBackground()).getCreatedFromResId());
        assertTrue(AppTest.settings().getBoolean(Krokomer.KEY_STARTED, false));

        krokomer.findViewById(R.id.btnStart).performClick();
        assertEquals(app.getString(R.string.btnStart), shown(krokomer, R.id.btnStart));
        assertEquals(R.drawable.stop, shadowOf(avatar.getBackground()).getCreatedFromResId());
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The default given here is true, so the assertion holds only if false was actually
        // stored, not merely left out.
        assertFalse(AppTest.settings().getBoolean(Krokomer.KEY_STARTED, true));
    }

    @Test
    public void readingsRaiseTheShownCountOfTheLiveScreenAndStopKeepsItForTheNextStart() {
        addStepCounter();
        ActivityController<Krokomer> screen = Robolectric.buildActivity(Krokomer.class).setup();
        Krokomer krokomer = screen.get();
        ServiceController<NotificationService> service = start(krokomer);
        // The first reading after Start is the base, so 5000 shows 0 and 5120 shows 120.
        reading(5000);
        assertEquals("0", shown(krokomer, R.id.valMyStepCounter));
        reading(5120);
        assertEquals("120", shown(krokomer, R.id.valMyStepCounter));

        krokomer.findViewById(R.id.btnStart).performClick();
        service.destroy();
        assertEquals("120", shown(krokomer, R.id.valMyStepCounter));

        // After the restart 5120 becomes the new base on top of the kept 120, so 5150 shows 120 +
        // 30 = 150.
        start(krokomer);
        reading(5120);
        assertEquals("120", shown(krokomer, R.id.valMyStepCounter));
        reading(5150);
        assertEquals("150", shown(krokomer, R.id.valMyStepCounter));

        screen.recreate();  // a rotation: the new screen takes the readings, the old one no more
        reading(5170);
        // The new screen shows 150 + 20 = 170 while the old one stays at 150, so only the live
        // screen gets updates.
        assertEquals("170", shown(screen.get(), R.id.valMyStepCounter));
        assertEquals("150", shown(krokomer, R.id.valMyStepCounter));
    }

    @Test
    public void passingTheGroupIntervalNotifiesOnceWithTheGroupOrTheAppText() {
        addStepCounter();
        AppTest.settings().edit()
                .putString(Krokomer.KEY_GROUP, "1&Krok&Spolu&1.1.2027&9.1.2027&1000&Ďalšia tisícka!&0").apply();
        Krokomer krokomer = Robolectric.buildActivity(Krokomer.class).setup().get();
        ServiceController<NotificationService> service = start(krokomer);
        reading(5000);
        // 6000 − 5000 is exactly 1000 steps, which does not yet count as passing the interval;
        // 1001 does.
        reading(6000);
        assertEquals(0, shadowOf(notifications).size());
        reading(6001);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        // The title carries the group name in parentheses and the text is the group's notification
        // text.
        assertNotification(posted.get(0), app.getString(R.string.notifTitle) + " (Krok)", "Ďalšia tisícka!");
        notifications.cancelAll();
        // 1500 steps do not reach the next milestone at 2000, so nothing new is posted.
        reading(6500);
        assertEquals(0, shadowOf(notifications).size());

        AppTest.settings().edit().remove(Krokomer.KEY_GROUP).apply();
        // Without a saved group the app's own title and text are used.
        service.get().sendMilestoneNotification();
        assertNotification(shadowOf(notifications).getAllNotifications().get(0),
                app.getString(R.string.notifTitle), app.getString(R.string.notifContent));
    }

    @Test
    public void aJumpOverSeveralIntervalsPassesOneMilestonePerReading() {
        StepCount count = new StepCount();
        count.setSocial(1, 1, 1000);
        // 5000 is the base: 0 steps, no milestone.
        count.actualise(5000);
        assertFalse(count.checkMilestone());
        // 2500 steps pass both 1000 and 2000, yet each reading reports one milestone: true here,
        // true again at 2501, then false at 2600, which is still below 3000.
        count.actualise(7500);
        assertTrue(count.checkMilestone());
        count.actualise(7501);
        assertTrue(count.checkMilestone());
        count.actualise(7600);
        assertFalse(count.checkMilestone());
    }

    @Test
    public void withoutAStepCounterTheServiceAndTheMainScreenSaySo() {
        Robolectric.buildActivity(Krokomer.class).setup();
        // With no step counter added, the main screen toasts noStepMeter on setup.
        assertEquals(app.getString(R.string.noStepMeter), ShadowToast.getTextOfLatestToast());
        // Built without an intent, the service posts an error notification instead of counting.
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        assertNotification(shadowOf(notifications).getAllNotifications().get(0),
                app.getString(R.string.errNoStepCounterTitle), app.getString(R.string.errNoStepCounterText));
    }
}
