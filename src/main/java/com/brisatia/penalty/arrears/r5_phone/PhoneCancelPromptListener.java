/*
 * Cancels the dialog whose button was pressed, which also runs any cancel listener the dialog has.
 */
package com.brisatia.penalty.arrears.r5_phone;

import android.content.DialogInterface;

public class PhoneCancelPromptListener implements DialogInterface.OnClickListener {

    public PhoneCancelPromptListener(Phone.RequestPhone task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
