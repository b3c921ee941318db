// Stand-in for the ad service and its offer wall, which cannot be had here: each shows as a plain
// dialog with a close button and tells its listener. The wall reports points only when a test's
// own call to grantPoints grants them.
package cn.ads;

import android.app.AlertDialog;
import android.content.Context;

public class AdService {

  public interface AdListener {
    void onAdShow();

    void onAdDismiss();
  }

  public interface OffersListener {
    void onPoints(int points);
  }

  private static OffersListener offersListener;
  private final Context context;
  private AlertDialog ad;
  private AlertDialog wall;

  public AdService(Context context) {
    this.context = context;
  }

  public void showAd(final AdListener listener) {
    ad = build("Ad");
    ad.setOnShowListener(d -> listener.onAdShow());
    ad.setOnDismissListener(d -> listener.onAdDismiss());
    ad.show();
  }

  public void showOffers(OffersListener listener) {
    offersListener = listener;
    wall = build("Offers");
    wall.show();
  }

  /** For tests only: the wall reports these points. */
  public static void grantPoints(int points) {
    if (offersListener != null) {
      offersListener.onPoints(points);
    }
  }

  /** Closes what is showing. */
  public void close() {
    for (AlertDialog dialog : new AlertDialog[] {ad, wall}) {
      if (dialog != null) {
        dialog.dismiss();
      }
    }
  }

  private AlertDialog build(String title) {
    return new AlertDialog.Builder(context).setMessage(title)
        .setPositiveButton("Close", null).create();
  }
}
