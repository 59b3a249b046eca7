// Stand-in for the mediation SDK's GDT adapter (an ad service, not rebuilt here): only what the project calls.
package com.bytedance.msdk.adapter.gdt.base.config;

import android.util.SparseArray;

import java.util.function.Function;

public class MediationInitConfig {
    /** Receives the adapter's init events. */
    public Function<SparseArray<?>, Object> initCallback;
}
