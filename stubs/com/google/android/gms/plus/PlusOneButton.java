// Stand-in for Google+'s com.google.android.gms.plus.PlusOneButton (not served by any registry; the
// service is gone): a plain button with the word "+1". ab.plusone.PlusOneManager gives it its action.
package com.google.android.gms.plus;

import android.content.Context;
import android.widget.Button;

public class PlusOneButton extends Button {

    public PlusOneButton(Context context) {
        super(context);
        setText("+1");
    }
}
