/*
 * Logs the user in with an existing login name or registers a new one on the server, then stores
 * the logged-in person for Krokomer. Both buttons set action and call checkUser, which asks the
 * server about the typed name. procLogin parses the reply into person and, depending on action,
 * either stores it or, for a free name, calls registerLogin. putExtraPerson writes the person
 * under KEY_PERSON, sets the result and finishes after a short delay. onStop calls it too, so a
 * valid person held in the field is saved whenever the screen stops.
 */
package sk.renreza.krok;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    private static final int ACT_LOGIN = 1;
    private static final int ACT_REGISTER = 2;

    Button btnLogin;
    Button btnRegister;
    EditText edit;

    /**
     * Records which button started the current lookup. It is -1 before any click, in which case
     * procLogin only logs.
     */
    int action = -1;
    Person person;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        queue = Volley.newRequestQueue(this);

        edit = findViewById(R.id.editLogin);
        // Starts as an empty person (isPerson false), so stopping before any lookup stores nothing
        // and sets RESULT_CANCELED.
        person = new Person();

        //... vyzdvihnutí si hodnoty zo zdielaného preferenciálneho súboru prihlasovacie meno:
        SharedPreferences sp = getSharedPreferences(Krokomer.SETTINGS, MODE_PRIVATE);
        String sPerson = sp.getString(Krokomer.KEY_PERSON, null);
        // Pre-fills the field with the stored name. person then holds the stored user, so leaving
        // through onStop saves it again and returns RESULT_OK.
        if (sPerson != null) {
            person = new Person(sPerson);
            edit.setText(person.getName());
        }
        btnLogin = findViewById(R.id.btnLogin);
        btnRegister = findViewById(R.id.btnRegister);

        btnLogin.setOnClickListener(view -> {
            action = ACT_LOGIN;
            checkUser();
        });

        btnRegister.setOnClickListener(view -> {
            action = ACT_REGISTER;
            checkUser();
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    private void checkUser() {
        String login = edit.getText().toString();

        // An empty login is rejected locally and sends no request.
        if (login.length() == 0) {
            Toast.makeText(getBaseContext(), getString(R.string.errNoLogin), Toast.LENGTH_SHORT).show();
            return;
        }
        // Uri.encode escapes the name, e.g. "a b&c" becomes "a%20b%26c", so it cannot split the
        // query.
        String url = Krokomer.HOST_IP + "/krok2022/getLogin.php?login="+Uri.encode(login);

        Response.Listener okHandler = new Response.Listener<String>() {//-------------------
            @Override
            public void onResponse(String response) {
                Log.d(TAG,"GetLogin: "+response);
                procLogin(response);
            }
        };

        Response.ErrorListener errHandler = new Response.ErrorListener() { // ------------------------------
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                Toast.makeText(getBaseContext(), getString(R.string.errConnection), Toast.LENGTH_SHORT).show();
            }
        };
        StringRequest request = new StringRequest(Request.Method.GET, url, okHandler, errHandler);
        queue.add(request);
    }


    private void procLogin(String response) {
        // The reply is parsed by Person, which treats "false" as no such user and otherwise reads
        // "id&name".
        person = new Person(response);
        Log.d(TAG, "Person: " + person.getName());
        switch (action) {
            case ACT_LOGIN:
                Log.d(TAG, "Action LOGIN");
                // A found user is stored at once, and the screen closes after the delay.
                if (person.isPerson()) {
                    Toast.makeText(getBaseContext(), getString(R.string.lgnUser) + " " + person.getName() , Toast.LENGTH_SHORT).show();
                    putExtraPerson(person);
                } else {
                    Toast.makeText(getBaseContext(), edit.getText().toString() + " " + getString(R.string.lgnNotUser) , Toast.LENGTH_SHORT).show();;
                }
                break;
            case ACT_REGISTER:
                Log.d(TAG, "Action REGISTER");
                // Registration proceeds only when the server reports the name unknown ("false"). A
                // reply such as "12&anna" means the name is taken, and the parsed name appears in
                // the toast.
                if (response.equals("false")) {
                    registerLogin();
                } else {
                    Toast.makeText(getBaseContext(), person.getName() + " " + getString(R.string.lgnInUse), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Log.d(TAG, "No action.");
        }
    }

    private void registerLogin() {
        // Reads the field again rather than reusing the value checkUser sent, so an edit made
        // between the two requests registers the new text.
        String url = Krokomer.HOST_IP + "/krok2022/putLogin.php?login=" + Uri.encode(edit.getText().toString());

        Response.Listener okHandler = new Response.Listener<String>() {//-------------------
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get: " + response);
                // A successful registration does not log the user in: person still holds the
                // not-user parsed from "false", so the screen stays open until login is pressed.
                if (response.equals("true")) {
                    Toast.makeText(getBaseContext(), getString(R.string.lgnRegOk), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.errReg) + response, Toast.LENGTH_SHORT).show();;
                }

            }
        };

        Response.ErrorListener errHandler = new Response.ErrorListener() { // ------------------------------
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                Toast.makeText(getBaseContext(), getString(R.string.errConnection), Toast.LENGTH_SHORT).show();
            }
        };

        StringRequest request = new StringRequest(Request.Method.GET, url, okHandler, errHandler);
        queue.add(request);

    }

    @Override
    protected void onStop() {
        super.onStop();
        //... odoslanie každého návratu
        putExtraPerson(person);
    }

    void putExtraPerson(Person person) {

        if (person.isPerson()) {                  //... odoslanie meno len kým nie je prázdne
            //... uloženie prihlásenej osoby do SharedPreferences
            SharedPreferences sp = getSharedPreferences(Krokomer.SETTINGS, MODE_PRIVATE);
            // Stored as "id&name" via getKey, the same format Person(String) parses back in
            // Krokomer; id 12 and name anna give "12&anna".
            sp.edit().putString(Krokomer.KEY_PERSON, person.getKey()).apply();
            setResult(RESULT_OK, null);
            // The delay lets the toast show before the screen closes; the RESULT_OK set above
            // makes Krokomer fetch the server score.
            new Handler().postDelayed(this::finish, Krokomer.RETURN_DELAY);
        } else {
            setResult(RESULT_CANCELED, null);
        }
    }

}//class LoginActivity
