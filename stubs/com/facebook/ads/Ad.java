// Stand-in for the ad type of Facebook's Audience Network, which this build does not have.
package com.facebook.ads;

public interface Ad {
}
