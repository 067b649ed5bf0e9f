/*
 * Plain value object for one entry: several strings, an enabled flag, an int level and an optional
 * url. The constructors fill the fields through setters, most of them private, so only url and
 * level can change after construction.
 */
package com.drateto.securities.object;

public class ItemInfo {
	private String url;
	private boolean enabled;
	private String title;
	private String code;
	private String name;
	private String description;
	private int level;

	public ItemInfo(String title, String name, String code, String description, boolean enabled, int level) {
		setName(title);
		setTitle(name);
		setCode(code);
		setDescription(description);
		setEnabled(enabled);
		setLevel(level);
	}

	/**
	 * Chains to the six-argument constructor and then sets url. An object built through the other
	 * constructor keeps url as null.
	 */
	public ItemInfo(String title, String name, String url, String code, String description, boolean enabled, int level) {
		this(title, name, code, description, enabled, level);
		setUrl(url);
	}


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Enabled, title, code, name and description have private setters, so the values given to the
	 * constructor are final in practice.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	private void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getTitle() {
		return title;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	private void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	private void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	private void setDescription(String description) {
		this.description = description;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
