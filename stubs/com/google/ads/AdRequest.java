// Stand-in for AdMob's AdRequest (no registry serves the AdMob SDK): an empty request.
package com.google.ads;

public class AdRequest {
}
