/*
 * Plain stand-in for Google Mobile Ads' ad request (the SDK is not served here): it carries
 * nothing, and no ad is fetched.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle customEventExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
