/*
 * Opens a birthday date picker preset to yesterday, or to the date in the
 * GCCA_MSG_BIRTHDAY_DEFAULT message when that text is long enough. isROC_CA_BIRTHDAY chooses
 * between an ROC-year picker that reports to RocBirthdayPickedListener and a Gregorian one that
 * reports to BirthdayPickedListener.
 */
package com.drateto.securities.certificate;

import android.view.View;

import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class BirthdayPickerClickListener implements
        View.OnClickListener {

    final CertificateFlow2 owner;

    /**
     * Instantiates a new Birthday picker click listener.
     *
     * @param owner the owner
     */
    BirthdayPickerClickListener(CertificateFlow2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.accInfo.isROC_CA_BIRTHDAY) {
            // 使用前一天的日期為生日預設值（民國年）
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);

            // Subtracting 1911 turns the Gregorian year into an ROC year, matching the
            // seven-character YYYMMDD default parsed below.
            int year = calendar.get(Calendar.YEAR) - 1911;
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            String birthdayString = owner.accInfo
                    .getMessage("GCCA_MSG_BIRTHDAY_DEFAULT");
            // Shorter message text keeps yesterday. Otherwise characters 0-2 are the year, 3-4 the
            // month and 5-6 the day, and the month is lowered by one to the zero-based index
            // Calendar.MONTH also uses, so month digits 12 become 11. Non-digit characters make
            // parseInt throw NumberFormatException.
            if (birthdayString.length() >= 7) {
                year = Integer.parseInt(birthdayString.substring(0,
                        3));
                month = Integer.parseInt(birthdayString.substring(3, 5)) - 1;
                day = Integer.parseInt(birthdayString.substring(5, 7));
            }

            new CustomDatePickerDialog(owner.host.getActivity(),
                    new RocBirthdayPickedListener(this), year, month, day).show();
        } else {

            // 使用前一天的日期為生日預設值
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            String birthdayString = owner.accInfo
                    .getMessage("GCCA_MSG_BIRTHDAY_DEFAULT");
            // Same parsing for an eight-character YYYYMMDD default: year from characters 0-3,
            // month from 4-5 minus one, day from 6-7.
            if (birthdayString.length() >= 8) {
                year = Integer.parseInt(birthdayString.substring(0,
                        4));
                month = Integer.parseInt(birthdayString.substring(4, 6)) - 1;
                day = Integer.parseInt(birthdayString.substring(6, 8));
            }

            new CustomDatePickerDialog(owner.host.getActivity(),
                    new BirthdayPickedListener(this), year, month, day).show();

        }
    }

}
