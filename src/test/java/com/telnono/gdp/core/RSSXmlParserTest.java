/*
 * Feeds small RSS strings through RSSXmlParser under Robolectric and checks the entries it
 * returns: complete items in document order, summaries cleaned of a bracketed tag and markup, and
 * an empty list for null or malformed input.
 */
package com.telnono.gdp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSSXmlParserTest {

	private List parse(String xml) throws Exception {
		// Encodes the XML as UTF-8 bytes, since the parser reads from an input stream rather than
		// a string.
		return new RSSXmlParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void parsesItemsOfAFeed() throws Exception {
		List entries = parse("<rss><channel><title>Channel</title><link>http://localhost/</link>"
				+ "<item><title>First</title><description><![CDATA[[TDM] <b>Hello</b> world Continue Reading &raquo;]]></description>"
				+ "<link>http://localhost/1</link><img src=\"http://localhost/1.png\"/></item>"
				+ "<item><title>Second</title><description>[TDM H3] Plain</description></item>"
				+ "</channel></rss>");
		assertEquals(2, entries.size());
		Entry first = (Entry) entries.get(0);
		assertEquals("First", first.title);
		// The leading [TDM] tag, the HTML tags and the trailing Continue Reading text are all
		// expected to be stripped, with three dots put in their place.
		assertEquals("Hello world...", first.summary);
		assertEquals("http://localhost/1", first.link);
		assertEquals("http://localhost/1.png", first.thumbnailUrl);
		Entry second = (Entry) entries.get(1);
		// A two-word tag such as [TDM H3] is removed as well.
		assertEquals("Plain", second.summary);
	}

	@Test
	public void unfinishedLastItemIsDropped() throws Exception {
		// The second item never closes, so only the complete first item is expected.
		List entries = parse("<rss><channel><item><title>First</title></item><item><title>Second</title>");
		assertEquals(1, entries.size());
		assertEquals("First", ((Entry) entries.get(0)).title);
	}

	@Test
	public void nullOrBrokenInputGivesNoEntries() throws Exception {
		assertTrue(new RSSXmlParser().parse(null).isEmpty());
		assertTrue(parse("<rss><item><title>Broken</rss>").isEmpty());
	}
}
