// Stand-in for the maker's ab.plusone.PlusOneManager (not served by any registry; Google+ is gone):
// it puts the +1 button into a menu item; a click opens the app's page for a result under
// REQUEST_CODE, and handleActivityResult tells when that request came back with RESULT_OK.
package ab.plusone;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.plus.PlusOneButton;

public class PlusOneManager {

    /** Apart from the app's own request codes (1, 2 and 21231). */
    static final int REQUEST_CODE = 31;

    private final PlusOneButton button;
    private final String url;

    public PlusOneManager(PlusOneButton button, String url, SharedPreferences preferences) {
        this.button = button;
        this.url = url;
    }

    /** Shows the button as the item's action view; its click starts the +1 request from the activity. */
    public void add(final Activity activity, MenuItem item) {
        detach();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), REQUEST_CODE);
            }
        });
        item.setActionView(button);
    }

    public boolean handleActivityResult(int requestCode, int resultCode) {
        return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK;
    }

    /** Lets go of the activity and of the menu the button was put in. */
    public void destroy() {
        button.setOnClickListener(null);
        detach();
    }

    private void detach() {
        if (button.getParent() instanceof ViewGroup) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
    }
}
