/*
 * Loads the soft described by the cloud file in assets, registers it by name in Installer.objects,
 * and wires the open button to reopen it later by that name. start() then opens the notice dialog
 * and the update dialog, each only when the soft has one, and finally the card-key dialog, so the
 * card dialog is the last one opened. Each dialog is built by inflating a layout and passing it to
 * show(), and its buttons get listeners that route back into the on... and handle... methods here.
 * The SingleVerify instance is shared across every card check this controller makes.
 */
package app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import arm.model.single.CardInfo;
import arm.model.soft.RemoteNotice;
import arm.model.soft.SingleVerify;
import arm.model.soft.SoftInfo;
import arm.model.soft.SoftUpdate;

/**
 * Shows the app's notice, update and card-key dialogs from the cloud file and answers their
 * buttons.
 */
public class ClickController {
    /**
     * The activity whose layout, strings and assets every dialog uses; start() needs its content
     * view set already, since it looks up R.id.open_soft.
     */
    public final Activity activity;
    public final SingleVerify singleVerify = new SingleVerify();

    public ClickController(Activity activity) {
        this.activity = activity;
    }

    /** Loads the soft from the cloud file, then shows its notice, its update and the card-key gate. */
    public void start() throws IOException {
        // Throws IOException when the asset named by R.string.cloud_file cannot be opened, and
        // start() passes it to its caller.
        SoftInfo soft = SoftInfo.load(activity.getAssets().open(activity.getString(R.string.cloud_file)));
        // The name stored here is also written into the button's tag below, and handleClick later
        // reads that tag back, so both must come from the same getName() call.
        Installer.objects.put(soft.getName(), soft);
        View open = activity.findViewById(R.id.open_soft);
        open.setTag(soft.getName());
        // Every open button shares one click handler, so the soft to open has to travel in the
        // view's tag rather than in the listener.
        open.setOnClickListener(ViewClickHandler.INSTANCE);
        RemoteNotice notice = soft.getNotice();
        if (notice != null) {
            showNotice(notice);
        }
        SoftUpdate update = soft.getUpdate();
        if (update != null) {
            showUpdate(update);
        }
        showCard();
    }

    public void showNotice(RemoteNotice notice) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_notice, null);
        // The dialog is already showing when the content text is filled in; the text view updates
        // in place.
        AlertDialog dialog = show(R.string.notice_title, view);
        ((TextView) view.findViewById(R.id.notice_content)).setText(notice.getContent());
        view.findViewById(R.id.notice_ok).setOnClickListener(new NoticeClickListener(this, notice, view, dialog));
    }

    public void showUpdate(SoftUpdate update) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_update, null);
        AlertDialog dialog = show(R.string.update_title, view);
        ((TextView) view.findViewById(R.id.update_content)).setText(update.getContent());
        TextView link = view.findViewById(R.id.update_link);
        link.setText(update.getUrl());
        link.setOnClickListener(new UpdateClickListener(this, update));
        // The two buttons differ: "update now" goes through SoftUpdateClickListener with the
        // dialog, while the link text gets the controller-bound UpdateClickListener.
        view.findViewById(R.id.update_now).setOnClickListener(new SoftUpdateClickListener(update, view, dialog));
        view.findViewById(R.id.update_later).setOnClickListener(new DialogClickListener(this, dialog));
    }

    /** The licence gate: it cannot be cancelled and closes only for a valid card key. */
    public void showCard() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_card, null);
        AlertDialog dialog = show(R.string.card_title, view);
        // Back presses and outside touches cannot close this dialog, so onCardInfo's dismiss is
        // the only way it closes.
        dialog.setCancelable(false);
        view.findViewById(R.id.card_confirm).setOnClickListener(v -> {
            // Surrounding spaces are trimmed first, so a key of only spaces counts as empty and
            // never reaches verify.
            String key = ((TextView) view.findViewById(R.id.card_key)).getText().toString().trim();
            if (key.isEmpty()) {
                ((TextView) view.findViewById(R.id.card_status)).setText(R.string.card_empty);
            } else {
                singleVerify.verify(key, new CardConfirmListener(this, singleVerify, view, dialog));
            }
        });
    }

    private AlertDialog show(int title, View view) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(view).create();
        dialog.show();
        return dialog;
    }

    /**
     * A null cardInfo is treated like an invalid one: the dialog stays open and the status line
     * shows the refusal text.
     */
    public void onCardInfo(SingleVerify verify, View view, AlertDialog dialog, CardInfo cardInfo) {
        if (cardInfo != null && cardInfo.isValid()) {
            dialog.dismiss();
        } else {
            ((TextView) view.findViewById(R.id.card_status)).setText(R.string.card_refused);
        }
    }

    public void onNoticeClick(RemoteNotice notice, View view, AlertDialog dialog, View clicked) {
        dialog.dismiss();
    }

    /**
     * Opens the update URL but leaves the dialog open, unlike the static overload below, which
     * also dismisses it.
     */
    public void onUpdateClick(SoftUpdate update, View clicked) {
        openLink(clicked.getContext(), update.getUrl());
    }

    public static void onUpdateClick(SoftUpdate update, View view, AlertDialog dialog, View clicked) {
        openLink(clicked.getContext(), update.getUrl());
        dialog.dismiss();
    }

    public void handleDialogClick(AlertDialog dialog, View clicked) {
        dialog.dismiss();
    }

    /** Opens the soft named by the clicked view's tag, once the click has been handled. */
    public static void handleClick(View view) {
        // The view's context is cast to Activity, so this throws ClassCastException for a view
        // whose context is not an Activity.
        SoftInstallAction install = new SoftInstallAction(new CloudProvider(), (Activity) view.getContext());
        // The tag is cast to String and looked up with SoftInfo.class, matching the name and type
        // that start() registered.
        view.post(new TargetRunnable(new Action(new ActionRunnable(install, (String) view.getTag(), SoftInfo.class))));
    }

    /**
     * Playback begins only once the player reports it is prepared.
     */
    public static void onPlayerPrepared(MediaPlayer player) {
        player.start();
    }

    public static void openLink(Context context, String url) {
        // Hands the URL to whatever app handles ACTION_VIEW for it; Uri.parse does not check that
        // the text is a well-formed link.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** An owner whose action runs when a TargetRunnable performs it. */
    public static final class Action implements ActionOwner {
        private final Runnable action;

        public Action(Runnable action) {
            this.action = action;
        }

        public void perform() {
            // Runs the wrapped runnable on the calling thread, with no check for repeats.
            action.run();
        }
    }
}
