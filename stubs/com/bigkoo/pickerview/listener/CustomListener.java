// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), which Maven Central does not serve.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Sets up a picker's own layout once it is inflated.
 */
public interface CustomListener {

    void customLayout(View v);
}
