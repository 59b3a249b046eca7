package com.gm.ad.manager;

import kotlin.Pair;

import com.gm.ad.DataCallBack;

import kotlin.jvm.functions.Function1;

public final class SdkManagerAction implements Function1 {
    public final int kind;
    public final DataCallBack callback;

    public SdkManagerAction(DataCallBack dataCallBack, int i) {
        this.kind = i;
        this.callback = dataCallBack;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 0 casts obj to Pair and throws on other types. Every other kind passes
        // obj to forwardAny as is.
        switch (this.kind) {
            case 0:
                return SdkManager.forwardResult(this.callback, (Pair) obj);
            default:
                return SdkManager.forwardAny(this.callback, obj);
        }
    }
}
