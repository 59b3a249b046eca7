// Stand-in for the GDT ad SDK (an ad service, not rebuilt here): only what the project calls.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
