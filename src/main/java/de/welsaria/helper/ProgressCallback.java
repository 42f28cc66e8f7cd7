/*
 * Receives progress values, either alone or paired with a file name.
 */
package de.welsaria.helper;

public interface ProgressCallback {
	public void callback(int progress);
	public void callback(String file, int progress);

}
