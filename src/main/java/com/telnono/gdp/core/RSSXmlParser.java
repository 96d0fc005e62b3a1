/*
 * Turns an RSS stream into Entry objects with an XML pull parser. parse positions the parser on
 * the first tag and hands it to readFeed, which walks events to the end of the document. Each item
 * start tag opens a new Entry, its title, description, link and img child tags fill it, and the
 * item end tag adds it to the list.
 */
package com.telnono.gdp.core;

import android.text.Html;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RSSXmlParser {

	public RSSXmlParser() {
	}

	public List parse(InputStream in) throws XmlPullParserException,
			IOException {
		List entries = new ArrayList();
		// A null stream gives an empty list; otherwise the finally block closes the stream.
		if (in != null) {
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES,
						false);
				parser.setInput(in, null);
				parser.nextTag();
				entries.addAll(readFeed(parser));
			}catch(Exception Ex){
				Log.e("RSSXmlParser", Ex.toString());
			}finally {
				in.close();
			}
		}
		return entries;
	}

	private List readFeed(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		List entries = new ArrayList();
		Entry entry = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch(eventType){
			case XmlPullParser.START_DOCUMENT:
				entries = new ArrayList();
				break;
			case XmlPullParser.START_TAG:{
				String name = parser.getName();

				if (name.equalsIgnoreCase("item")) {
					entry = new Entry();
					break;
				}

				// entry stays null until the first item, so channel-level title, description and
				// link tags are skipped.
				if (entry != null) {
					if (name.equalsIgnoreCase("title"))
						entry.title = parser.nextText();
					else if (name.equalsIgnoreCase("description")){
						String textTemp = parser.nextText();
						// These removals must run before Html.fromHtml, because the "&raquo;"
						// match only works while the entity is still encoded.
						textTemp = textTemp.replace("[TDM] ", "");
						textTemp = textTemp.replace("[TDM H3] ", "");
						// E.g. "[TDM] Sale today Continue Reading &raquo;" becomes "Sale today..."
						// before the markup is turned into plain text.
						textTemp = textTemp.replace(" Continue Reading &raquo;","...");
						
						entry.summary = Html.fromHtml(textTemp).toString();
					}
					else if (name.equalsIgnoreCase("link"))
						entry.link = parser.nextText();
					else if (name.equalsIgnoreCase("img"))
						entry.thumbnailUrl = parser.getAttributeValue(null,
								"src");
				}
				break;
			}
			case XmlPullParser.END_TAG:
				
				String name = parser.getName();
				if (name.equalsIgnoreCase("item") && entry != null) {
					entries.add(entry);
					break;
				}
				break;
			}
			eventType = parser.next();
		}
		return entries;
	}
}
