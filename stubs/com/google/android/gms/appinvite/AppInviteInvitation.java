// Stand-in for Google Play services' com.google.android.gms.appinvite.AppInviteInvitation (not
// served by any registry): it builds the invitation intent (action ACTION_INVITE with the title,
// message and call to action as extras); no app here handles it.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteInvitation {

    public static final String ACTION_INVITE = "com.google.android.gms.appinvite.INVITE";

    private AppInviteInvitation() {
    }

    public static final class IntentBuilder {
        private final Intent intent = new Intent(ACTION_INVITE);

        public IntentBuilder(CharSequence title) {
            intent.putExtra("title", title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra("message", message);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToActionText) {
            intent.putExtra("call_to_action", callToActionText);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
