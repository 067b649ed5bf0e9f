package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The account menus of a TP response. A menu line is "TYPE=name,@CODE;name,@CODE;..." with TYPE
 * one of the list types below; the command of each code comes later on its own "@CODE=..." line.
 */
public class AccountMenuHelper implements Parcelable {
	public static final Creator<AccountMenuHelper> CREATOR = new AccountMenuHelperCreator();

	/** The market a menu belongs to: stocks, futures/options, overseas futures, overseas stocks, others. */
	public enum MenuStockType implements Parcelable {
		SO, FO, GO, EO, IO;

		public static final Creator<MenuStockType> CREATOR = new MenuStockTypeCreator();

		static MenuStockType of(String menuType) {
			String t = menuType.startsWith("T") ? menuType.substring(1) : menuType;
			if (t.startsWith("FO")) return FO;
			if (t.startsWith("G")) return GO;
			if (t.startsWith("E")) return EO;
			if (t.startsWith("I")) return IO;
			return SO;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(ordinal());
		}
	}

	public static class MenuItem implements Parcelable {
		public static final Creator<MenuItem> CREATOR = new MenuItemCreator();

		public MenuStockType menuStockType = MenuStockType.SO;
		public String menuType;
		public String itemName = "";
		public String itemCommand = "";
		public String itemCommandCode = "";
		public Boolean isPositionTransactionArea = false;
		public int position;

		public MenuItem(String menuType) {
			this.menuType = menuType;
			this.menuStockType = MenuStockType.of(menuType);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/** Writes in the order MenuItemCreator reads. */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(menuStockType.ordinal());
			dest.writeString(menuType);
			dest.writeString(itemName);
			dest.writeString(itemCommand);
			dest.writeString(itemCommandCode);
			dest.writeValue(isPositionTransactionArea);
			dest.writeInt(position);
		}
	}

	private static final String[] MENU_TYPES = {"TLIST", "TFOLIST", "TGLIST", "TELIST", "TILIST"};

	private ArrayList<MenuItem> items = new ArrayList<MenuItem>();

	public AccountMenuHelper() {
	}

	public AccountMenuHelper(Parcel in) {
		in.readTypedList(items, MenuItem.CREATOR);
	}

	public static boolean isMenuLine(String line) {
		for (String t : MENU_TYPES) {
			if (line.startsWith(t + "=")) return true;
		}
		return false;
	}

	public void addMenuLine(String line) {
		String type = line.substring(0, line.indexOf('='));
		String[] rows = line.substring(line.indexOf('=') + 1).split(";");
		for (int i = 0; i < rows.length; i++) {
			int comma = rows[i].indexOf(',');
			if (comma < 0) continue;
			MenuItem item = new MenuItem(type);
			item.itemName = rows[i].substring(0, comma);
			item.itemCommandCode = rows[i].substring(comma + 1);
			item.position = i;
			items.add(item);
		}
	}

	/** The item of a command code ("@CODE"). */
	public MenuItem findItem(String code) {
		for (MenuItem item : items) {
			if (item.itemCommandCode.equals(code)) return item;
		}
		return null;
	}

	public MenuItem findByCommandCode(String code) { return findItem(code); }
	public MenuItem findItemByCode(String code) { return findItem(code); }
	public MenuItem findByCode(String code) { return findItem(code); }

	public MenuItem findByName(String name) {
		for (MenuItem item : items) {
			if (item.itemName.equals(name)) return item;
		}
		return null;
	}

	public MenuItem findItemByName(String name) { return findByName(name); }
	public MenuItem findMenuItem(String name) { return findByName(name); }

	public MenuItem findItemByCommand(String command) {
		for (MenuItem item : items) {
			if (item.itemCommand.equals(command)) return item;
		}
		return null;
	}

	/** The items of one menu type, in their order; null when the response had no such menu. */
	public List<MenuItem> getMenuItems(String menuType) {
		List<MenuItem> list = new ArrayList<MenuItem>();
		for (MenuItem item : items) {
			if (item.menuType.equals(menuType)) list.add(item);
		}
		return list.isEmpty() ? null : list;
	}

	public List<MenuItem> getMenuItemsByType(String menuType) { return getMenuItems(menuType); }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(items);
	}

    // Items the login adds, and a command code bound to a menu type
    public void addItem(String menuType, MenuItem item, int position) {
        item.menuType = menuType;
        item.position = position;
        items.add(item);
    }
    public void bindCommand(String menuType, String commandCode) {
        MenuItem item = findItem(commandCode);
        if (item != null) item.menuType = menuType;
    }
}
