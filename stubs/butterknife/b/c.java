// ButterKnife's view lookup under the shrunk name the *_ViewBinding classes call; hands on to butterknife-runtime.
package butterknife.b;

import android.view.View;

import butterknife.internal.Utils;

public class c {

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
