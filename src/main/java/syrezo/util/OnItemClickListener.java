/*
 * Callback for a tapped row, given the tapped view and the row's adapter position.
 */
package syrezo.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int pos);
}
