/*
 * Declares state queries for a player, such as readiness, fullscreen, paused, muted, looping,
 * bitrate and frame count. A nested listener receives change events, and each event passes the
 * player itself so the new state can be read through these getters. Some events also carry values
 * directly, such as position, range, size, rectangle, volume or the new source.
 */
package app.player;

public interface PlayerState {
    boolean isReady();

    boolean isFullscreen();

    boolean isHidden();

    boolean isPaused();

    boolean isMuted();

    boolean isLooping();

    int getBitrate();

    int getFrameCount();

    public interface PlayerListener {
        void onReady(PlayerState player);

        void onPositionChanged(PlayerState player, long position);

        void onRangeChanged(PlayerState player, long start, long end);

        void onBitrateChanged(PlayerState player);

        void onFrameCountChanged(PlayerState player);

        void onLoopChanged(PlayerState player, boolean looping);

        void onFullscreenChanged(PlayerState player);

        void onFullscreenModeChanged(PlayerState player, int mode);

        void onSizeChanged(PlayerState player, int width, int height);

        void onRectChanged(PlayerState player, int x, int y, int z);

        void onMuteChanged(PlayerState player);

        void onVolumeChanged(PlayerState player, int volume);

        void onSourceChanged(PlayerState player, com.bykv.vk.openvk.zmn.zmn.zmn.zn.b_2 source);
    }
}
