/*
 * Loads branch records in the background and hands the list to the parser's listener on the UI
 * thread. The records come from a URL or, when no URL could be built, from cacheFile. One product
 * id uses parser.parseProduction; every other id walks Table1 elements with DOM and maps known
 * child tags onto a new Branch. Errors never reach the caller: they are logged, and whatever was
 * collected so far is still delivered.
 */
package com.drateto.securities.tpparser;

import android.os.AsyncTask;

import com.drateto.securities.object.ACCInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BranchLoadTask extends AsyncTask<Object, Void, Object> {

	/**
	 * Supplies branchType, the listener and parseProduction.
	 */
	final MapAddressXMLParser parser;

	/**
	 * Starts empty and is always returned, so after a failure partway through, the listener gets a
	 * partial or empty list.
	 */
	List<MapAddressXMLParser.Branch> branches = new ArrayList<MapAddressXMLParser.Branch>();

	/**
	 * Read from only when url is null.
	 */
	File cacheFile;
	
	URL url;
	
	/**
	 * A malformed URL string is only logged. That leaves url null, so doInBackground reads
	 * cacheFile instead.
	 */
	public BranchLoadTask(MapAddressXMLParser p, String url) {
		parser = p;
		try {
			this.url = new URL(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on an AsyncTask worker thread; its return value becomes the argument of onPostExecute.
	 */
	@Override
    protected Object doInBackground(Object[] p) {
    	try {
			InputSource source;
			if (url != null) {
				source = new InputSource(url.openStream());				
			} else {
				FileInputStream stream = new FileInputStream(cacheFile);				
				source = new InputSource(stream);
			}
			// Tells the XML parser to read the bytes as UTF-8.
			source.setEncoding("UTF-8");
			// The list built by parseProduction replaces the field entirely for this product id.
			if(ACCInfo.getInstance().getTpProdId().equals("ESUN")){
				branches = parser.parseProduction(source);
			}else{
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
				Document doc = dBuilder.parse(source);
				// Merges adjacent text nodes and drops empty ones before the children are walked.
				doc.getDocumentElement().normalize();
				NodeList nlist = doc.getElementsByTagName("Table1");
				Element e;
				MapAddressXMLParser.Branch building;
				for (int count = 0; count < nlist.getLength(); count++) {
					e = (Element) nlist.item(count);
					building = new MapAddressXMLParser.Branch();
					// A Table1 element with no children is skipped and never added.
					if (e.hasChildNodes()) {
						Node child = e.getFirstChild();
						// Only direct children are visited. Unknown tags and text nodes are
						// ignored, and a repeated tag overwrites the earlier value.
						while (child != null) {
							if (child.getNodeName().equals("code")) {
								building.id = child.getTextContent().trim();
							} else if (child.getNodeName().equals("name")) {
								building.name = child.getTextContent().trim();
							} else if (child.getNodeName().equals("address")) {
								building.address = child.getTextContent().trim();
							} else if (child.getNodeName().equals("tel")) {
								building.tel = child.getTextContent().trim();
							} else if (child.getNodeName().equals("ename")) {
								building.englishName = child.getTextContent().trim();
							} else if (child.getNodeName().equals("eaddress")) {
								building.englishAddress = child.getTextContent().trim();
							} else if (child.getNodeName().equals("gmapval1")) {
								// Coordinates stay as trimmed strings; nothing here parses them as
								// numbers.
								building.latitude = child.getTextContent().trim();

							} else if (child.getNodeName().equals("gmapval2")) {
								building.longitude = child.getTextContent().trim();
							} else if (child.getNodeName().equals("areano")) {
								building.areaNo = child.getTextContent().trim();
							} else if (child.getNodeName().equals("areanm")) {
								building.areaName = child.getTextContent().trim();
							}
							child = child.getNextSibling();
						}

						// Every row gets the parser's current branchType.
						building.type = parser.branchType;
						branches.add(building);
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on success and after every caught exception alike.
		return branches;
    }

	/**
	 * Runs on the UI thread. If the listener is null, the result is dropped. The cast holds
	 * because doInBackground only ever returns the branches list.
	 */
	@Override
	protected void onPostExecute(Object p) {
		super.onPostExecute(p);
		if (parser.listener != null) {
			parser.listener.onBranchesLoaded((List<MapAddressXMLParser.Branch>) p);
		}
	}
}
