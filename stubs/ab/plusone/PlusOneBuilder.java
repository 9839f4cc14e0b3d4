// Stand-in for the maker's ab.plusone.PlusOneBuilder (not served by any registry): it makes the
// stand-in +1 button.
package ab.plusone;

import android.content.Context;

import com.google.android.gms.plus.PlusOneButton;

public class PlusOneBuilder {

    private final Context context;

    public PlusOneBuilder(Context context) {
        this.context = context;
    }

    public PlusOneButton build() {
        return new PlusOneButton(context);
    }
}
