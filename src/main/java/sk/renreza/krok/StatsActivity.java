/*
 * Shows one group's step statistics. The group id comes from the launching intent, and
 * getGroupInfo fetches the group record through a Volley queue. On success it chains
 * getMembersInfo, which parses the member records with Stats and fills the list through
 * StatsAdapter. The refresh runs on every onResume and again whenever the title or a member row is
 * tapped. A plain "false" body from either request counts as a failure and only shows a
 * connection-error toast.
 */
package sk.renreza.krok;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class StatsActivity extends AppCompatActivity {
    public static final String TAG = "StatsActivity";

    /**
     * Sent as id_sk in both requests; it is -1 when the intent carries no group extra.
     */
    public int id_sk;
    /**
     * Set by the group response and read by the members response for the title, so it must be
     * assigned before getMembersInfo runs.
     */
    public Group group;
    public TextView tvTitle;
    public ListView lvMembers;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        // One queue per screen, created here so it exists before onResume issues the first
        // request.
        queue = Volley.newRequestQueue(this);

        Intent intent = getIntent();
        id_sk = intent.getIntExtra(Krokomer.KEY_GROUP, -1);

        tvTitle = findViewById(R.id.labGroupName);
        lvMembers = findViewById(R.id.listMembers);

        tvTitle.setOnClickListener(v -> {
            getGroupInfo();
        });

        lvMembers.setOnItemClickListener((parent, view, position, id) -> {
            getGroupInfo();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        getGroupInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so that requests still waiting are not processed after the
        // screen is destroyed.
        queue.stop();
    }

    /**
     * Members are requested only from the success branch, after group is set, because
     * getMembersInfo reads the group's name and would find group null on the first load if called
     * earlier.
     */
    public void getGroupInfo() {
        // Every call uses the screen's one request queue.
        String url = "http://www.stepserver.example/krok2022/getSkupinaSingle.php?id_sk="+id_sk;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
            rsp -> {
                Log.d(TAG, "getSkupinaSingle.php->" + rsp);

                if (!rsp.equals("false")) {
                    // Group builds itself from the raw response body, and the title shows its name
                    // until the member totals arrive.
                    group = new Group(rsp);

                    tvTitle.setText( group.getName() );

                    getMembersInfo();
                } else {
                    Toast.makeText(this,getString(R.string.errConnection), Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Error response:" + rsp );
                }
            },
            error -> {
                Log.d(TAG, error.toString());
                Toast.makeText(getBaseContext(), getString(R.string.errConnection), Toast.LENGTH_SHORT).show();
        });

        queue.add(stringRequest);
    }

    /**
     * Each successful response builds a new adapter and replaces the old one, so repeated
     * refreshes show fresh rows instead of appending to the list.
     */
    public void getMembersInfo() {
        String url = "http://www.stepserver.example/krok2022/getMembers.php?id_sk="+id_sk;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                rsp -> {
                    Log.d(TAG, "getMembers.php->" + rsp);

                    if (!rsp.equals("false")) {
                        Stats stats = new Stats(rsp);
                        // Looks up the same list view that onCreate stored in the lvMembers field.
                        ListView lvMembers = findViewById(R.id.listMembers);
                        // The group total is read from the first record only, and is 0 when there
                        // is no record.
                        String groupName = String.format("%s\n(%d krokov)", group.getName(), stats.data.isEmpty() ? 0 : stats.data.get(0).iStepsTogether );
                        // With group name "A" and a first record whose stepsTogether is 1200, the
                        // title becomes "A", a newline, then "(1200 krokov)", replacing the plain
                        // name set by getGroupInfo.
                        tvTitle.setText(groupName);
                        StatsAdapter stAdapter = new StatsAdapter(this, R.layout.custom_stats_list, stats.data);
                        lvMembers.setAdapter(stAdapter);
                    } else {
                        Toast.makeText(this,getString(R.string.errConnection), Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "Error response:" + rsp );
                    }
                },
                error -> {
                    Log.d(TAG, error.toString());
                    Toast.makeText(getBaseContext(), getString(R.string.errConnection), Toast.LENGTH_SHORT).show();
                });

        queue.add(stringRequest);
    }

    /**
     * Binds each Stats.Data to a custom_stats_list row; it keeps the same list it passes to
     * ArrayAdapter, so getView reads items by position.
     */
    public static class StatsAdapter extends ArrayAdapter<Stats.Data> {

        private final Context mContext;
        private final ArrayList<Stats.Data> data;

        public StatsAdapter(Context context, int resource, ArrayList<Stats.Data> objects) {
            super(context, resource, objects);
            mContext = context;
            data = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is inflated only when no recycled view is offered; a recycled row has all four
            // fields overwritten, so no stale values remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_stats_list, null);
            }

            Stats.Data item = data.get(position);

            TextView tvLogin        = convertView.findViewById(R.id.labUserLogin);
            TextView tvLastUpdate   = convertView.findViewById(R.id.labLastUpdate);
            TextView tvSteps        = convertView.findViewById(R.id.labLastSteps);
            TextView tvPercent      = convertView.findViewById(R.id.labPercent);

            tvLogin.setText(item.strLogin);
            tvLastUpdate.setText(item.strLastUpdate);
            tvSteps.setText( Integer.toString(item.iSteps) );

            // Two decimals plus a literal percent sign, so 25.0 shows as "25.00%"; String.format
            // uses the default locale, so the separator may be a comma.
            String strPercent = String.format("%.2f%%", item.fPercent);
            tvPercent.setText( strPercent );

            return convertView;
        }
    }
}
