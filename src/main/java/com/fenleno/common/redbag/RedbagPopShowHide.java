package com.fenleno.common.redbag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

/**
 * Pops up a red packet: one still under way can be opened on the receive screen, one that is over
 * only says so.
 */
public class RedbagPopShowHide {

    /**
     * The popup itself receives nothing, so it never changes the unclaimed count; the owner rereads
     * it when it shows again.
     */
    public RedbagPopShowHide(updateRedbagNumListener listener) {
    }

    public void showRedbagPop(Activity activity, ReceiveRedbagBean.RowsBean redbag, boolean over) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder pop = new AlertDialog.Builder(activity).setTitle(redbag.getName());
        if (over) {
            pop.setMessage("红包已领完").setPositiveButton("知道了", null);
        } else {
            pop.setMessage("您有一个红包待领取").setPositiveButton("去领取",
                    (dialog, which) -> activity.startActivity(new Intent(activity, ReceiveRedbagActivity.class)));
        }
        pop.show();
    }

    /** Told when the unclaimed red-packet count may have changed. */
    public interface updateRedbagNumListener {
        void updateRedbagNum();
    }
}
