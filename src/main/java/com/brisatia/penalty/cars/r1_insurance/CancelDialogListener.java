/*
 * Closes the dialog whose button was pressed; the search task passed to the constructor is never
 * stored, so the listener works the same for any dialog.
 */
package com.brisatia.penalty.cars.r1_insurance;

import android.content.DialogInterface;

// Кнопка закрытия диалогового окна при отсутствии данных
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener( Insurance.SearchTask searchTask ) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
