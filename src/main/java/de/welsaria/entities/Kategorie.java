/*
 * Plain holder for a category: the id that CocktailRezepteActivity passes as the "cat" extra, plus
 * the title and description shown in lists.
 */
package de.welsaria.entities;

/**
 * A recipe category.
 */
public class Kategorie {
	private int id;
	private String title;
	private String description;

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
}
