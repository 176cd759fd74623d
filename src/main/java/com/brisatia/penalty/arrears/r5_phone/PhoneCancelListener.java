/*
 * Dialog button listener for the phone request that only cancels the dialog when pressed.
 */
package com.brisatia.penalty.arrears.r5_phone;

import android.content.DialogInterface;

public class PhoneCancelListener implements DialogInterface.OnClickListener {

    public PhoneCancelListener(Phone.RequestPhone task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
