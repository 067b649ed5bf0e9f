package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

class OptionSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final OptionOrderFragment3 owner;

	OptionSeekBarListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser)
	{
		// Only user drags attach the adjuster to the price field. Changes to progress made in code
		// are ignored.
		if (fromUser)
		{
			owner.priceSeekBar.updatePriceText((EditText) owner.rootView.findViewById(TradeViewIds.ET_Price));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// On release, the current text is pushed into the adjuster before the field is refreshed.
		owner.priceSeekBar.setProgressByPrice(owner.priceInput.getText()
				.toString());
		owner.updatePriceBar();
	}

}
