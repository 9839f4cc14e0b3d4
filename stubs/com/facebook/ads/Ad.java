// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (not served by any registry): the
// type that the ad listener's callbacks name.
package com.facebook.ads;

public interface Ad {
}
