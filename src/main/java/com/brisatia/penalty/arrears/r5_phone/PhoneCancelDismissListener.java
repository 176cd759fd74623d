/*
 * Click handler that cancels its dialog, which fires any cancel listener set on it; nothing else
 * happens.
 */
package com.brisatia.penalty.arrears.r5_phone;

import android.content.DialogInterface;

public class PhoneCancelDismissListener implements DialogInterface.OnClickListener {

    public PhoneCancelDismissListener(Phone.RequestPhoneAgain task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }


}
