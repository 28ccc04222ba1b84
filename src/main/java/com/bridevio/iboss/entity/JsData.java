/*
 * Holds app, platform, version, location, token, upload and channel values as plain strings; none
 * is initialised, so each stays null until assigned.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

public class JsData implements Serializable {
	public String api_version;
	public String app_name;
	public String app_platform;
	public String app_version;
	public String  app_versiont;
	public String  lat;
	public String  lng;
	public String operator_status;
	public String  path;
	public String  token;
	public String  token_type;
	public String upload_auth;
	public String __utm_channel;
	public String  __utm_source;
}
