// Stand-in for Baidu Navi's BNOuterTTSPlayerCallback: the app's speech player hooks; the navigation
// stand-in never speaks, so it never calls them.
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {

    int getTTSState();

    int playTTSText(String speech, int preempt);

    void initTTSPlayer();

    void releaseTTSPlayer();

    int pauseTTS();

    void resumeTTS();

    void stopTTS();

    void phoneCalling();

    void phoneHangUp();
}
