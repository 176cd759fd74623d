package com.brisatia.penalty.cars.r2_technical_inspection;

// Кнопка закрытия диалогового окна при ошибке сервера; closes the dialog like OkDialogClickListener.
public class ErrorDialogClickListener extends OkDialogClickListener {

    public ErrorDialogClickListener( Tech_Inspection_main.InspectionFetchTask fetchTask ) {
        super(fetchTask);
    }
}
