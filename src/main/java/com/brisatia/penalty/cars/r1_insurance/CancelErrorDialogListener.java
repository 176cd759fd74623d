/*
 * Cancels the server-error alert when its button is pressed, ignoring the search task handed to
 * the constructor.
 */
package com.brisatia.penalty.cars.r1_insurance;

import android.content.DialogInterface;

public class CancelErrorDialogListener implements DialogInterface.OnClickListener {
    public CancelErrorDialogListener( Insurance.SearchTask searchTask ) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
