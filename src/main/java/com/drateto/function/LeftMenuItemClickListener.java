/*
 * Routes clicks in the fragment's left menu to the parent fragment as events. Each branch builds
 * an Intent holding an "EventChange" Bundle whose "EventType" names the target screen, and
 * delivers it by calling the parent's onActivityResult directly, with request code 0 and a result
 * code from 0 to 6 that varies by target. The branch depends first on fragment.childPage and then
 * on the clicked position; stock-specific branches pass the fragment's itemList and itemPosition.
 * Some branches also set shared AppState flags before dispatching, so the receiver sees them
 * during the call.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

class LeftMenuItemClickListener implements AdapterView.OnItemClickListener {
	final TvSelfChooseFragment fragment;

	LeftMenuItemClickListener(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {

    	// Any registered item callback is notified first, on every click, whichever page is
    	// showing.
    	if (TvSelfChooseFragment.itemCallback != null) {
    		TvSelfChooseFragment.itemCallback.onDismiss();
		}

    	// Declared once and reassigned inside each branch; only the branch taken by this click
    	// fills them.
    	Intent intent;
    	Bundle bundle;
    	Bundle extraBundle;

        // childPage picks which menu is showing; there is no branch for 4, 5 or any value above 9,
        // so on those pages a click only triggers the callback above.
        switch (fragment.childPage) {

        // 自選股
        case 0:

        	// The chosen group id is kept on the fragment and persisted under "GID_" plus the
        	// product id and unique id, so each such pair keeps its own selection; position must
        	// be within customGroupIds.
        	fragment.unusedText = fragment.customGroupIds[position];

            SqliteCacheUtility.putString(
                    fragment.activity,
                    "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId,
                    fragment.unusedText);

        	intent = new Intent();
    		bundle = new Bundle();
    		bundle.putString ("EventType", "TVSelfChoose");
    		bundle.putBoolean("isSelfChoose", true);
    		intent.putExtra  ("EventChange", bundle);
    		// The call is synchronous: the parent handles the event before this method goes on,
    		// with request code 0 and result code 1.
    		fragment.getParentFragment().onActivityResult(0, 1, intent);

        	break;

        case 1:

        	intent = new Intent();
    		bundle = new Bundle();
    		bundle.putString ("EventType", "TVFinanceList");
    		bundle.putBoolean("isFinanceList", true);
    		// The market code is taken from internationalCodes at the clicked row, so that array
    		// must have an entry for every row in this menu.
    		bundle.putString ("FinanceMarketType", fragment.internationalCodes[position]);
    		intent.putExtra  ("EventChange", bundle);
    		fragment.getParentFragment().onActivityResult(0, 1, intent);

        	break;

        case 2:

        	intent = new Intent();
    		bundle = new Bundle();
    		bundle.putString ("EventType", "TVStockOffers");
    		bundle.putBoolean("isFromStockOffer", true);
    		// tabID is fixed to "TW"; MarketType and FunctionName come from twCodes and twNames at
    		// the same index, so the two arrays must stay in the same order.
    		bundle.putString ("tabID", "TW");
			bundle.putString ("MarketType", fragment.twCodes[position]);
			bundle.putString("FunctionName", fragment.twNames[position]);
			intent.putExtra  ("EventChange", bundle);
    		fragment.getParentFragment().onActivityResult(0, 1, intent);

        	break;

        case 3:

			intent = new Intent();
			bundle = new Bundle();
			bundle.putBoolean("isToNews", true);
			bundle.putString ("EventType", "TVFinanceNewsList");
			// FunctionID and FunctionName come from newsCodes and newsNames at the same index, so
			// these parallel arrays must stay aligned.
			bundle.putString ("FunctionID", fragment.newsCodes[position]);
			bundle.putString("FunctionName", fragment.newsNames[position]);
			bundle.putBoolean("isLeftItemClick", true);
			intent.putExtra  ("EventChange", bundle);
			fragment.getParentFragment().onActivityResult(0, 1, intent);

        	break;

        case 6:

        	// Here the position picks an action for the stock at fragment.itemPosition; positions
        	// above 2 match no case and send nothing.
        	switch (position) {

        	// 個股資訊
        	case 0:

        		// Set before dispatch, so the receiver already sees isAtMain as true when
        		// onActivityResult runs.
        		AppState.isAtMain = true;

        		intent = new Intent();
        		bundle = new Bundle();
        		bundle.putString("EventType"    , "TVStockDetail");
        		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
        		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
        		bundle.putBoolean("isLeftItemClick", true);
        		intent.putExtra("EventChange", bundle);
        		fragment.getParentFragment().onActivityResult(0, 2, intent);

        		break;

        	// 技術圖
        	case 1:

        		// Clearing tvCenterItemClick lets FocusOnLayoutListener give the list focus on its
        		// next run instead of leaving it unfocusable.
        		AppState.tvCenterItemClick = false;

        		intent = new Intent();
				bundle = new Bundle();
				bundle.putString ("EventType", "TVTechDiagram");
				bundle.putBoolean("isTechDiagram", true);
				bundle.putParcelableArrayList("ItemSet", fragment.itemList);
				bundle.putInt   ("ItemPosition" , fragment.itemPosition);
				// itemList.get(itemPosition) requires a valid index; an out-of-range itemPosition
				// throws before any event is sent.
				bundle.putParcelable("stkItem" , fragment.itemList.get(fragment.itemPosition));
				intent.putExtra  ("EventChange", bundle);
				fragment.getParentFragment().onActivityResult(0, 3, intent);

				// Two events go out in order: the chart itself with result code 3, then a
				// LeftChild event asking for child page 9, the page whose clicks case 9 below
				// handles.
				intent = new Intent();
		        bundle = new Bundle();
		        bundle.putString ("EventType", "LeftChild");
		        bundle.putInt    ("ChildPage", 9);
		        bundle.putParcelableArrayList("ItemSet", fragment.itemList);
	    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
	    		bundle.putBoolean("isTechDiagram", true);
	    		bundle.putBoolean("isLeftItemClick", true);
		        intent.putExtra("EventChange", bundle);
		        fragment.getParentFragment().onActivityResult(0, 0, intent);

        		break;

        	// 加到自選股
        	case 2:

        		// Adding to a group is passed to the fragment's handler as empty message 0 instead
        		// of being sent to the parent here.
        		fragment.handler.sendEmptyMessage(0);

        		break;
        	}

        	break;

        case 7:

        	// One bundle is created up front and filled by whichever sub-case runs; sub-cases 6 to
        	// 8 replace it with a new one.
        	bundle = new Bundle();

			// Nine actions, positions 0 to 8; any other position sends nothing.
			switch (position) {

	    	// 個股資訊
	    	case 0:

	    		AppState.isAtMain = true;

	    		intent = new Intent();
    			bundle.putString("EventType"    , "TVStockDetail");
        		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
        		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
        		bundle.putBoolean("isLeftItemClick", true);
        		intent.putExtra("EventChange", bundle);
        		fragment.getParentFragment().onActivityResult(0, 2, intent);

	    		break;

	    	// 五檔報價
	    	case 1:

	    		intent = new Intent();
    			bundle.putString("EventType", "TVBestFive");
	    		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
	    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
	    		bundle.putBoolean("isLeftItemClick", true);
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 2, intent);

	    		break;

	    	// 成交明細
	    	case 2:

	    		intent = new Intent();
    			bundle.putString("EventType", "TVTransactionDetail");
	    		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
	    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
	    		bundle.putBoolean("isLeftItemClick", true);
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 2, intent);

	    		break;

	    	// 分價表
	    	case 3:

	    		intent = new Intent();
    			bundle.putString("EventType", "TVMinutePrice");
	    		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
	    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
	    		bundle.putBoolean("isLeftItemClick", true);
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 2, intent);

	    		break;

        	// 技術圖
	    	case 4:

    			AppState.tvCenterItemClick = false;

    			intent = new Intent();
				// The chart event gets its own extraBundle so the shared bundle, sent second as
				// the LeftChild event, carries only its own keys.
				extraBundle = new Bundle();
				extraBundle.putString ("EventType", "TVTechDiagram");
				extraBundle.putBoolean("isTechDiagram", true);
				extraBundle.putParcelableArrayList("ItemSet", fragment.itemList);
				extraBundle.putInt   ("ItemPosition" , fragment.itemPosition);
				intent.putExtra  ("EventChange", extraBundle);
				fragment.getParentFragment().onActivityResult(0, 3, intent);

				intent = new Intent();
		        bundle.putString ("EventType", "LeftChild");
		        bundle.putInt    ("ChildPage", 9);
		        bundle.putBoolean("isTechDiagram", true);
	    		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
	    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
		        intent.putExtra("EventChange", bundle);
		        fragment.getParentFragment().onActivityResult(0, 0, intent);

	    		break;

	    	// 比較走勢
	    	case 5:

	    		// isAtMain is cleared here, unlike the detail branches, before two events go out:
	    		// TVComplexChoose with result code 5, then TVComplexPrice with result code 4.
	    		AppState.isAtMain = false;

	    		intent = new Intent();
	    		extraBundle = new Bundle();
	    		extraBundle.putBoolean("isToComplex", true);
	    		extraBundle.putString("EventType", "TVComplexChoose");
	    		intent.putExtra("EventChange", extraBundle);
	    		fragment.getParentFragment().onActivityResult(0, 5, intent);

	    		intent = new Intent();
	    		bundle.putString ("EventType", "TVComplexPrice");
	    		bundle.putBoolean("isToComplex", true);
	    		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
	    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
	    		intent.putExtra  ("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 4, intent);

	    		break;

	    	// 個股新聞
	    	case 6:

	    		intent = new Intent();
	    		bundle = new Bundle();
	    		bundle.putBoolean("isToStocksNews", true);
	    		bundle.putString("EventType", "TVStocksNews");
	    		// Only the selected stock is sent, not the whole list, so itemPosition must index
	    		// a real entry.
	    		bundle.putParcelable("stkItem" , fragment.itemList.get(fragment.itemPosition));
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 1, intent);

	    		break;

	    	// 新增.移除國際股
	    	case 7:

	    		intent = new Intent();
	    		bundle = new Bundle();
	    		bundle.putBoolean("isFinanceListEdit", true);
	    		bundle.putString("EventType", "TVFinanceListEdit");
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 1, intent);

	    		break;

	    	// 加到自選股
	    	case 8:

	    		intent = new Intent();
	    		bundle = new Bundle();
	    		bundle.putBoolean("isAddStock", true);
	    		bundle.putString("EventType", "TVAddStock");
	    		// Gid carries the fragment's current groupId; result code 6 appears only in the
	    		// two add-stock branches.
	    		bundle.putString("Gid", fragment.groupId);
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 6, intent);

        		break;
        	}

        	break;

        case 8:

        	// A shorter action list than page 7, without best five, minute price and stock news,
        	// so positions shift: the chart is position 4 on page 7 but 2 here.
        	switch (position) {

        	// 個股資訊
        	case 0:

        		AppState.isAtMain = true;

        		intent = new Intent();
        		bundle = new Bundle();
        		bundle.putString("EventType"    , "TVStockDetail");
        		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
        		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
        		bundle.putBoolean("isLeftItemClick", true);
        		intent.putExtra("EventChange", bundle);
        		fragment.getParentFragment().onActivityResult(0, 2, intent);

        		break;

        	// 成交明細
        	case 1:

        		intent = new Intent();
        		bundle = new Bundle();
    			bundle.putString("EventType", "TVTransactionDetail");
	    		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
	    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
	    		bundle.putBoolean("isLeftItemClick", true);
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 2, intent);

	    		break;

        	// 技術圖
        	case 2:

        		AppState.tvCenterItemClick = false;

        		intent = new Intent();
				bundle = new Bundle();
				bundle.putString ("EventType", "TVTechDiagram");
				bundle.putBoolean("isTechDiagram", true);
				bundle.putParcelableArrayList("ItemSet", fragment.itemList);
				bundle.putInt   ("ItemPosition" , fragment.itemPosition);
				intent.putExtra  ("EventChange", bundle);
				fragment.getParentFragment().onActivityResult(0, 3, intent);

				intent = new Intent();
				bundle = new Bundle();
		        bundle.putString ("EventType", "LeftChild");
		        bundle.putInt    ("ChildPage", 9);
		        bundle.putBoolean("isTechDiagram", true);
	    		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
	    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
		        intent.putExtra("EventChange", bundle);
		        fragment.getParentFragment().onActivityResult(0, 0, intent);

	    		break;

        	// 比較走勢
        	case 3:

            	// As on page 7, isAtMain is cleared and the choose event (code 5) goes before the
            	// price event (code 4).
            	AppState.isAtMain = false;

        		intent = new Intent();
	    		bundle = new Bundle();
	    		bundle.putBoolean("isToComplex", true);
	    		bundle.putString("EventType", "TVComplexChoose");
	    		bundle.putBoolean("isLeftItemClick", true);
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 5, intent);

	    		intent = new Intent();
	    		bundle = new Bundle();
	    		bundle.putString ("EventType", "TVComplexPrice");
	    		bundle.putBoolean("isToComplex", true);
	    		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
	    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
	    		bundle.putBoolean("isLeftItemClick", true);
	    		intent.putExtra  ("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 4, intent);

	    		break;

            // 新增.移除國際股
	    	case 4:

	    		intent = new Intent();
	    		bundle = new Bundle();
	    		bundle.putBoolean("isFinanceListEdit", true);
	    		bundle.putString("EventType", "TVFinanceListEdit");
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 1, intent);

	    		break;

	    	// 加到自選股
	    	case 5:

	    		intent = new Intent();
	    		bundle = new Bundle();
	    		bundle.putBoolean("isAddStock", true);
	    		bundle.putString("EventType", "TVAddStock");
	    		bundle.putString("Gid", fragment.groupId);
	    		intent.putExtra("EventChange", bundle);
	    		fragment.getParentFragment().onActivityResult(0, 6, intent);

        		break;
        	}

        	break;

        // 技術圖
        case 9:

        	intent = new Intent();
    		bundle = new Bundle();
    		bundle.putBoolean("isTechDiagram", true);
    		bundle.putString ("EventType", "TVTechDiagram");
    		// The clicked row index is sent as FrequencyPos unchanged; for example, clicking the
    		// third row sends 2, so row order in this menu is what the receiver sees.
    		bundle.putInt    ("FrequencyPos", position);
    		bundle.putParcelableArrayList("ItemSet", fragment.itemList);
    		bundle.putInt   ("ItemPosition" , fragment.itemPosition);
    		bundle.putBoolean("isLeftItemClick", true);
    		intent.putExtra  ("EventChange", bundle);
    		fragment.getParentFragment().onActivityResult(0, 3, intent);

        	break;
 		}
    }
}
