/*
 * Runs MainActivity under Robolectric against an in-memory video table seeded with two rows,
 * checking list formatting, playback hand-off, full screen and closing, and renaming. start grants
 * the storage permission before building the activity, so onCreate fills the list at once. tap
 * clicks a row, registers a MediaPlayer creation hook that fakes the video size, then builds
 * PlayActivity from the Intent MainActivity started. shown renders one row and joins its three
 * texts with spaces.
 */
package vpl.vertigolab.com.vedeoplayerlite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import vpl.vertigolab.com.vedeoplayerlite.popup.popup_rename;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    ShadowMediaPlayer measured;

    @Before
    public void start() {
        // Must precede buildActivity; without it onCreate only requests the permission and the
        // list stays empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Registered under the authority "media", which the external video URI uses, so the
        // activity's query reaches this table. Row values: 83000 ms and 2500000 bytes give "01:23
        // 2.50 MB"; 3725000 ms and 1500 bytes give "1:02:05 1.50 kB".
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").db.execSQL(
                "INSERT INTO video (_data,_display_name,duration,_size) VALUES (?,?,?,?),(?,?,?,?)", new Object[]{
                "/sdcard/holiday.mp4", "holiday.mp4", 83000, 2500000, "/sdcard/talk.3gp", "talk.3gp", 3725000, 1500});
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    String shown(int position) {
        // A null convertView forces a fresh row each call.
        View row = activity.adapter.getView(position, null, activity.listVideo);
        return ((TextView)row.findViewById(R.id.txt_name)).getText() + " " + ((TextView)row.findViewById(R.id.txt_duration)).getText()
                + " " + ((TextView)row.findViewById(R.id.txt_size)).getText();
    }

    PlayActivity tap(int position, int width, int height) {
        activity.listVideo.performItemClick(null, position, position);
        // Set before PlayActivity is built, since its player is created during setup; the hook
        // keeps the shadow in measured for later state checks.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            measured = shadow;
            ReflectionHelpers.setField(shadow, "videoWidth", width);
            ReflectionHelpers.setField(shadow, "videoHeight", height);
        });
        // getNextStartedActivity takes the Intent off the queue, so each tap consumes exactly one.
        return Robolectric.buildActivity(PlayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listing() {
        assertEquals(2, activity.adapter.getCount());
        assertEquals("holiday.mp4 01:23 2.50 MB", shown(0));
        assertEquals("talk.3gp 1:02:05 1.50 kB", shown(1));
    }

    @Test
    public void playing() {
        PlayActivity wide = tap(0, 1920, 1080);
        assertEquals("holiday.mp4", wide.getSupportActionBar().getTitle());
        // 1920 by 1080 is wider than tall, so landscape; the square 1080 by 1080 below gives
        // portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, wide.getRequestedOrientation());
        // END means the player used for measuring was released.
        assertEquals(ShadowMediaPlayer.State.END, measured.getState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tap(1, 1080, 1080).getRequestedOrientation());
    }

    @Test
    public void fullScreenOrClosing() {
        PlayActivity player = tap(0, 1920, 1080);
        shadowOf(player).clickMenuItem(R.id.full);
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(player.getSupportActionBar().isShowing());
        assertFalse(player.isFinishing());
        // android.R.id.home is the action bar's up button, which finishes the player.
        shadowOf(player).clickMenuItem(android.R.id.home);
        assertTrue(player.isFinishing());
    }

    @Test
    public void renaming() {
        activity.listVideo.getOnItemLongClickListener().onItemLongClick(null, null, 0, 0);
        popup_rename dialog = (popup_rename)ShadowDialog.getLatestDialog();
        EditText name = (EditText)dialog.findViewById(R.id.txt_filename);
        // The field starts with the name minus its extension.
        assertEquals("holiday", name.getText().toString());
        // An empty name must only raise a toast and keep the dialog open.
        name.setText("");
        dialog.btn_rename.performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("beach");
        dialog.btn_rename.performClick();
        assertFalse(dialog.isShowing());
        // The extension is kept and the list already shows the new name.
        assertEquals("beach.mp4 01:23 2.50 MB", shown(0));
    }
}
