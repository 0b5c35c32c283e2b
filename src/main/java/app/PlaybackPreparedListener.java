/*
 * Singleton MediaPlayer preparation callback that forwards each prepared player to the static
 * ClickController.onPlayerPrepared.
 */
package app;

import android.media.MediaPlayer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

  public static final PlaybackPreparedListener INSTANCE = new PlaybackPreparedListener();

  /**
   * A private constructor keeps INSTANCE as the only instance.
   */
  private PlaybackPreparedListener() {
  }

  @Override
  public final void onPrepared(MediaPlayer mp) {
    // The prepared player is passed straight to the controller.
    ClickController.onPlayerPrepared(mp);
  }

  // Reverses the per-position character scrambling of an encoded string.
  private static String decodeString(String x) {
    StringBuilder sb = new StringBuilder();
    for (int j = 0; j < x.length(); j++) {
      switch (j % 4) {
        case 0:
          sb.append((char) (x.charAt(j) ^ 0x346b7));
          break;
        case 1:
          sb.append((char) (x.charAt(j) ^ 0x581d46a2));
          break;
        case 2:
          sb.append((char) (x.charAt(j) ^ 0x1d8474a6));
          break;
        default:
          sb.append((char) ~x.charAt(j));
      }
    }
    return sb.toString();
  }
}
