// Stand-in for the Hikvision open player SDK's HikVideoPlayerCallback (the device player is not
// available here): how the player reports a stream's state.
package com.hikvision.open.hikvideoplayer;

public interface HikVideoPlayerCallback {

    void onPlayerStatus(Status status, int errorCode);

    enum Status {
        SUCCESS, FAILED, EXCEPTION, FINISH
    }
}
