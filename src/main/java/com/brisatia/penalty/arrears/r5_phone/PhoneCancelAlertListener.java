/*
 * Dialog button listener for the repeated phone request; a click cancels the dialog and then
 * returns with no further work.
 */
package com.brisatia.penalty.arrears.r5_phone;

import android.content.DialogInterface;

public class PhoneCancelAlertListener implements DialogInterface.OnClickListener {

    public PhoneCancelAlertListener(Phone.RequestPhoneAgain task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        return;
    }

}
