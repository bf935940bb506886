/*
 * Background service that listens to the hardware step counter. After every sensor event it saves
 * the count through StepCount into the shared preferences, sends a local refresh broadcast for
 * Krokomer, and posts a notification when sc.checkMilestone returns true. onCreate prepares the
 * notification channel, sensor, preferences and StepCount. Each onStartCommand reloads sc from sp
 * and registers the listener, and onDestroy unregisters it and finalises the count with stopCount
 * and save. Tapping a notification opens Krokomer.
 */
package sk.renreza.krok;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NotificationService extends Service implements SensorEventListener {
    /**
     * The same id is used when the channel is created and when each notification is built; the two
     * must match.
     */
    private static final String CHANNEL_ID = "IDnotif";
    /**
     * Action of the local broadcast that Krokomer's receiver listens for.
     */
    public static final String ACTION_STEPCOUNTER_BROADCAST = "sk.renreza.krok.step_counter_broadcast";

    private SensorManager sensorManager;
    private Sensor krokomer;
    private MediaPlayer player;
    private SharedPreferences sp;
    private StepCount sc;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //... vytvorenie priamo oznamovacie kanála
        createNotificationChannel();
        //... vytiahnutie sním'era senzora
        getStepSensor();
        sp = getSharedPreferences(Krokomer.SETTINGS, MODE_PRIVATE);
        sc = new StepCount();
    }

    void createNotificationChannel() {
        String name = getString(R.string.notifChannelName);
        String description = getString(R.string.notifChannelDesc);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;    //... možnosti podľa kľúčku na 'signalizáciu' (ikona či vibrácia)

        // Creating a channel whose id already exists, with the same values, does nothing, so
        // running this on every service creation is harmless.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        channel.setDescription(description);
        // ... vydáme oznam na operačný systém android
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }


    public void sendNotification(String title, String content) {
        //... vytvor akciu
        Intent notificationIntent = new Intent(this, Krokomer.class);
        // Request code 0 with no extras, so every notification carries an equal PendingIntent that
        // opens Krokomer.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        //... vytvor oznámenie v rovnakom kanál
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.praier)              //malú ikonu..
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)                        //... po stlačení oznam zruší
                .setContentIntent(pendingIntent);           //... !!! a vezmi správanie tam hore !!!

        //... vypusti oznamenie v príjemcu
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The fixed id 1 means each new notification replaces the previous one, so milestone and
        // missing-sensor notices overwrite each other.
        notificationManager.notify(1, builder.build());
    }


    void getStepSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        krokomer = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        // Without a sensor the user is told by notification, and onStartCommand then skips
        // registration, so the service runs without counting.
        if (krokomer == null) {
            sendNotification(getString(R.string.errNoStepCounterTitle),
                    getString(R.string.errNoStepCounterText));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //---------- instantiate media player, releasing the one of an earlier start
        if (player != null) {
            player.release();
        }
        // Uses the system's default alarm sound and loops it.
        player = MediaPlayer.create(this, Settings.System.DEFAULT_ALARM_ALERT_URI);
        player.setLooping(true);

        //... spusti načúvanie krokomera
        sc.load(sp);        //.. pri každom spustení znova načítaj
        // sc is reloaded before the listener is registered, so the first event builds on the state
        // last saved.
        if (krokomer != null) {
            sensorManager.registerListener(this, krokomer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // START_STICKY makes the system restart the service after it is killed, possibly with a
        // null intent, which is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        //----------------- stop media player
        player.stop();
        player.release();
        if (krokomer != null) {
            sensorManager.unregisterListener(this, krokomer);
        }
        // stopCount runs before save, so the finished state is what persists for the next start.
        sc.stopCount(sp);
        sc.save(sp);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only events from the step counter registered above are handled.
        if (sensorEvent.sensor == krokomer) {
            // TYPE_STEP_COUNTER reports the total steps since the last reboot as a float in
            // values[0]; it is truncated to int and passed to sc.actualise.
            sc.actualise((int) sensorEvent.values[0]);
            // Saved before the broadcast, because Krokomer reloads from sp when it receives it.
            sc.save(sp);
            //... broadcast obnovení na informaci k prekresleniu  TextView
            LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(NotificationService.this);
            Intent intent = new Intent(ACTION_STEPCOUNTER_BROADCAST);
            mgr.sendBroadcast(intent);

            if (sc.checkMilestone()) {
                sendMilestoneNotification();
            }
        }
    }

    void sendMilestoneNotification() {
        // With a stored group, the text comes from the group's strNotif and the title gains the
        // group name in parentheses, e.g. "Title (Runners)".
        String strGroup = sp.getString(Krokomer.KEY_GROUP, null);
        String strTitle = getString(R.string.notifTitle);
        String strCont;
        if (strGroup != null) {
            Group group = new Group(strGroup);
            strCont = group.strNotif;
            strTitle += " ("+group.strName + ")";
        } else {
            strCont = getString(R.string.notifContent);
        }
        sendNotification(strTitle,strCont);
    }

}//class NotificationService
