/*
 * Collects the settings of a new group in a form, checks them and asks the server to create the
 * group. onCreate runs formInit, which fills the default dates, looks up the input fields and,
 * when an EXTRA_CLONE string is passed, copies name, description, interval and notification text
 * from it. The add button runs checkForm, which builds the shared field gr from the inputs and
 * stops at the first failed rule with a toast. Only when it passes does createGroup send gr as a
 * GET query through the Volley queue. On a positive reply the activity closes itself after a
 * delay.
 */
package sk.renreza.krok;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddGroupActivity extends AppCompatActivity {

    public static final String TAG = "AddGroupActivity";
    /**
     * Minimum limits read by checkForm; each error toast appends the matching number, and
     * MIN_GROUP_STEP_INTERVAL is also the default put into the interval field.
     */
    public static final int MIN_GROUP_NAME_LENGTH = 4;
    public static final int MIN_GROUP_DESC_LENGTH = 10;
    public static final int MIN_NOTIF_DESC_LENGTH = 4;
    public static final int MIN_GROUP_STEP_INTERVAL = 1000;

    // premenné pre parametre nastavovaného kroku
    private EditText etGroupName;
    private EditText etGroupDesc;
    private EditText etGroupStepInterval;
    private EditText etNotifDesc;
    private TextView tvFrom, tvTo; /// popisky datumov od - do
    /**
     * Start (1) and end (2) day, zero-based month and year handed to the date pickers; they are
     * set once in formInit and not updated when a date is picked, so each picker reopens at its
     * default date.
     */
    private int d1, d2, m1, m2, y1, y2; /// deň-mesiac-rok

    /**
     * Replaced by every checkForm call and read by createGroup, so createGroup only sends valid
     * data when checkForm has just returned true.
     */
    private Group gr;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        // One queue per activity; createGroup adds to it and onDestroy stops it.
        queue = Volley.newRequestQueue(this);

        // Sets the default dates in y1..d2 and the labels, and looks up the EditText fields that
        // checkForm later reads.
        formInit();

        /// Button to pick up the date from ...
        ImageButton btn = findViewById(R.id.btnTimeBegin);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog picker = new DatePickerDialog(AddGroupActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, hence month+1; the text is not
                        // zero-padded, e.g. day 5 of month index 2 becomes "5.3." plus the year,
                        // which SimpleDateFormat with dd.MM.yyyy still parses in checkDates.
                        String output = String.format("%d.%d.%d",day,month+1,year);
                        tvFrom.setText(output);
                    }
                },y1, m1, d1);
                picker.show();
            }
        });

        /// Button to pick up the date to ...
        btn = findViewById(R.id.btnTimeEnd);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog picker = new DatePickerDialog(AddGroupActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String output = String.format("%d.%d.%d",day,month+1,year);
                        // Same view as tvTo, so checkForm reads the picked end date from it.
                        TextView tv = findViewById(R.id.labGroupTimeEnd);
                        tv.setText(output);
                    }
                },y2, m2, d2);

                picker.show();
            }
        });

        /// button listener to create group
        Button btnAdd = findViewById(R.id.btnAddGroup);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkForm returns false after showing a toast for the first rule that fails, so
                // no request is sent for an incomplete form.
                if(checkForm()) {
                    createGroup();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatching when the activity is destroyed, so no further queued
        // requests are processed for it.
        queue.stop();
    }

    /**
     * inicializacia defaultnych hodnot datumov
     */
    public void formInit()
    {
        // The same Calendar first gives today and is then moved forward, so its order of use
        // matters.
        final Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy");

        Date now = cal.getTime();
        tvFrom = findViewById(R.id.labGroupTimeBegin);
        tvFrom.setText(dateFormatter.format(now));

        y1 = cal.get(Calendar.YEAR);
        m1 = cal.get(Calendar.MONTH);
        d1 = cal.get(Calendar.DAY_OF_MONTH);


        // The default end date is 7 days after today; Calendar.add rolls over month and year, e.g.
        // the 28th of a 31-day month becomes the 4th of the next month.
        int days = 7;
        cal.add(Calendar.DATE, days);
        now = cal.getTime();
        tvTo = findViewById(R.id.labGroupTimeEnd);
        tvTo.setText(dateFormatter.format(now));

        y2 = cal.get(Calendar.YEAR);
        m2 = cal.get(Calendar.MONTH);
        d2 = cal.get(Calendar.DAY_OF_MONTH);

        etGroupName = findViewById(R.id.editGroupName);
        etGroupDesc = findViewById(R.id.editGroupDescription);
        etGroupStepInterval = findViewById(R.id.editGroupStepInterval);
        etNotifDesc = findViewById(R.id.editNotificationDescription);

        etGroupDesc.setText(getString(R.string.defaultGroupDesc));

        // Pre-fills the smallest accepted interval, so an unedited field passes the minimum check.
        etGroupStepInterval.setText(Integer.toString(MIN_GROUP_STEP_INTERVAL));

        /**
         * rozbalenie hodnot zo vstupu
         */
        Intent i = getIntent();
        // Set only when GroupActivity clones a selected group; the value is that group's key
        // string.
        String strValues = i.getStringExtra(GroupActivity.EXTRA_CLONE);
        if(strValues != null) {
            // Only name, description, interval and notification text are copied; the dates keep
            // the defaults set above.
            Group tmpGroup = new Group(strValues);

            etGroupName.setText(tmpGroup.getName());
            etGroupDesc.setText(tmpGroup.getDesc());
            etGroupStepInterval.setText(tmpGroup.strStepInterval);
            etNotifDesc.setText(tmpGroup.strNotif);
        }
    }

    /**
     * skontrolovat vyplnenie formulara na zaklade minimalnych vlastnosti xaracterizovanych vo vyssie uvedenych
     * kostantach
     */
    public Boolean checkForm()
    {
        // A new Group starts from the values set by its clear(); only the fields filled below are
        // sent.
        gr = new Group();

        gr.strName = etGroupName.getText().toString();
        // An empty name and a too short name show the same message with the required length, e.g.
        // a 3-character name fails because 3 < 4.
        if (gr.strName.isEmpty()) {
            Toast.makeText(this, getString(R.string.errGroupName) +
                    " " + MIN_GROUP_NAME_LENGTH, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (gr.strName.length() < MIN_GROUP_NAME_LENGTH) {
            Toast.makeText(this, getString(R.string.errGroupName) +
                    " " + MIN_GROUP_NAME_LENGTH, Toast.LENGTH_SHORT).show();
            return false;
        }

        gr.strDesc = etGroupDesc.getText().toString();
        if (gr.strDesc.isEmpty()) {
            Toast.makeText(this, getString(R.string.errGroupDesc) +
                    " " + MIN_GROUP_DESC_LENGTH, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (gr.strDesc.length() < MIN_GROUP_DESC_LENGTH) {
            Toast.makeText(this, getString(R.string.errGroupDesc) +
                    " " + MIN_GROUP_DESC_LENGTH, Toast.LENGTH_SHORT).show();
            return false;
        }

        gr.strNotif = etNotifDesc.getText().toString();
        if (gr.strNotif.isEmpty()) {
            Toast.makeText(this, getString(R.string.errNotifDescr) +
                    " " + MIN_NOTIF_DESC_LENGTH, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (gr.strNotif.length() < MIN_NOTIF_DESC_LENGTH) {
            Toast.makeText(this, getString(R.string.errNotifDescr) +
                    " " + MIN_NOTIF_DESC_LENGTH, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The owner is the stored person's id; without a stored person the group is sent with
        // owner 0, which GroupActivity treats as a group anyone may delete.
        SharedPreferences prefs = getSharedPreferences(Krokomer.SETTINGS, Context.MODE_PRIVATE);
        String strInfo = prefs.getString(Krokomer.KEY_PERSON, null);
        if(strInfo != null) {
            Person prs = new Person(strInfo);
            gr.id_owner = prs.getId();
        }
        else
            gr.id_owner = 0; //public
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////

        gr.strStepInterval = etGroupStepInterval.getText().toString();
        if (gr.strStepInterval.isEmpty()) {
            Toast.makeText(this, getString(R.string.errStepIntervalFormat), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Non-numeric text or a number outside the int range throws NumberFormatException and is
        // reported as a format error.
        try {
            gr.iStepInterval = Integer.parseInt(gr.strStepInterval);
        }
        catch (NumberFormatException e) {
            Toast.makeText(this, getString(R.string.errStepIntervalFormat), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Values below 1000 are rejected, e.g. "999" parses but fails here.
        if(gr.iStepInterval < MIN_GROUP_STEP_INTERVAL) {
            Toast.makeText(this, getString(R.string.errMinStepInterval) + " " + MIN_GROUP_STEP_INTERVAL, Toast.LENGTH_SHORT).show();
            return false;
        }
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////

        gr.strFrom = tvFrom.getText().toString();
        if (gr.strFrom.isEmpty()) {
            Toast.makeText(this, getString(R.string.errMissingDateFrom), Toast.LENGTH_SHORT).show();
            return false;
        }

        gr.strTo = tvTo.getText().toString();
        if (gr.strTo.isEmpty()) {
            Toast.makeText(this, getString(R.string.errMissingDateTo), Toast.LENGTH_SHORT).show();
            return false;
        }

        // checkDates returns true when the end date is not after the start date, e.g. the same day
        // for both; an unparseable date makes it return false, so that case is not blocked here.
        if(gr.checkDates()) {
            Toast.makeText(this, getString(R.string.errDatesMismatch), Toast.LENGTH_SHORT).show();
            return false;
        }
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////

        Toast.makeText(this, getString(R.string.errFormOK), Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * networking - poziadavka na databazu ...
     */
    void createGroup() {
        // Text values are URL-encoded so '&', '=' or spaces cannot break the query; the owner is
        // an int and needs no encoding.
        String requestData = "name=" + encode(gr.strName) +
                "&desc=" + encode(gr.strDesc) +
                "&interval=" + encode(gr.strStepInterval) +
                "&from=" + encode(gr.strFrom) +
                "&to=" + encode(gr.strTo) +
                "&notif=" + encode(gr.strNotif) +
                "&owner=" + gr.id_owner;

        String targetUrl = "http://www.server.example/krok2022/createGroup.php?" + requestData;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, targetUrl,
                response -> {
                    Log.d(TAG, "CreateGroup: " + response);
                    // Any reply other than the literal "false" counts as a created group.
                    if(!response.equals("false")) { ///skupina vytvorena
                        Toast.makeText(AddGroupActivity.this,getString(R.string.createGroupOk), Toast.LENGTH_SHORT).show();
                        Handler handler = new Handler();
                        // The delay keeps the toast visible before returning; GroupActivity
                        // reloads its list in onResume, so the new group appears there.
                        handler.postDelayed(AddGroupActivity.this::finish, Krokomer.RETURN_DELAY);
                    }
                    else {
                        Toast.makeText(AddGroupActivity.this,getString(R.string.errCreateGroup), Toast.LENGTH_SHORT).show();
                        Log.d(TAG,"Error response:" + response);
                    }
                }, error -> {
            // Network or server failures end here; the form stays open so the user can retry.
            Log.d(TAG, error.toString());
            Toast.makeText(getBaseContext(),getString(R.string.errConnection), Toast.LENGTH_SHORT).show();
        });
        queue.add(stringRequest);
    }

    /**
     * zakodovanie hodnoty parametra pre URL
     */
    private static String encode(String value) {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch branch only exists
            // to handle the checked exception.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /*
    * Odklik v inom objekte ako EditTexte -> skry klavesnicu
    * */
    /**
     * for virtual keyboard
     * means that when you tap outside of the keyboard or an EditText area,
     * it will close the keyboard and unfocus the EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked; the focused EditText's screen rectangle is
        // compared with the raw screen coordinates of the touch.
        if ( event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outR = new Rect();
                v.getGlobalVisibleRect(outR);
                if (!outR.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        // The event is always passed on, so the touch still reaches the view that was tapped after
        // the keyboard is hidden.
        return super.dispatchTouchEvent( event );
    }
}
