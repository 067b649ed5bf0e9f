/*
 * A SAX handler that turns each Row element into a Branch, using attributes only. A new list is
 * started in startDocument. startElement creates the current Branch from the attribute set chosen
 * by the parser's branchType, and endElement stamps the type and appends it. Call getBranches
 * after parsing finishes.
 */
package com.drateto.securities.tpparser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class BranchXmlHandler extends DefaultHandler {

	final MapAddressXMLParser parser;

	public BranchXmlHandler(MapAddressXMLParser p) {
		parser = p;
	}

	/**
	 * Recreated in startDocument, so it is null before parsing starts and is reset for each
	 * document.
	 */
	private List<MapAddressXMLParser.Branch> branches;

	/**
	 * The Row being built; it is null between rows.
	 */
	private MapAddressXMLParser.Branch current;

	public List<MapAddressXMLParser.Branch> getBranches() {
		return branches;
	}

	@Override
	public void startDocument() {
		branches = new ArrayList<MapAddressXMLParser.Branch>();
	}

	/**
	 * Text content is ignored, because all values come from Row attributes.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Row is matched without regard to case.
		if ("Row".equalsIgnoreCase(localName)) {
			current = new MapAddressXMLParser.Branch();
			// Non-BRANCH types read the full department attribute set. BRANCH rows carry only bid
			// and bnm, and absent attributes come back null.
			if (parser.branchType != MapAddressXMLParser.BranchType.BRANCH) {
				current.id = attributes.getValue("EdeptId");
				current.name = attributes.getValue("EDept");
				current.address = attributes.getValue("EDeptAddress");
				current.tel = attributes.getValue("Tel");
				current.englishName = attributes.getValue("EDeptEnglish");
				current.englishAddress = attributes.getValue("EDeptAddressEnglish");
				current.latitude = attributes.getValue("Latitude");
				current.longitude = attributes.getValue("Longitude");
				current.zoneGroupCode = attributes.getValue("ZoneGroupCode");
			} else {
				current.branchId = attributes.getValue("bid");
				current.branchName = attributes.getValue("bnm");
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("Row".equalsIgnoreCase(localName)) {
			// A Row end with no open row adds nothing. Clearing current afterwards keeps a stray
			// end tag from adding the same Branch twice.
			if (current != null) {
				current.type = parser.branchType;
				branches.add(current);
				current = null;
			}
		}
	}
}
