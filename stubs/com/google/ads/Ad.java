// Plain stand-in for an ad service's SDK: not the real SDK, only the members the app calls.
package com.google.ads;

/** What a listener is told about: the banner or interstitial that asked. */
public interface Ad {
}
