/*
 * Opens the contact tab of MainActivity and waits for the server's four contacts to fill the
 * RecyclerView. It then lays the list out so view holders exist, and taps rows with the call
 * permission granted and then denied. text reads one TextView from the row at an adapter position.
 */
package fensaro.laosmanager.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.MainActivity;
import fensaro.laosmanager.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactFragmentTest extends AppTest {

    private static String text(RecyclerView rv, int pos, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    // job 9: the server's contacts are listed; a tap with the permission calls, without it asks and shows a message
    @Test
    public void contactsListedAndCalled() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_contact).performClick();
        settle(50);
        ContactFragment contacts = (ContactFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_cotent);
        RecyclerView rv = contacts.recyclerview;
        // The adapter is filled asynchronously; four is the number of contacts the server returns.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // Without measure and layout no view holders exist, and findViewHolderForAdapterPosition
        // returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("王建国", text(rv, 0, R.id.tv_name));
        assertEquals("13800000004", text(rv, 3, R.id.tv_phone));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent call = next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        // With the permission denied, a tap shows the message and requests CALL_PHONE instead of
        // starting a call.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("需要拨打电话权限", toast());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
