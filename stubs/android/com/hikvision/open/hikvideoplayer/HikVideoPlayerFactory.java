// Stand-in for the Hikvision open player SDK's HikVideoPlayerFactory (the device player is not
// available here).
package com.hikvision.open.hikvideoplayer;

public class HikVideoPlayerFactory {

    private HikVideoPlayerFactory() {
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new HikVideoPlayer();
    }
}
