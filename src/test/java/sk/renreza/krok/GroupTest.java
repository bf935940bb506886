/*
 * Drives the group list and the group form against the in-memory server, which each test fills
 * over HTTP with call(). It stores the logged-in person in settings as "id&login", then builds the
 * activities with Robolectric. Because the list fills from a server answer handled on the main
 * looper, awaitList waits for it to fill. Taps, clicks and long presses then lead to checks on
 * dialogs, enabled buttons, activity results and what the server keeps.
 */
package sk.renreza.krok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class GroupTest extends AppTest {

    /** jana (1) is logged in; the groups: public (owner 0), peter's (2), jana's. */
    private static void seed() throws Exception {
        // The server numbers persons by registration order, so jana is 1 and peter is 2. The three
        // groups below become ids 1, 2 and 3 in that order, with owners 0, 2 and 1.
        call("putLogin.php?login=jana");
        call("putLogin.php?login=peter");
        call("createGroup.php?name=Verejna&desc=Pre+vsetkych&interval=1000&from=1.1.2027&to=9.1.2027&notif=Dalej&owner=0");
        call("createGroup.php?name=Peterova&desc=Len+peter&interval=2000&from=1.1.2027&to=9.1.2027&notif=Hura&owner=2");
        call("createGroup.php?name=Janina&desc=Len+jana&interval=1500&from=1.1.2027&to=9.1.2027&notif=Super&owner=1");
        // Same "id&login" form that getLogin.php answers, so the app sees jana as logged in
        // without going through the login screen.
        settings().edit().putString(Krokomer.KEY_PERSON, "1&jana").apply();
    }

    /**
     * await gives up after 500 rounds of 10 ms without failing, so the assertEquals after it is
     * what reports a list that never reached the count.
     */
    private static ListView awaitList(GroupActivity groups, int count) throws Exception {
        ListView list = groups.findViewById(R.id.groupList);
        await(() -> list.getAdapter().getCount() == count);
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    /**
     * No row view is passed; the listener gets the position, and the position is also used as the
     * id.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    @Test
    public void tapShowsInfoAndEnablesButtonsLongPressChoosesTheGroupForTheMainScreen() throws Exception {
        seed();
        // Steps synced for jana in group 3 (Janina) before the main screen opens; choosing that
        // group later is expected to bring 420 onto the main screen.
        call("synchronizeSteps.php?id_os=1&id_sk=3&kroky=420");
        Krokomer krokomer = Robolectric.buildActivity(Krokomer.class).setup().get();
        krokomer.findViewById(R.id.btnGroup).performClick();
        // The group button starts GroupActivity for a result; the same intent is reused so
        // receiveResult below matches that request.
        Intent intent = shadowOf(krokomer).getNextStartedActivityForResult().intent;
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        ListView list = awaitList(groups, 3);
        // The list keeps the server's order: getSkupina.php walks a LinkedHashMap, so Verejna,
        // Peterova, Janina.
        assertEquals("Peterova", list.getAdapter().getItem(1));

        // Peterova belongs to peter (owner 2), not jana: it can be cloned but not deleted. The
        // public group (owner 0) and jana's own group (owner 1) enable delete.
        tap(list, 1);
        TextView info = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Peterova", info.getText().toString());
        assertTrue(groups.findViewById(R.id.btnCloneGroup).isEnabled());
        assertFalse(groups.findViewById(R.id.btnDeleteGroup).isEnabled());
        tap(list, 0);
        assertTrue(groups.findViewById(R.id.btnDeleteGroup).isEnabled());
        tap(list, 2);
        assertTrue(groups.findViewById(R.id.btnDeleteGroup).isEnabled());

        // A long press on Janina chooses it; the activity finishes only after RETURN_DELAY, hence
        // passReturnDelay before the checks.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        passReturnDelay();
        assertTrue(groups.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        // Robolectric does not hand the result back by itself; receiveResult delivers it to the
        // main screen.
        shadowOf(krokomer).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("Janina", ((TextView) krokomer.findViewById(R.id.labGroup)).getText().toString());
        TextView steps = krokomer.findViewById(R.id.valMyStepCounter);
        // The step count arrives through a network answer on the main looper, so it is awaited
        // rather than read at once.
        await(() -> steps.getText().toString().equals("420"));
        assertEquals("420", steps.getText().toString());
    }

    @Test
    public void deleteRemovesTheGroupFromTheList() throws Exception {
        seed();
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // Position 2 is Janina, owned by jana, the only one of the three that is jana's own.
        tap(awaitList(groups, 3), 2);

        groups.findViewById(R.id.btnDeleteGroup).performClick();
        ListView list = awaitList(groups, 2);
        // Peterova still at position 1 of two rows shows that the reload dropped Janina and kept
        // the others in order.
        assertEquals("Peterova", list.getAdapter().getItem(1));
    }

    @Test
    public void validFormCreatesAListedGroupAndAMistakeIsRefused() throws Exception {
        // No seed here, so the server has no groups and the list later holds only the group made
        // through the form.
        settings().edit().putString(Krokomer.KEY_PERSON, "1&jana").apply();
        ActivityController<GroupActivity> controller = Robolectric.buildActivity(GroupActivity.class).setup();
        GroupActivity groups = controller.get();
        groups.findViewById(R.id.btnAddGroup).performClick();
        Intent intent = shadowOf(groups).getNextStartedActivity();
        // Pausing the list screen lets resume() below stand for coming back from the form, where
        // the list is expected to reload.
        controller.pause();
        AddGroupActivity form = Robolectric.buildActivity(AddGroupActivity.class, intent).setup().get();

        ((EditText) form.findViewById(R.id.editGroupName)).setText("Kro");
        ((EditText) form.findViewById(R.id.editNotificationDescription)).setText("Ďalšia tisícka");
        // "Kro" is three characters; the refusal toast ends with the minimum length taken from
        // AddGroupActivity.MIN_GROUP_NAME_LENGTH.
        form.findViewById(R.id.btnAddGroup).performClick();
        awaitToast(text(R.string.errGroupName) + " " + AddGroupActivity.MIN_GROUP_NAME_LENGTH);

        ((EditText) form.findViewById(R.id.editGroupName)).setText("Krok 2027");
        form.findViewById(R.id.btnAddGroup).performClick();
        awaitToast(text(R.string.createGroupOk));
        // The form closes only after RETURN_DELAY.
        passReturnDelay();
        assertTrue(form.isFinishing());

        controller.resume();
        ListView list = awaitList(groups, 1);
        assertEquals("Krok 2027", list.getAdapter().getItem(0));
        // A row reads "id&name&desc&from&to&interval&notif&owner". The test types no interval, so
        // the 1000 comes from the form itself, and owner 1 is jana from the settings.
        assertTrue(call("getSkupina.php").endsWith("&1000&Ďalšia tisícka&1"));
    }

    @Test
    public void dateButtonsSetTheirLabelsAndAnEndBeforeTheStartIsRefused() throws Exception {
        AddGroupActivity form = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        // Each row holds a date button, its label and a January 2027 day; the end (5th) falls
        // before the start (12th).
        int[][] buttonLabelDay = {{R.id.btnTimeBegin, R.id.labGroupTimeBegin, 12}, {R.id.btnTimeEnd, R.id.labGroupTimeEnd, 5}};
        for (int[] row : buttonLabelDay) {
            form.findViewById(row[0]).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from 0, so 0 is January; the label is expected as
            // day.month.year with a 1-based month, e.g. "12.1.2027".
            picker.updateDate(2027, 0, row[2]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the picker's callback so the label is set before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(row[2] + ".1.2027", ((TextView) form.findViewById(row[1])).getText().toString());
        }
        ((EditText) form.findViewById(R.id.editGroupName)).setText("Krok 2027");
        ((EditText) form.findViewById(R.id.editNotificationDescription)).setText("Ďalšia tisícka");
        form.findViewById(R.id.btnAddGroup).performClick();
        awaitToast(text(R.string.errDatesMismatch));
        // The server answers "false" while it holds no groups, so nothing was created.
        assertEquals("false", call("getSkupina.php"));
    }

    @Test
    public void cloneOpensTheFormFilledFromTheChosenGroup() throws Exception {
        seed();
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // Position 1 is Peterova; cloning is allowed there, as the first test shows.
        tap(awaitList(groups, 3), 1);
        groups.findViewById(R.id.btnCloneGroup).performClick();
        AddGroupActivity form = Robolectric.buildActivity(AddGroupActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        assertEquals("Peterova", ((EditText) form.findViewById(R.id.editGroupName)).getText().toString());
        // The seed sent "Len+peter"; the server decodes the plus as a space, and the form shows
        // the decoded text.
        assertEquals("Len peter", ((EditText) form.findViewById(R.id.editGroupDescription)).getText().toString());
        assertEquals("2000", ((EditText) form.findViewById(R.id.editGroupStepInterval)).getText().toString());
        assertEquals("Hura", ((EditText) form.findViewById(R.id.editNotificationDescription)).getText().toString());
    }
}
