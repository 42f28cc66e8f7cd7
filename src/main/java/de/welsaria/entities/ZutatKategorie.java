/*
 * Groups Zutat lists by an integer category key in one replaceable HashMap; lookups read straight
 * from whichever map is currently set.
 */
package de.welsaria.entities;

import java.util.ArrayList;
import java.util.HashMap;

public class ZutatKategorie {
	private HashMap<Integer, ArrayList<Zutat>> zutatKategorie = new HashMap<Integer, ArrayList<Zutat>>();

	/**
	 * Returns null for a category that has no entry.
	 */
	public ArrayList<Zutat> getKategorie(int kategorie) {
		return getZutatKategorie().get(kategorie);
	}

	public HashMap<Integer, ArrayList<Zutat>> getZutatKategorie() {
		return zutatKategorie;
	}

	public void setZutatKategorie(HashMap<Integer, ArrayList<Zutat>> zutatKategorie) {
		this.zutatKategorie = zutatKategorie;
	}
	
}
