// Stand-in for the ad service's Ad: a marker for anything that shows ads.
package com.google.ads;

public interface Ad {
}
