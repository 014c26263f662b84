/* Stand-in for androidx.viewbinding (not served): the one-method ViewBinding interface. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
