/*
 * Mutable holder for one recipe. The three lists are created with the object and have no setters.
 * Their getters return the stored lists themselves, so callers fill or change a recipe's
 * ingredients, steps and pictures by adding to the returned list.
 */
package de.welsaria.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * A recipe with its ingredients, steps and pictures. The lists are never null.
 */
public class Rezept {
	private int id;
	private String title;
	private String description;
	private String menge;
	private String schwierigkeit;
	private boolean favorite;
	/**
	 * Defaults to 0. HttpHelper.getTop20 sets it from the server's ranking.
	 */
	private float rating;
	/**
	 * Initialised here, so getZutaten, getZubereitung and getBilder return a list from the start,
	 * empty until something is added.
	 */
	private List<RezeptZutat> zutaten = new ArrayList<RezeptZutat>();
	private List<RezeptZubereitung> zubereitung = new ArrayList<RezeptZubereitung>();
	private List<Bild> bilder = new ArrayList<Bild>();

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

	public String getMenge() {
		return menge;
	}

	public void setMenge(String menge) {
		this.menge = menge;
	}

	public String getSchwierigkeit() {
		return schwierigkeit;
	}

	public void setSchwierigkeit(String schwierigkeit) {
		this.schwierigkeit = schwierigkeit;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public List<RezeptZutat> getZutaten() {
		return zutaten;
	}

	public List<RezeptZubereitung> getZubereitung() {
		return zubereitung;
	}

	public List<Bild> getBilder() {
		return bilder;
	}
}
