package ads.adapter;

import mediation.AdEventNotifier;

/** A loaded ad of the mediation adapter; its events reach the SDK through its event callback. */
public class InterstitialAdHolder extends AdEventNotifier {
}
