/*
 * Callback for a tapped row, giving its view, adapter position and two strings.
 */
package com.bradelio.markit.adpater;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, String str, String str1);
}
