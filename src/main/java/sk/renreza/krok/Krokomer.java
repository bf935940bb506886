/*
 * Main step-counter screen: it reads the stored person, group and counter state from one
 * SharedPreferences file into a StepCount and the views, switches the background
 * NotificationService on and off, and exchanges step totals with the web server through a Volley
 * queue. loadSharedPreferences is the single refresh path. It runs at creation, after each toggle,
 * on each local broadcast from the service, and inside readSteps and sendData, so the screen shows
 * what the service last saved. Login and group screens are launched for a result, and an OK result
 * triggers readSteps. The receiver and queue created in onCreate are released in onDestroy.
 */
package sk.renreza.krok;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class Krokomer extends AppCompatActivity {

    private static final String TAG = "Krokomer";

    /**
     * Base for every server URL; readSteps, sendData and LoginActivity append a script path and
     * query string to it.
     */
    public static final String HOST_IP = "http://www.krok.example";
    /**
     * Milliseconds LoginActivity waits after storing a person before it finishes, so its toast can
     * still be seen.
     */
    public static final int RETURN_DELAY = 500;
    /**
     * Name of the preferences file shared by this activity, LoginActivity and NotificationService;
     * the keys below all live in it.
     */
    public static final String SETTINGS = "sk.renreza.sk.krok.settings";
    public static final String KEY_PERSON = "sk.renreza.sk.krok.person";
    public static final String KEY_GROUP = "sk.renreza.sk.krok.group";
    /**
     * Whether the service was last switched on; loadSharedPreferences reads it back to restore the
     * button text and avatar.
     */
    public static final String KEY_STARTED = "sk.renreza.sk.krok.started";

    private Button btnStart;
    private TextView tvMySteps;
    private TextView tvPerson;
    private TextView tvGroup;
    private ImageView imgAvatar;
    /**
     * Boxed and null until the first loadSharedPreferences; onCreate calls that before attaching
     * any click listener, so the unboxing in those listeners sees a value.
     */
    private Boolean isStarted;
    private BroadcastReceiver receiver;
    private RequestQueue queue;

    SharedPreferences sp;
    /**
     * Its state is reloaded from sp on each loadSharedPreferences, so changes made in memory and
     * not saved to sp are overwritten on the next refresh.
     */
    private StepCount sc;

    //------------------------------------------------------------------------------
    ActivityResultLauncher<Intent> socialActivities = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // One callback serves both LoginActivity and GroupActivity; LoginActivity sets
                // RESULT_OK only after storing a person, and only then is the last server score
                // fetched.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    readSteps();
                }
            }
    );
    //------------------------------------------------------------------------------

    //... přečtení posledního skóre ze serveru
    public void readSteps() {
        // Reloads person and group first, so the request carries the ids that the returning screen
        // just stored.
        loadSharedPreferences();                                //čte sk.renreza.sk.krok.person a sk.renreza.sk.krok.group
        // No request is sent while sc.isSocial() is false; the refreshed screen is left as it is.
        if (!sc.isSocial()) {
            return;
        }

        // Example: person 7 and group 3 give "id_os=7&id_sk=3". Both values are ints, so no URL
        // encoding is needed.
        String param = "id_os=" + sc.getPerson() + "&"
                + "id_sk=" + sc.getGroup();
        String url = HOST_IP + "/krok2022/getSteps.php?" + param;

        Response.Listener okHandler = new Response.Listener<String>() { //-------------
            @Override
            public void onResponse(String response) {       //volá se při návratu
                // The body must be a bare integer. For example "1250" is handed with sp to
                // setPrevSteps and the screen is reloaded. Any other text, including surrounding
                // whitespace, raises NumberFormatException and produces only a toast.
                int intSteps = -1;
                try {
                    intSteps = Integer.parseInt(response);
                    sc.setPrevSteps(sp, intSteps);
                    loadSharedPreferences();
                } catch (NumberFormatException ex) {
                    Toast.makeText(getBaseContext(), "Number format Exception getSteps", Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener errHandler = new Response.ErrorListener() {//---------------
            @Override
            public void onErrorResponse(VolleyError error) {
                // Connection failures are only logged and toasted; nothing is retried.
                Log.d(TAG, error.toString());
                Toast.makeText(getBaseContext(), getString(R.string.errConnection), Toast.LENGTH_SHORT).show();
            }
        };

        //... proveď žádost:
        StringRequest request = new StringRequest(Request.Method.GET, url, okHandler, errHandler);
        // The request runs asynchronously, and Volley delivers both handlers on the main thread,
        // which is why they may update views and show toasts.
        queue.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krokomer);
        // One queue per activity instance, stopped in onDestroy.
        queue = Volley.newRequestQueue(this);

        sc = new StepCount();
        //... návaznostI view<-->controller
        tvMySteps = findViewById(R.id.valMyStepCounter);
        tvPerson = findViewById(R.id.labLogin);
        tvGroup = findViewById(R.id.labGroup);

        btnStart = findViewById(R.id.btnStart);
        ImageButton btnLogin = findViewById(R.id.btnLogin);
        ImageButton btnGroup = findViewById(R.id.btnGroup);
        ImageButton btnSync = findViewById(R.id.btnSync);
        ImageButton btnStats = findViewById(R.id.btnStats);
        imgAvatar = findViewById(R.id.walkAvatar);

        //... obnov sharedPreferences:
        sp = getSharedPreferences(SETTINGS, MODE_PRIVATE);
        // Must come after sp and every view are assigned, because it writes to tvPerson, tvGroup,
        // tvMySteps, imgAvatar and btnStart.
        loadSharedPreferences();

        //... registruj broadcast obnovení na informaci z NotificationService k prekresleniu  TextView
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadSharedPreferences();
            }
        };
        // The service sends this broadcast after each saved sensor update; reloading from sp on
        // receipt keeps the shown step count current while this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(NotificationService.ACTION_STEPCOUNTER_BROADCAST));


        //------------------------------------------------------------------------------------------------
        btnStart.setOnClickListener(view -> {
            // The views are switched at once, then the new state is stored under KEY_STARTED and
            // reloaded, so the button, avatar and stored flag agree.
            if (isStarted) {
                btnStart.setText(getString(R.string.btnStart));
                imgAvatar.setBackgroundResource(R.drawable.stop);
                //... zastaví službu
                stopService(new Intent(this, NotificationService.class));
            } else {
                btnStart.setText(getString(R.string.btnStop));
                imgAvatar.setBackgroundResource(R.drawable.walk);
                //... Spustí službu NotificationService
                startService(new Intent(this, NotificationService.class));
            }
            isStarted = !isStarted;
            sp.edit().putBoolean(KEY_STARTED, isStarted).apply();
            loadSharedPreferences();
        });

        //------------------------------------------------------------------------------------------------
        btnLogin.setOnClickListener(view -> {
            if (isStarted) {
                // A running service is stopped before the person changes. The start button's own
                // path is reused so KEY_STARTED is stored as false and the service's onDestroy
                // saves the count.
                btnStart.performClick();    // reverzně "kliknutí" na btnStart
            }
            socialActivities.launch(new Intent(this, LoginActivity.class));
        });

        //------------------------------------------------------------------------------------------------
        btnGroup.setOnClickListener(view -> {
            if (isStarted) {
                btnStart.performClick();    // reverzně "kliknutí" na btnStart
            }
            // The same stop-first rule applies before the group changes.
            socialActivities.launch(new Intent(this, GroupActivity.class));
        });

        //------------------------------------------------------------------------------------------------
        btnSync.setOnClickListener(view -> {
            sendData();
        });

        //------------------------------------------------------------------------------------------------
        btnStats.setOnClickListener(view -> {
            // The sync is only queued; StatsActivity opens at once without waiting for the
            // server's answer.
            sendData();
            Intent intent = new Intent(this, StatsActivity.class);
            intent.putExtra(KEY_GROUP, sc.getGroup());
            startActivity(intent);
        });

        //... kontrola senzoru
        if (((SensorManager) getSystemService(SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null) {
            Toast.makeText(this, getString(R.string.noStepMeter), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; stopping the queue ends its processing for this
        // instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        queue.stop();
    }

    //.. vysílaní k serveru
    public void sendData() {
        // Reloads first, so the values sent are the ones the service last saved.
        loadSharedPreferences();
        if (!sc.isSocial()) {
            Toast.makeText(this, getString(R.string.errIdentity), Toast.LENGTH_SHORT).show();
            return;
        } else if (sc.getSteps() < 0) {
            Toast.makeText(this, "kroky -1? - synch. zrušená", Toast.LENGTH_SHORT).show();
            return;
        }
        // The whole query string comes from StepCount.
        String params = sc.getSendParams();
        String url = Krokomer.HOST_IP + "/krok2022/synchronizeSteps.php?" + params;

        Response.Listener okHandler = new Response.Listener<String>() { //-------------
            @Override
            public void onResponse(String response) {       //volá se při návratu
                // Only the exact body "ok" counts as success; any other text, such as "ok"
                // followed by a newline, shows the error toast.
                if (response.equals("ok")) {
                    Toast.makeText(Krokomer.this, getString(R.string.synchronizeOk), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Krokomer.this, getString(R.string.errSynchronize), Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener errHandler = new Response.ErrorListener() {//---------------
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                Toast.makeText(getBaseContext(), getString(R.string.errConnection), Toast.LENGTH_SHORT).show();
            }
        };

        StringRequest request = new StringRequest(Request.Method.GET, url, okHandler, errHandler);
        queue.add(request);
    }//sendData()

    // načítání osobu a družstva
    void loadSocial() {
        // Pushes the stored person id, group id and group interval into sc and saves sc back; an
        // absent entry leaves -1 for its values.
        String person, sGroup;
        Person pPerson;
        Group pGroup;
        int iPerson = -1;
        int iGroup = -1;
        int iInterval = -1;

        person = sp.getString(KEY_PERSON, null);

        if (person != null) {
            // The stored person string is parsed by Person. With no stored person, tvPerson keeps
            // its current text, because unlike the group there is no else branch.
            pPerson = new Person(person);
            iPerson = pPerson.getId();
            tvPerson.setText(pPerson.getName());
        }

        sGroup = sp.getString(KEY_GROUP, null);

        if (sGroup != null) {
            pGroup = new Group(sGroup);
            iGroup = pGroup.getId();
            iInterval = pGroup.getInterval();
            tvGroup.setText(pGroup.getName());
        } else {
            tvGroup.setText(R.string.noGroup);
        }
        // sc is loaded before setSocial, so the other counter fields read from sp survive the save
        // that follows.
        sc.load(sp);
        sc.setSocial(iPerson, iGroup, iInterval);
        sc.save(sp);
    }

    public void loadSharedPreferences() {
        loadSocial();
        // This reads back what loadSocial just saved, so the displayed steps match sp.
        sc.load(sp);
        tvMySteps.setText(sc.getStringSteps());
        // The button and avatar follow the stored flag, not the in-memory one, so they match what
        // the last toggle saved.
        isStarted = sp.getBoolean(KEY_STARTED, false);
        if (isStarted) {
            imgAvatar.setBackgroundResource(R.drawable.walk);
            btnStart.setText(getString(R.string.btnStop));
        } else {
            imgAvatar.setBackgroundResource(R.drawable.stop);
            btnStart.setText(getString(R.string.btnStart));
        }
    }


}
