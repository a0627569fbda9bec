package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The container an ad dialog's subclass builds its body in.
 */
public class RootContainer extends RelativeLayout {

    public RootContainer(Context context) {
        super(context);
    }
}
