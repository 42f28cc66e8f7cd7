/*
 * Plain holder for one ingredient line of a recipe. The amount and unit stay as strings, so
 * whatever the database holds is passed through without parsing.
 */
package de.welsaria.entities;

/**
 * An ingredient as a recipe lists it: amount, unit, addition, and the ingredient's id,
 * description and availability in "my bar".
 */
public class RezeptZutat {
	private int id;
	private String title;
	private String menge;
	private String einheit;
	private String addition;
	private String description;
	/**
	 * A value taken when the object is filled. setAvailable changes only this object.
	 */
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

	public String getMenge() {
		return menge;
	}

	public void setMenge(String menge) {
		this.menge = menge;
	}

	public String getEinheit() {
		return einheit;
	}

	public void setEinheit(String einheit) {
		this.einheit = einheit;
	}

	public String getAddition() {
		return addition;
	}

	public void setAddition(String addition) {
		this.addition = addition;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}
}
