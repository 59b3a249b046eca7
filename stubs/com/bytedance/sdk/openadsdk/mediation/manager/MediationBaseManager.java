// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what the ad managers call.
// An ad is ready from its load until it is shown; the shown ad was served by the stand-in's own
// network for the slot it was loaded for.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationBaseManager {
    private final String slotId;
    boolean shown;

    public MediationBaseManager(String slotId) {
        this.slotId = slotId;
    }

    public boolean isReady() {
        return !shown;
    }

    public void markShown() {
        shown = true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo("pangle", slotId, "0");
    }
}
