/*
 * Holds one parsed feed item as plain public fields, filled either by the full constructor or
 * field by field after the empty one.
 */
package com.telnono.gdp.core;

import java.io.Serializable;
import java.util.Date;

public class Entry implements Serializable {
	public String title;
	public String summary;
	public String link;
	public Date date;
	private int mData;
	public String thumbnailUrl;

	public Entry(String title, String summary, String link,Date date, String thumbnailUrl) {
		this.title = title;
		this.summary = summary;
		this.link = link;
		this.date = date;
		this.thumbnailUrl = thumbnailUrl;
	}

	public Entry() {
	}

	/**
	 * Joins title, summary, link and thumbnail with " | "; the date is left out, and null fields
	 * print as "null".
	 */
	public String toString(){
		return title + " | " + summary + " | " + link + " | " + thumbnailUrl;
	}
}
