package de.welsaria.helper;

import android.content.Context;

import de.welsaria.db.DBHelper;
import de.welsaria.entities.Rezept;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Reads ratings from the recipe site's web API.
 */
public class HttpHelper {
	private static final String API = "http://www.mixdrinks.example/api/";

	private static String get(String url) throws IOException {
		return EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(url)).getEntity(), "UTF-8");
	}

	/**
	 * The best-rated recipes, best first: the ranking ("rezeptid;rating" per line) comes from the
	 * server, title and description from the local database. Throws when the server can't be
	 * reached.
	 */
	public static List<Rezept> getTop20(Context ctx) throws IOException {
		List<Rezept> top = new ArrayList<Rezept>();
		for (String line : get(API + "top20.php").split("\n")) {
			String[] parts = line.trim().split(";");
			if (parts.length == 2) {
				Rezept rezept = DBHelper.getRezept(ctx, Integer.parseInt(parts[0]));
				rezept.setRating(Float.parseFloat(parts[1]));
				top.add(rezept);
			}
		}
		return top;
	}

	/**
	 * The average rating of a recipe, 0 when it has none or the server can't be reached.
	 */
	public static float getRating(int rezeptId) {
		try {
			return Float.parseFloat(get(API + "rating.php?rezeptid=" + rezeptId).trim());
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
