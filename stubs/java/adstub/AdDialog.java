// Part of the ad SDK stand-ins (ad services are not rebuilt): the one plain Dialog that each of
// them opens as its ad, with a button that names the network.
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

public class AdDialog {
    /** Opening the dialog runs shown, a click on its button clicked, its dismissal closed. */
    public static void show(Activity activity, String network, Runnable shown, Runnable clicked, Runnable closed) {
        Dialog dialog = new Dialog(activity);
        Button button = new Button(activity);
        button.setText(network);
        button.setOnClickListener(v -> clicked.run());
        dialog.setContentView(button);
        dialog.setOnShowListener(d -> shown.run());
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
