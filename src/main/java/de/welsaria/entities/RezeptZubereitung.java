package de.welsaria.entities;

/**
 * One step of a recipe's preparation.
 */
public class RezeptZubereitung {
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
