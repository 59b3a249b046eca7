package com.gm.ad.manager;

import kotlin.Pair;

import com.gm.ad.DataCallBack;

import kotlin.jvm.functions.Function1;

public final class SdkManagerAction implements Function1 {
    public final int kind;
    public final DataCallBack callback;

    public SdkManagerAction(DataCallBack callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        // Only kind 0 casts result to Pair and throws on other types. Every other kind passes
        // result to forwardAny as is.
        switch (this.kind) {
            case 0:
                return SdkManager.forwardResult(this.callback, (Pair) result);
            default:
                return SdkManager.forwardAny(this.callback, result);
        }
    }
}
