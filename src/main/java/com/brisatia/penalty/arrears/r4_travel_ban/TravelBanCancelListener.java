/*
 * Dialog button listener whose click only cancels the dialog, which also runs any cancel listener
 * set on it.
 */
package com.brisatia.penalty.arrears.r4_travel_ban;

import android.content.DialogInterface;

public class TravelBanCancelListener implements DialogInterface.OnClickListener {

    public TravelBanCancelListener(P104_TravelBan.TravelBanSearchTask task) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

}
