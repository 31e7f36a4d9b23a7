// QMUI's display helper under the shrunk name DatiActivity calls: dp to px.
package g.d.a.p;

import android.content.Context;

public class e_2 {

    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
