package de.welsaria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import example.mixdrinks.api.ApiServer;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app as the launcher does, with the stand-in web API running, saves a
 * screenshot of the home screen to target/home.png and prints its views and texts.
 * Run: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {

	@Test
	public void start() throws Exception {
		ApiServer server = new ApiServer();
		server.start(80);
		try {
			StartActivity home = launch();
			View root = home.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			FileOutputStream out = new FileOutputStream("target/home.png");
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Home screen (" + home.getClass().getSimpleName() + "), screenshot in target/home.png:");
			print(home.findViewById(android.R.id.content), "");
		} finally {
			server.stop();
		}
	}

	private static void print(View v, String indent) {
		String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getSimpleName() + id + text);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
