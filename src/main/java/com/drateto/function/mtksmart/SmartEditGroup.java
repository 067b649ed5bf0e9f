package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.function.R;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.TouchInterceptorListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Edits the user's own smart-screen groups (SMART_EDIT_CONDITION_GROUP): the groups stored under
 * SmartGroupData.selfChooseGroupKey as "label:name@label:name" are listed, can be dragged into a new
 * order, checked and deleted (confirm), and the order is saved on leaving (save).
 */
public class SmartEditGroup extends BaseFragment {
    static final String TAG = SmartEditGroup.class.getSimpleName();
    static final boolean DEBUG = false;

    /** One stored group: its label and a running id that keys its check state. */
    public static class EditItem {
        final SmartEditGroup group;
        String label;
        int id;

        EditItem(SmartEditGroup group) {
            this.group = group;
        }

        EditItem(SmartEditGroup group, Parcel source) {
            this.group = group;
            this.label = source.readString();
            this.id = source.readInt();
        }
    }

    ArrayList<EditItem> items = new ArrayList<EditItem>();
    /** The second field of each stored entry, by label. */
    HashMap<String, String> nameMap = new HashMap<String, String>();
    /** Check state by item id (as a string). */
    Bundle checkedStates;
    boolean changed = false;
    Handler handler = new Handler(new EditGroupHandler(this));
    EditItemAdapter adapter;
    Button deleteButton;
    int deleteWidth;
    int nameWidth;
    int scrollPosition = 0;
    int scrollOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkedStates = savedInstanceState == null ? new Bundle() : savedInstanceState.getBundle("CheckedStates");
        int screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        deleteWidth = screenWidth * 15 / 100;
        nameWidth = screenWidth - deleteWidth * 2;
        loadItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("CheckedStates", checkedStates);
    }

    /** Reads the stored groups; an entry without ':' has an empty name. */
    private void loadItems() {
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        String stored = preferences.getString(SmartGroupData.selfChooseGroupKey, "");
        items.clear();
        nameMap.clear();
        if (stored == null || stored.isEmpty()) {
            return;
        }
        String[] entries = stored.split("@");
        for (int i = 0; i < entries.length; i++) {
            String[] fields = entries[i].split(":", 2);
            EditItem item = new EditItem(this);
            item.label = fields[0];
            item.id = i;
            items.add(item);
            nameMap.put(fields[0], fields.length > 1 ? fields[1] : "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.smart_edit_group, container, false);
        TouchInterceptorListView listView = (TouchInterceptorListView) rootView.findViewById(R.id.smart_edit_list);
        adapter = new EditItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setSelectionFromTop(scrollPosition, scrollOffset);
        listView.setOnScrollListener(new ScrollPositionListener(this));
        listView.setDragListener(new ItemMoveListener(this));
        listView.setDropListener(new ListChangeListener(this));
        deleteButton = (Button) rootView.findViewById(R.id.smart_edit_delete);
        deleteButton.setOnClickListener(new SortConfirmClickListener(this));
        rootView.findViewById(R.id.smart_edit_save).setOnClickListener(new SaveSortClickListener(this));
        handler.sendEmptyMessage(1);
        return rootView;
    }
}
