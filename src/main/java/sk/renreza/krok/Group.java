package sk.renreza.krok;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Group {
    private static final String TAG = "Group";

    private String key;
    private int id;
    public int id_owner;
    public Boolean bIsGroup;

    public String strName;
    public String strDesc; //opis
    public String strNotif; //opis notifikacie skupiny
    public String strStepTotal;
    public int iStepTotal; //celkovy pocet krokov v skupine

    public String strStepInterval;
    public int iStepInterval; //cas po ktorom sa nacitaju nove kroky

    public String strFrom; //"dd.mm.rrrr"
    public String strTo; //"dd.mm.rrrr"

    void clear() {
        key = null;
        id = -1;
        id_owner = -1;
        strName = null;
        strDesc = null;
        strNotif = null;
        strStepTotal = null;
        iStepTotal = -1;
        strStepInterval = null;
        iStepInterval = -1;
        strFrom = null;
        strTo = null;
        bIsGroup = false;
    }
    public Group(){
       clear();
    }
    /**
     * The constructor, that parse the key in order to load the values.
     *
     * @param key item values as a string
     */
    public Group(String key) {
        clear();
        parse(key);
    }

    public String getKey() {
        return key;
    }
    public String getName() {
        return strName;
    }
    public String getDesc() {
        return strDesc;
    }

    public int getInterval() {
        return iStepInterval;
    }

    /**
     * The function responsible for parsing of group item.
     *
     * @param strData item values as a string
     */
    void parse(String strData) {
        if (strData == null) {
            Log.d(TAG, "Parser input is NULL !!!");
            return;
        }
        key = strData;

        // napr.: "5&KROK2022&3&"20.03.2022"&"30.03.2022"&1000&test$1&2"
        bIsGroup = !strData.equals("false");
        if (bIsGroup) {
            String[] values = strData.split("&"); //rozparsuje ku komponentou
            id = Integer.parseInt(values[0]);
            strName = values[1];
            strDesc = values[2];
            strFrom = values[3];
            strTo = values[4];
            strStepInterval = values[5];
            iStepInterval = Integer.parseInt(strStepInterval);
            strNotif = values[6];
            id_owner = Integer.parseInt(values[7]);
        }
        else {
            clear();
        }
    }

    /**
     * skontrolovat datumy - vracia true, ak datum "do" nie je po datume "od"
     */
    public boolean checkDates() {
        if (strFrom == null || strTo == null || strFrom.isEmpty() || strTo.isEmpty()) {
            Log.d(TAG, "nedefinovaný alebo prázdny dátum");
            return false;
        }
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy");
        try {
            Date d1 = dateFormatter.parse(strFrom);
            Date d2 = dateFormatter.parse(strTo);
            if(d2.after(d1)) {
                Log.d(TAG, "nesprávne poradie dátumov");
                return false;
            }
            return true;
        } catch( NullPointerException e) {
            Log.d(TAG, "dátum - null pointer exception");
            return false;
        } catch( ParseException e) {
            Log.d(TAG, "nesprávny formát dátumov");
            return false;
        }
    }

    public int getId() {
        return id;
    }
}
