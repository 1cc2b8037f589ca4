// Stand-in for the Audience Network SDK (not served by any registry here): an ad network that serves no ad.
package com.facebook.ads;

public class AdError {
}
