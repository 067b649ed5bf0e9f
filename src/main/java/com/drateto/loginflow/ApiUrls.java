/*
 * Holds the fixed endpoint paths, table-name lists and base query shared by the login flow;
 * buildBaseUrl starts every request URL.
 */
package com.drateto.loginflow;

public class ApiUrls {

	public static String baseUrl = "http://203.0.113.10:8082";
	public static String mariaPath = "/GetMaria";
	public static String fileParamsPath = "/GetFileAndParams";
	public static String wavPath = "/GetWav";
	public static String userIdPath = "/GetUserId";
	public static String platformName = "ANDROID";
	public static String deviceName = "PHONE";
	/**
	 * WebResourceUpdater walks mainTables first and then optionTables, each in this order.
	 */
	public static String[] mainTables = { "Main", "POW00EST", "OTC00EST",
					"soundmap" };
	public static String[] optionTables = { "ALERT", "BASIC", "LST", "MENU", };

	/**
	 * Returns a StringBuilder ending in the hid parameter, so callers can keep appending
	 * &name=value pairs. pid, name, ver and hid pass through encodeParam, while platform and
	 * device do not.
	 */
	public static StringBuilder buildBaseUrl(String path,FlowSettings settings) {

		StringBuilder building = new StringBuilder();

		building.append(baseUrl).append(path);
		building.append("?pid=").append(LoginFlowUtil.encodeParam(settings.pid));
		building.append("&name=").append(LoginFlowUtil.encodeParam(settings.name));
		building.append("&ver=").append(LoginFlowUtil.encodeParam(settings.version));
		building.append("&platform=").append(platformName);
		building.append("&device=").append(deviceName);
		building.append("&hid=").append(LoginFlowUtil.encodeParam(settings.hid));

		return building;
	}
}
