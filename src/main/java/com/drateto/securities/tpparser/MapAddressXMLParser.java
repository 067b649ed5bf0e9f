package com.drateto.securities.tpparser;

import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.InputSource;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Loads the broker's branch list (據點) from an XML address in the background and hands the
 * branches to a BranchListener. BranchLoadTask reads the file; ESUN's Row format goes through
 * parseProduction.
 */
public class MapAddressXMLParser {

	public enum BranchType {
		BRANCH
	}

	/**
	 * One branch as the XML gives it.
	 */
	public static class Branch implements Parcelable {
		public String id;
		public String name;
		public String address;
		public String tel;
		public String englishName;
		public String englishAddress;
		public String latitude;
		public String longitude;
		public String areaNo;
		public String areaName;
		public String zoneGroupCode;
		public String branchId;
		public String branchName;
		public BranchType type;

		public static final Parcelable.Creator<Branch> CREATOR = new BranchCreator(null);

		public Branch() {
		}

		public Branch(Parcel source) {
			id = source.readString();
			name = source.readString();
			address = source.readString();
			tel = source.readString();
			englishName = source.readString();
			englishAddress = source.readString();
			latitude = source.readString();
			longitude = source.readString();
			areaNo = source.readString();
			areaName = source.readString();
			zoneGroupCode = source.readString();
			branchId = source.readString();
			branchName = source.readString();
			int t = source.readInt();
			type = t < 0 ? null : BranchType.values()[t];
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(name);
			dest.writeString(address);
			dest.writeString(tel);
			dest.writeString(englishName);
			dest.writeString(englishAddress);
			dest.writeString(latitude);
			dest.writeString(longitude);
			dest.writeString(areaNo);
			dest.writeString(areaName);
			dest.writeString(zoneGroupCode);
			dest.writeString(branchId);
			dest.writeString(branchName);
			dest.writeInt(type == null ? -1 : type.ordinal());
		}
	}

	private final String address;
	final BranchType branchType;
	BranchListener listener;

	public MapAddressXMLParser(String address, BranchType type) {
		this.address = address;
		this.branchType = type;
	}

	/**
	 * Starts loading; the listener gets the list on the main thread, an empty one on failure.
	 */
	public void parse(BranchListener listener) {
		this.listener = listener;
		new BranchLoadTask(this, address).execute();
	}

	/**
	 * Reads the Row elements of the production format.
	 */
	List<Branch> parseProduction(InputSource source) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser saxParser = factory.newSAXParser();
		BranchXmlHandler handler = new BranchXmlHandler(this);
		saxParser.parse(source, handler);
		List<Branch> result = handler.getBranches();
		return result != null ? result : new ArrayList<Branch>();
	}
}
