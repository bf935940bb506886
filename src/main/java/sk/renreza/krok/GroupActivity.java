/*
 * Shows the groups loaded from the server and lets the user pick, clone, add or delete one.
 * onResume downloads the list, filling groupList and the adapter in the same order so a list
 * position indexes groupList. A tap stores the group's key in shared preferences, shows its
 * details and enables clone, and delete only for public or own groups. A long press also stores
 * the key, sets RESULT_OK and closes after a delay. Clone and add open AddGroupActivity, and
 * deletion clears the stored group and reloads the list.
 */
package sk.renreza.krok;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class GroupActivity extends AppCompatActivity {

    /**
     * Extra carrying the selected group's key string, which AddGroupActivity.formInit parses to
     * pre-fill its form.
     */
    public static final String EXTRA_CLONE = "sk.renreza.krok.CLONEKEY";
    private static final String TAG = "GroupActivity";
    /**
     * Kept in step with adapter: both are cleared together and filled in the same loop, so a row
     * position is also an index here.
     */
    private final ArrayList<Group> groupList = new ArrayList<>();
    /**
     * Stay -1 when no person is stored or no group has been tapped; deleteGroup sends these values
     * as they are.
     */
    private int id_person = -1, id_group  = -1;
    private ListView zoznam;
    private ArrayAdapter<String> adapter;
    private Group group;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        queue = Volley.newRequestQueue(this);

        /**
         * fetching shared preferences
         */
        SharedPreferences prefs = getSharedPreferences(Krokomer.SETTINGS, Context.MODE_PRIVATE);
        String strPerson = prefs.getString(Krokomer.KEY_PERSON, null);
        if (strPerson != null) {
            Person prs = new Person(strPerson);
            id_person = prs.getId();
        }

        // Default result, so leaving with the back button reports no confirmed choice; only a long
        // press changes it to RESULT_OK.
        setResult(RESULT_CANCELED, null);

        zoznam = findViewById(R.id.groupList);
        zoznam.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        zoznam.setSelector(android.R.color.darker_gray); //--> designer of selected item

        adapter = new ArrayAdapter<>(this, R.layout.custom_simple_list_item, R.id.grouplist);
        zoznam.setAdapter(adapter);

        ImageButton btnAdd = findViewById(R.id.btnAddGroup);
        btnAdd.setOnClickListener(view -> startActivity(new Intent(GroupActivity.this, AddGroupActivity.class)));

        ImageButton btnClone = findViewById(R.id.btnCloneGroup);
        btnClone.setEnabled(false);
        btnClone.setOnClickListener(view -> cloneGroup());

        ImageButton btnDelete = findViewById(R.id.btnDeleteGroup);
        btnDelete.setEnabled(false);
        btnDelete.setOnClickListener(view -> deleteGroup());

        zoznam.setOnItemClickListener((parent, view, position, id) -> {
            group = groupList.get(position);

            /** zmazat mozno iba verejnu skupinu alebo skupinu vlastnika */
            btnClone.setEnabled(true);
            // Owner 0 marks a public group; any other owner must match the stored person's id to
            // allow deletion.
            btnDelete.setEnabled((group.id_owner == 0) || (group.id_owner == id_person));
            // A plain tap already stores the group in preferences, even though the result stays
            // RESULT_CANCELED.
            saveGroupSettings(group);
            id_group = group.getId();
            groupInfo(group);
        });

        /**
         * longPress to confirm group selection use it
         */
        zoznam.setOnItemLongClickListener((parent, view, position, id) -> {
            Group item = groupList.get(position);
            saveGroupSettings(item);

            setResult(RESULT_OK, null);
            // 500ms delay before closing
            Handler handler = new Handler();
            handler.postDelayed(GroupActivity.this::finish, Krokomer.RETURN_DELAY);
            return true;
        });
    }

    /**
     * usually thread should be used ... but saving this data is in this case so fast,
     * that this section can stay in the main loop + no networking here ...
     */
    public void saveGroupSettings(Group item) {

        String strItem = item.getKey();

        /**
         * fetching shared preferences
         */
        SharedPreferences prefs = getSharedPreferences(Krokomer.SETTINGS, Context.MODE_PRIVATE);
        // apply writes to disk in the background, while the in-memory preferences already hold the
        // new value.
        prefs.edit().putString(Krokomer.KEY_GROUP, strItem).apply(); // asynchronous write
    }

    /**
     * informacie o skupine
     */
    public void groupInfo(Group item) {

        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle(item.getName());
        alert.setMessage(  item.strFrom + " - " + item.strTo + "\n" +
                 getString(R.string.interval) + " " + item.strStepInterval + "\n" +
                 "\n" + item.getDesc() );
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from AddGroupActivity.
        getSkupiny();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    /**
     * Stiahnutie zoznamu skupin z databazy
     */
    void getSkupiny() {
        String targetURL = "http://www.server.example/krok2022/getSkupina.php";
        // Both lists are emptied before the request, so the list stays blank if the request fails.
        adapter.clear();
        groupList.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, targetURL,
                response -> {
                    Log.d(TAG, "Have a response: " + response);
                    if (!response.equals("false")) {
                        // Each group is one "<br>"-separated record that Group parses; a trailing
                        // separator adds no empty record because String.split drops trailing empty
                        // strings.
                        String[] items = response.split("<br>");

                        /**
                         * add strings to the list adapter
                         */
                        for(String el : items) {
                            Group entry = new Group(el);
                            groupList.add(entry);
                            adapter.add(entry.getName());
                            zoznam.setAdapter(adapter);
                        }
                    } else {
                        Toast.makeText(GroupActivity.this, getString(R.string.errNoGroups), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
            Log.d(TAG, error.toString());
            Toast.makeText(GroupActivity.this, getString(R.string.errConnection), Toast.LENGTH_LONG).show();
        });

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * vymaz aktualne zvolenu skupinu
     */
    private void deleteGroup() {
        // The server deletes only a public group or the group of the person sent as id_os.
        String strRequest = "?id_sk=" + id_group + "&id_os=" + id_person;

        String targetURL = "http://www.server.example/krok2022/deleteGroup.php" +  strRequest;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, targetURL,
                response -> {
                    SharedPreferences prefs = getSharedPreferences(Krokomer.SETTINGS, Context.MODE_PRIVATE);
                    // Storing null removes the key, so no group stays selected after a deletion;
                    // the reply text is not checked.
                    prefs.edit().putString(Krokomer.KEY_GROUP, null ).apply();
                    getSkupiny();

                }, error -> {
                    Log.d(TAG, error.toString());
                    Toast.makeText(GroupActivity.this, getString(R.string.errConnection), Toast.LENGTH_LONG).show();
                });

        queue.add(stringRequest);
    }


    /** Pre vytvorenie novej skupiny
     *  s rovnakymi parametrami, ako aktualne zvolena
     */
    private void cloneGroup() {
        // No group has been tapped yet; the button is also disabled until the first tap.
        if(group == null) return;

        Intent intent = new Intent(GroupActivity.this, AddGroupActivity.class);
        intent.putExtra(EXTRA_CLONE, group.getKey());
        startActivity(intent);
    }
}
