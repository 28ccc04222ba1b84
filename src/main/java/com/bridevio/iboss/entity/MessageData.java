/*
 * Holds one message category's summary: title, id, name, newest message time and content, and an
 * unread count, behind getters and setters.
 */
package com.bridevio.iboss.entity;

public class MessageData {
	private String species_title;
	private String newest_time;
	private String newest_content;
	private String species_id;
	private String species_name;
	/**
	 * An int, so it reads 0 until set, while the string fields read null.
	 */
	private int unread_count;

	public String getSpecies_title() {
		return species_title;
	}

	public void setSpecies_title(String species_title) {
		this.species_title = species_title;
	}

	public String getNewest_time() {
		return newest_time;
	}

	public void setNewest_time(String newest_time) {
		this.newest_time = newest_time;
	}

	public String getNewest_content() {
		return newest_content;
	}

	public void setNewest_content(String newest_content) {
		this.newest_content = newest_content;
	}

	public String getSpecies_id() {
		return species_id;
	}

	public void setSpecies_id(String species_id) {
		this.species_id = species_id;
	}

	public String getSpecies_name() {
		return species_name;
	}

	public void setSpecies_name(String species_name) {
		this.species_name = species_name;
	}

	/**
	 * Returned as stored; setUnread_count accepts any int value.
	 */
	public int getUnread_count() {
		return unread_count;
	}

	public void setUnread_count(int unread_count) {
		this.unread_count = unread_count;
	}

}
