// Stand-in for the AdMob SDK (com.google.ads), which no registry here serves: only what addAds uses.
package com.google.ads;

public class AdRequest {
}
