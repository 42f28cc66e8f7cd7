/*
 * Mutable holder for one picture's metadata, with no logic of its own. Every String field starts
 * as null and external as false until a setter runs. Its getters return the stored references as
 * they are, so callers see exactly what the database layer put in.
 */
package de.welsaria.entities;

/**
 * A recipe picture: bundled (drawable img_<uuid>_300) or external (a file on the device).
 */
public class Bild {
	private String uuid;
	private String user;
	private String originalurl;
	private String website;
	private String url;
	private boolean external;
	private String file;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setOriginalurl(String originalurl) {
		this.originalurl = originalurl;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isExternal() {
		return external;
	}

	public void setExternal(boolean external) {
		this.external = external;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}
}
