/*
 * Shows the lite-version purchase dialog and reports the answer both to analytics and to the
 * caller's callback.
 */
package de.welsaria.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class LiteHelper {
 
	
	/**
	 * Buy opens the market page for the full app, tracked with value 1, and calls back true;
	 * decline is tracked with value 0 and calls back false. A dialog closed by Back calls neither.
	 */
	public static void showLiteDialog(final Context ctx, String message, final Preferences.SimpleCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("Eingeschränkter Funktionsumfang");
		builder.setMessage(message);
		builder.setPositiveButton("Jetzt kaufen", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (ctx instanceof Activity) {
					GoogleAnalyticsHelper.trackEvent((Activity) ctx, "goto_market", ((Activity) ctx).getLocalClassName(), "yes", 1);
				}
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.welsaria"));
				ctx.startActivity(i);
				dialog.dismiss();
				callback.callback(true);
			}
		});
		builder.setNegativeButton("Nein Danke", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (ctx instanceof Activity) {
					GoogleAnalyticsHelper.trackEvent((Activity) ctx, "goto_market", ((Activity) ctx).getLocalClassName(), "no", 0);
				}
				dialog.dismiss();
				callback.callback(false);
			}
		});
		// show() returns at once; the answer arrives later only through the button listeners.
		builder.create().show();
	}
}
