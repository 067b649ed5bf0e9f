/*
 * Performs RankingFrame's UI changes on its handler's thread, chosen by the message's what value.
 * Message 0 installs a parsed ItemSection, 1 empties the list, 2 shows the progress bar and 3
 * hides it. Any other value is left unhandled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.object.ItemSection;

class RankingMessageHandler implements Handler.Callback {
	final RankingFrame owner;

	RankingMessageHandler(RankingFrame owner) {
		this.owner = owner;
	}
	@Override
	public boolean handleMessage(Message msg) {
                        switch (msg.what) {
                                case 0: {
                                        // Queues the progress-bar hide rather than doing it
                                        // directly, so it runs after this message finishes.
                                        owner.handler.sendEmptyMessage(3);

                                        owner.data = (ItemSection) msg.obj;
                                        // A new adapter is built and set, so the list rebinds from
                                        // scratch against the new section.
                                        owner.adapter = new RankingAdapter(owner);
                                        owner.listView.setAdapter(owner.adapter);
                                        owner.adapter.notifyDataSetChanged();
                                        return true;
                                }
                                case 1: {
                                        // Zeroing rowCount makes RankingAdapter report no rows
                                        // while the section object is kept.
                                        owner.data.rowCount = 0;
                                        owner.adapter.notifyDataSetChanged();
                                        return true;
                                }
                                case 2: {
                                        owner.progressBar.setVisibility(View.VISIBLE);
                                        return true;
                                }
                                case 3: {
                                        owner.progressBar.setVisibility(View.GONE);
                                        return true;
                                }
                                default:
                                        break;
                        }
                        return false;
	}
}
