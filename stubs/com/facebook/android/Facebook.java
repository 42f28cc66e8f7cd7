// Stand-in for the sign-in service's Facebook client: signs in at once with a local token and keeps posts in memory; no network.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Facebook {
	public static final List<Bundle> POSTS = Collections.synchronizedList(new ArrayList<Bundle>());

	public static interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	/**
	 * Signs in at once with no dialog, unlike the real SDK.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		long expiresInSeconds = 3600;
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + expiresInSeconds * 1000;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(expiresInSeconds));
		listener.onComplete(values);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Only records params with graphPath in POSTS; the real SDK sends a request over the network.
	 */
	public String request(String graphPath, Bundle params, String httpMethod) throws MalformedURLException, IOException {
		Bundle post = params == null ? new Bundle() : new Bundle(params);
		post.putString("graphPath", graphPath);
		POSTS.add(post);
		return "{\"id\":\"" + UUID.randomUUID().toString() + "\"}";
	}
}
