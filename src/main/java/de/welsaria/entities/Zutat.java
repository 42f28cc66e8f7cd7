/*
 * Holder for one bar ingredient as BarlistActivity uses it. The id serves as the list's child id
 * and as the key for DBHelper.setZutatAvailable. The title and description fill the row, and the
 * available flag is both shown and updated by the row's check box.
 */
package de.welsaria.entities;

/**
 * An ingredient of "my bar": its group (type 1 to 9) and whether it is available.
 */
public class Zutat {
	private int id;
	private String title;
	private String description;
	private int type;
	private boolean available;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}
}
