/*
 * Keeps a running step total from a cumulative counter reading. actualise feeds in the latest
 * reading, the first reading after a reset becomes the baseline, and getSteps adds the rise since
 * that baseline to steps banked earlier. stopCount banks the session and saves, load restores the
 * saved numbers, and checkMilestone reports each time the total passes another group interval. The
 * ids set by setSocial decide whether the count can be sent.
 */
package sk.renreza.krok;

import android.content.SharedPreferences;
import android.util.Log;

public class StepCount {
    private static final String KEY = "sk.renreza.krok.KEY_STEP_COUNT";
    private static final String TAG = "StepCountObject";

    /**
     * Steps banked from earlier sessions.
     */
    private int iPrevSteps;
    /**
     * Counter value at the start of the current session; -1 means no baseline yet.
     */
    private int iLastCounter;
    private int iTotalCounter;
    private int iInterval;
    private int iMilestone;
    private int id_person;
    private int id_group;

    StepCount() {
        reset();
    }

    void reset() {
        iPrevSteps = 0;
        iLastCounter = -1;
        iTotalCounter = -1;
        iInterval = -1;
        iMilestone = -1;
        id_person = -1;
        id_group = -1;
    }

    /**
     * Returns -1 until both a baseline and a reading exist. Example: with 500 banked, baseline
     * 10000 and reading 10250, it gives 750.
     */
    int getSteps() {
        if ((iTotalCounter<0) || (iLastCounter<0)) {
            Log.d(TAG, "Prev: " + iPrevSteps + ", Total: " + iTotalCounter + ", LastTot: " + iLastCounter );
            return -1;
        }

        return (iPrevSteps + iTotalCounter - iLastCounter);
    }

    String getStringSteps() {
        // Falls back to the banked steps when a reading is missing or the computed total is
        // negative; it shows "0 (*)" only when the banked value is itself negative.
        if ((getSteps()<0) || (iTotalCounter<0) || (iLastCounter<0)) {
            if (iPrevSteps<0) {
                return "0 (*)";
            } else {
                return Integer.toString(iPrevSteps);
            }
        }

        return Integer.toString( getSteps() );
    }

    void stopCount(SharedPreferences sp) {
        if (getSteps()<0) {
            return;
        }

        // Banks the current total and moves the baseline to the latest reading, so the next
        // session adds only new counter rise: with 750 steps at reading 10250, prev becomes 750
        // and the baseline becomes 10250.
        iPrevSteps = getSteps();
        iLastCounter = iTotalCounter;

        save(sp);
    }

    void actualise(int Total) {
        iTotalCounter = Total;
        // The first reading after a reset becomes the baseline, so a session starts at exactly the
        // banked steps.
        if (iLastCounter <0) {
            iLastCounter = iTotalCounter;
        }
    }

    public void save(SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY, getKey());
        editor.apply();
    }

    /**
     * Five fields with a trailing "&"; the ids are not stored, so load keeps the current ids when
     * a saved string exists.
     */
    public String getKey() {
        return iPrevSteps + "&" + iLastCounter + "&" + iTotalCounter + "&" + iInterval + "&" + iMilestone + "&";
    }

    void load(SharedPreferences sp) {
        String inputLoad = sp.getString(KEY, null);
        // A missing key resets everything, including both ids.
        if (inputLoad == null) {
            reset();
        } else {
            String[] inputParts = inputLoad.split("&");
            iPrevSteps = Integer.parseInt(inputParts[0]);
            iLastCounter = Integer.parseInt(inputParts[1]);
            iTotalCounter = Integer.parseInt(inputParts[2]);
            iInterval = Integer.parseInt(inputParts[3]);
            iMilestone = Integer.parseInt(inputParts[4]);
        }
    }

    /**
     * With interval 1000, the first call only sets the milestone to 1000; at 1001 steps it returns
     * true and moves the milestone to 2000. It advances one interval per call, so a jump to 3500
     * steps returns true on three calls in a row.
     */
    Boolean checkMilestone() {
        if ((iMilestone<0) || (iInterval < 0)) {
            // group steps not initialised yet!
            iMilestone = iInterval;
            return false;
        }

        if (getSteps() > iMilestone) {
            // add next interval and return
            iMilestone += iInterval;
            return true;
        } else {
            // no milestone
            return false;
        }
    }

    Boolean isSocial() {
        return ( (id_group>=0) && (id_person>=0) );
    }

    String getSendParams() {
        // kroky is -1 when no reading or baseline exists yet.
        return "id_os=" + id_person + "&id_sk=" + id_group + "&kroky=" + getSteps();
    }

    void setSocial(int id_person, int id_group, int iInterval) {
        this.id_person = id_person;
        this.id_group = id_group;
        this.iInterval = iInterval;
    }

    int getGroup() {
        return this.id_group;
    }

    int getPerson() {
        return this.id_person;
    }

    /**
     * Replaces the banked steps and clears the baseline and reading, so getSteps returns -1 until
     * the next actualise sets a new baseline.
     */
    void setPrevSteps(SharedPreferences sp, int iPrevSteps) {
        this.iPrevSteps = iPrevSteps;
        iLastCounter = -1;
        iTotalCounter = -1;

        save(sp);
    }
}
