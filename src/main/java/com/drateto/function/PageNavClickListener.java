/*
 * Builds the paging menu for the result screen's right action-bar button from the current page and
 * the page count, then opens it through the fragment's showMenuDialog.
 */
package com.drateto.function;

import android.view.View;

class PageNavClickListener implements View.OnClickListener
{
    final RiskHedgingResultFragment fragment;

    PageNavClickListener(RiskHedgingResultFragment ref)
    {
        fragment = ref;
    }

    @Override
    public void onClick(View v)
    {
        String menuItems = "";
        String actions = "";
        // Previous is offered unless the page is 1 or past the last page. Next is offered when the
        // page is at least 1 and is not the last. Reload is always offered.
        if (fragment.currentPage > fragment.totalPages || fragment.currentPage == 1) {
            
        } else {
            menuItems += "";
            actions += "previous";
        }

        if (fragment.currentPage >= 1 && fragment.currentPage != fragment.totalPages) {
            if (menuItems.equals(""))
            {
                menuItems += "";
                actions += "next";
            }
            else
            {
                menuItems += "";
                actions += ",next";
            }
        }
        if (menuItems.equals("")) {
            menuItems += "";
            actions += "reload";
        } else {
            menuItems += "";
            actions += ",reload";
        }
        // The action keys keep the menu's order so that PageActionClickListener can match a tapped
        // index to its key. Example: page 2 of 5 gives previous,next,reload.
        final String[] menuActions = actions.split(",");
        fragment.showMenuDialog(fragment.activity, menuItems.split(","), "", new PageActionClickListener(this, menuActions));
    }
}
