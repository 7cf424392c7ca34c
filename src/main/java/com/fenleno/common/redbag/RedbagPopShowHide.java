package com.fenleno.common.redbag;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;

/**
 * Pops up a red packet: one still under way can be received here, one that is over only says so.
 */
public class RedbagPopShowHide {
    private final updateRedbagNumListener listener;
    private Activity host;

    /** The listener is told once the popup's receive request has ended, received or failed. */
    public RedbagPopShowHide(updateRedbagNumListener listener) {
        this.listener = listener;
    }

    public void showRedbagPop(Activity activity, ReceiveRedbagBean.RowsBean redbag, boolean over) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        host = activity;
        AlertDialog.Builder pop = new AlertDialog.Builder(activity).setTitle(redbag.getName());
        if (over) {
            pop.setMessage("红包已领完").setPositiveButton("知道了", null);
        } else {
            pop.setMessage("您有一个红包待领取").setPositiveButton("领取", (dialog, which) -> receive(redbag));
        }
        pop.show();
    }

    private void receive(ReceiveRedbagBean.RowsBean redbag) {
        ApiClient.getInstance(CommonApiService.class).receiveRedbag(redbag.getId())
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        listener.updateRedbagNum();
                    }

                    @Override
                    public void error(String msg) {
                        if (host != null && !host.isFinishing()) {
                            Toast.makeText(host, "红包领取失败", Toast.LENGTH_SHORT).show();
                        }
                        listener.updateRedbagNum();
                    }
                });
    }

    /** Told when the unclaimed red-packet count may have changed. */
    public interface updateRedbagNumListener {
        void updateRedbagNum();
    }
}
