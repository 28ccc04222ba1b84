/*
 * Carries app version check data: latest version, level, description, download location, region
 * data version, a force upgrade value, and a car version with its file. Every field is a private
 * String. Each getter and setter reads or writes its field directly, with no checks or
 * conversions, so a null or malformed value passes through unchanged.
 */
package com.bridevio.iboss.entity;

public class VersionData{

	private String latest_version;
	private String level;
	private String description;
	private String download;
	private String region_data_version;
	/**
	 * Kept as a String, so callers decide how to read it as yes or no.
	 */
	private String force_upgrade;
	/**
	 * car_version and car_file form a second version and file pair, kept apart from latest_version
	 * and download.
	 */
	private String car_version;
	private String car_file;
	

	public String getLatest_version() {
		return latest_version;
	}

	public void setLatest_version(String latest_version) {
		this.latest_version = latest_version;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public String getRegion_data_version() {
		return region_data_version;
	}

	public void setRegion_data_version(String region_data_version) {
		this.region_data_version = region_data_version;
	}

	public String getForce_upgrade() {
		return force_upgrade;
	}

	public void setForce_upgrade(String force_upgrade) {
		this.force_upgrade = force_upgrade;
	}


	public String getCar_version() {
		return car_version;
	}

	public void setCar_version(String car_version) {
		this.car_version = car_version;
	}

	public String getCar_file() {
		return car_file;
	}

	public void setCar_file(String car_file) {
		this.car_file = car_file;
	}

}
