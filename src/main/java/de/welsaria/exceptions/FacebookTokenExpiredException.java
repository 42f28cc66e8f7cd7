/*
 * Thrown for a stored token whose expiry time has passed; the message reports that raw expiry
 * value.
 */
package de.welsaria.exceptions;

public class FacebookTokenExpiredException extends Exception {
	
	private long expires = 0;
	
	public FacebookTokenExpiredException(long expires) {
		this.expires = expires;
	}

	@Override
	public String getMessage() {
		return "Token expired in " + expires;
	}
	

}
