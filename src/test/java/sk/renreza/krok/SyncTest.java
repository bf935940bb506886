/*
 * Runs against the in-memory server with settings that give the main screen a person, a group and
 * a saved step count. It checks that Sync sends the total through synchronizeSteps.php or asks for
 * identity when none is stored. It also checks that Stats syncs first and opens StatsActivity,
 * whose title and rows come from the server's group and member answers. The last test also reloads
 * the stats with a tap.
 */
package sk.renreza.krok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SyncTest extends AppTest {
    /**
     * Group 1 as the server lists it; its owner 0 makes it public.
     */
    private static final String GROUP = "1&Krok&Spolu&1.1.2027&9.1.2027&1000&Dalej&0";

    /** jana (1) logged in with group 1 chosen and 250 steps counted (100 saved + 150 from the sensor). */
    private static Krokomer mainScreenWithSteps() throws Exception {
        call("putLogin.php?login=jana");
        call("createGroup.php?name=Krok&desc=Spolu&interval=1000&from=1.1.2027&to=9.1.2027&notif=Dalej&owner=0");
        settings().edit().putString(Krokomer.KEY_PERSON, "1&jana").putString(Krokomer.KEY_GROUP, GROUP)
                .putString("sk.renreza.krok.KEY_STEP_COUNT", "100&5000&5150&1000&-1&").apply();
        return Robolectric.buildActivity(Krokomer.class).setup().get();
    }

    @Test
    public void syncSendsTheStepsOrAsksForLoginAndGroup() throws Exception {
        Krokomer anonymous = Robolectric.buildActivity(Krokomer.class).setup().get();
        // No person or group is stored yet, so Sync is refused with errIdentity.
        anonymous.findViewById(R.id.btnSync).performClick();
        awaitToast(text(R.string.errIdentity));

        Krokomer krokomer = mainScreenWithSteps();
        krokomer.findViewById(R.id.btnSync).performClick();
        awaitToast(text(R.string.synchronizeOk));
        // getSteps.php answers the last synced count for person 1 in group 1: 100 + 150 = 250.
        assertEquals("250", call("getSteps.php?id_os=1&id_sk=1"));
    }

    @Test
    public void statsButtonSyncsAndShowsTheGroupTotalAndEachMember() throws Exception {
        Krokomer krokomer = mainScreenWithSteps();
        call("putLogin.php?login=peter");
        // peter (id 2) has 750 steps in group 1, so the group's total after jana's sync is 750 +
        // 250 = 1000.
        call("synchronizeSteps.php?id_os=2&id_sk=1&kroky=750");

        krokomer.findViewById(R.id.btnStats).performClick();
        awaitToast(text(R.string.synchronizeOk));
        Intent intent = shadowOf(krokomer).getNextStartedActivity();
        // The group id travels as an int extra under KEY_GROUP.
        assertEquals(1, intent.getIntExtra(Krokomer.KEY_GROUP, -1));
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, intent).setup().get();

        TextView title = stats.findViewById(R.id.labGroupName);
        // The number in brackets is the group's total steps, not its interval: the next test shows
        // 0 for a group with interval 1000.
        await(() -> title.getText().toString().equals("Krok\n(1000 krokov)"));
        assertEquals("Krok\n(1000 krokov)", title.getText().toString());
        ListView members = stats.findViewById(R.id.listMembers);
        assertEquals(2, members.getAdapter().getCount());
        // Percentages are each member's share of 1000 with two decimals: 750 gives 75.00% and 250
        // gives 25.00%.
        String[][] rows = {{"peter", "750", "75.00%"}, {"jana", "250", "25.00%"}};
        for (int i = 0; i < rows.length; i++) {
            View row = members.getAdapter().getView(i, null, members);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.labUserLogin)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.labLastSteps)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.labPercent)).getText().toString());
            // The last-update column shows the sync time the server stores with each member's
            // steps.
            assertFalse(((TextView) row.findViewById(R.id.labLastUpdate)).getText().toString().isEmpty());
        }
    }

    @Test
    public void aGroupWithoutStepsShowsZeroesAndATapReloadsWithoutNewThreads() throws Exception {
        call("putLogin.php?login=jana");
        call("createGroup.php?name=Krok&desc=Spolu&interval=1000&from=1.1.2027&to=9.1.2027&notif=Dalej&owner=0");
        // Opened directly, with no synced steps: getMembers.php answers an empty text, so there
        // are no rows and the total is 0.
        Intent intent = new Intent().putExtra(Krokomer.KEY_GROUP, 1);
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, intent).setup().get();
        TextView title = stats.findViewById(R.id.labGroupName);
        ListView members = stats.findViewById(R.id.listMembers);
        await(() -> title.getText().toString().equals("Krok\n(0 krokov)"));
        assertEquals("Krok\n(0 krokov)", title.getText().toString());
        assertEquals(0, members.getAdapter().getCount());

        // One member with 0 steps in a group whose total is 0; the row still shows 0.00% instead
        // of failing.
        call("synchronizeSteps.php?id_os=1&id_sk=1&kroky=0");
        int threads = Thread.activeCount();
        // Tapping the title reloads the stats.
        title.performClick();
        await(() -> members.getAdapter().getCount() == 1);
        View row = members.getAdapter().getView(0, null, members);
        assertEquals("0.00%", ((TextView) row.findViewById(R.id.labPercent)).getText().toString());
        // The thread count may grow by fewer than five, a loose check that a reload does not leave
        // new threads running.
        assertTrue("threads: " + threads + " -> " + Thread.activeCount(), Thread.activeCount() < threads + 5);
    }
}
