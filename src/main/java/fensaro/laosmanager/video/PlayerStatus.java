/*
 * Playback states that PreviewActivity records for its live stream.
 */
package fensaro.laosmanager.video;

public enum PlayerStatus {
    IDLE, LOADING, SUCCESS, STOPPING, FAILED, EXCEPTION, FINISH
}
