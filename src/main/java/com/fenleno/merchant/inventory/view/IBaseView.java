/*
 * Screen operations that presenters call: start activities, toggle a loading indicator, show
 * toasts.
 */
package com.fenleno.merchant.inventory.view;

import android.content.Intent;

public interface IBaseView {

    void startActivity(Intent intent);

    void showLoadingState();

    void hideLoadingState();

    void showToast(String msg);
}
