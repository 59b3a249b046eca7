package mediation;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/** Holds the mediation init config whose callback gets the dialog's button clicks. */
public class MediationInitHolder {
    public MediationInitConfig initConfig;
}
