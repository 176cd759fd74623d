/*
 * Dialog button handler that cancels the dialog it belongs to, and ErrorDialogClickListener
 * inherits this unchanged for server-error dialogs.
 */
package com.brisatia.penalty.cars.r2_technical_inspection;

import android.content.DialogInterface;

// Кнопка закрытия диалогового окна при отсутствии данных
public class OkDialogClickListener implements DialogInterface.OnClickListener {
    public OkDialogClickListener( Tech_Inspection_main.InspectionFetchTask fetchTask ) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
