/*
 * Starts MainActivity under Robolectric and works the three dialogs it shows at start: a notice,
 * an update offer and a card-key prompt. Buttons that open a page are checked through the next
 * Intent the activity records as started. Further tests call the soft-install action and the media
 * prepared-listener directly, and the first test also prints each dialog's title and texts to
 * standard output.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import app.context.CrashHandler;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The app from its start, as Robolectric runs it; startShowsTheDialogs prints what they show. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * setup takes the activity through create, start and resume, so the dialogs are already
     * showing when a test begins; a fresh activity is built for every test.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * ShadowDialog lists dialogs in the order they were shown; here index 0 is the notice, 1 the
     * update and 2 the card-key prompt.
     */
    private static Dialog dialog(int index) {
        return ShadowDialog.getShownDialogs().get(index);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next recorded Intent off the queue, so a later call returns a newer one
     * or null.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheDialogs() {
        // Starting the activity leaves CrashHandler installed as the default uncaught exception
        // handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(3, dialogs.size());
        for (Dialog dialog : dialogs) {
            assertTrue(dialog.isShowing());
            System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle());
        }
        System.out.println("  notice: " + text(dialog(0), R.id.notice_content));
        System.out.println("  update: " + text(dialog(1), R.id.update_content) + " " + text(dialog(1), R.id.update_link));
        assertEquals("Welcome. This notice comes from the local cloud file.", text(dialog(0), R.id.notice_content));
        assertEquals("Version 2.0 is ready.", text(dialog(1), R.id.update_content));
    }

    @Test
    public void noticeButtonClosesTheNotice() {
        // Closing the notice leaves the update dialog showing.
        dialog(0).findViewById(R.id.notice_ok).performClick();
        assertFalse(dialog(0).isShowing());
        assertTrue(dialog(1).isShowing());
    }

    @Test
    public void updateButtonsOpenTheLinkOrClose() {
        Dialog update = dialog(1);
        // The link view opens the update page but keeps the dialog open, while update_now opens
        // the same page and dismisses the dialog.
        update.findViewById(R.id.update_link).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://localhost/update", intent.getDataString());
        assertTrue(update.isShowing());

        update.findViewById(R.id.update_now).performClick();
        assertEquals("https://localhost/update", nextStarted().getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void laterClosesTheUpdateWithoutOpeningIt() {
        dialog(1).findViewById(R.id.update_later).performClick();
        assertFalse(dialog(1).isShowing());
        // Later dismisses the dialog and starts nothing, so no Intent is queued.
        assertNull(nextStarted());
    }

    @Test
    public void cardKeyIsRefusedAndAnEmptyKeyIsReported() {
        Dialog card = dialog(2);
        // An empty key reports card_empty. A non-empty key is expected to be refused, and the
        // dialog stays open either way.
        card.findViewById(R.id.card_confirm).performClick();
        assertEquals(activity.getString(R.string.card_empty), text(card, R.id.card_status));

        ((TextView) card.findViewById(R.id.card_key)).setText("KEY-1234");
        card.findViewById(R.id.card_confirm).performClick();
        assertEquals(activity.getString(R.string.card_refused), text(card, R.id.card_status));
        assertTrue(card.isShowing());
    }

    @Test
    public void openButtonOpensTheSoftAfterTheClick() {
        // The page is not opened inside the click itself; nothing is started until the main looper
        // is idled.
        activity.findViewById(R.id.open_soft).performClick();
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://localhost/soft", intent.getDataString());
    }

    @Test
    public void anUnknownSoftIsReportedAndNotOpened() {
        // For an unknown name the action logs a message containing that name under Installer.TAG
        // and starts no activity.
        new ActionRunnable(new SoftInstallAction(new CloudProvider(), activity), "missing", arm.model.soft.SoftInfo.class).run();
        assertNull(nextStarted());
        assertTrue(ShadowLog.getLogsForTag(Installer.TAG).get(0).msg.contains("missing"));
    }

    @Test
    public void preparedPlayerStartsPlaying() throws Exception {
        // Registering media info for the source lets the shadow player accept it; the info gives a
        // duration of 1000 ms and no preparation delay.
        DataSource source = DataSource.toDataSource("sound");
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("sound");
        player.prepare();
        // The listener is called by hand on a player that is already prepared, and it is expected
        // to start playback.
        PlaybackPreparedListener.INSTANCE.onPrepared(player);
        assertTrue(player.isPlaying());
    }
}
