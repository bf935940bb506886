package sk.renreza.krok;

import android.util.Log;

import java.util.ArrayList;

/*
Records are separated by "<br>", each record has the form
login&steps&stepsTogether&lastUpdate
*/
public class Stats {
    private static final String TAG = "Stats";

    public ArrayList<Data> data;

    Stats(String input) {
        parse(input);
    }

    void parse(String input) {
        // On null input, data stays null.
        if (input == null) {
            Log.d(TAG, "Parser input is NULL !!!");
            return;
        }

        // Each record needs all four "&" fields. An empty input (a group with no member records
        // yet) splits into one empty record, which is skipped, so data stays empty.
        String[] inputParts = input.split("<br>");
        data = new ArrayList<Data>();

        for (String part : inputParts) {
            if (!part.isEmpty()) {
                data.add(new Data(part));
            }
        }
    }

    public static class Data {
        public String strLogin;
        public int iSteps;
        public String strLastUpdate;
        public int iStepsTogether;
        public float fPercent;

        Data(String input) {
            String[] parts = input.split("&");

            this.strLogin = parts[0];
            this.iSteps = Integer.parseInt(parts[1]);
            this.iStepsTogether = Integer.parseInt(parts[2]);
            this.strLastUpdate = parts[3];

            // Float division, so 250 of 1000 steps gives 25.0. When stepsTogether is 0 the
            // percentage is 0.
            this.fPercent = (this.iStepsTogether == 0) ? 0 : 100.0f*this.iSteps/this.iStepsTogether;
        }
    }
}
