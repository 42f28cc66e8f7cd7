// Stand-in for the ad service's AdRequest: an empty request and its error codes.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}

	public AdRequest() {
	}
}
