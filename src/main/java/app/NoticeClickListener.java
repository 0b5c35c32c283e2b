/*
 * Forwards a click to ClickController.onNoticeClick together with the RemoteNotice, view and
 * dialog captured at construction, and passes along the view that was clicked.
 */
package app;

import android.app.AlertDialog;
import android.view.View;

import arm.model.soft.RemoteNotice;

public final class NoticeClickListener implements View.OnClickListener {

  private final ClickController controller;
  private final RemoteNotice notice;
  private final View view;
  private final AlertDialog dialog;

  /**
   * All four references are held for the listener's lifetime and reused on every click.
   */
  public NoticeClickListener(ClickController controller, RemoteNotice notice, View view, AlertDialog dialog) {
    this.controller = controller;
    this.notice = notice;
    this.view = view;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    // The captured view and the clicked view v are passed separately, so they may differ.
    controller.onNoticeClick(notice, view, dialog, v);
  }

  // Reverses the per-position character scrambling of an encoded string.
  private static String decodeString(String x) {
    StringBuilder sb = new StringBuilder();
    for (int j = 0; j < x.length(); j++) {
      switch (j % 4) {
        case 0:
          sb.append((char) (x.charAt(j) ^ 0x47ae8));
          break;
        case 1:
          sb.append((char) (x.charAt(j) ^ 0x588d8a72));
          break;
        case 2:
          sb.append((char) (x.charAt(j) ^ 0xec250744));
          break;
        default:
          sb.append((char) ~x.charAt(j));
      }
    }
    return sb.toString();
  }
}
