/*
 * Plays songs in a media browser service: session transport calls move QueueManager's position and
 * start playback, and the service reports progress back as session playback states. Each song gets
 * a fresh MediaPlayer prepared asynchronously; onPrepared starts it only if mPlayWhenReady is
 * still set, and completion or a skip moves the queue and repeats the cycle. mPlayer, mPrepared
 * and mPlayWhenReady are shared by all callbacks, and releasePlayer resets the first two together.
 */
package com.belmetix.music.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import com.belmetix.music.configs.Global;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays QueueManager's current song with one MediaPlayer and publishes its state on a media session.
 */
public class MusicService extends MediaBrowserServiceCompat
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "MusicService";
    /**
     * Advertised with every state, so controllers keep play, pause, skip and seek available
     * throughout.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;

    private MediaSessionCompat mSession;
    private MediaPlayer mPlayer;
    /**
     * True only between onPrepared and the next releasePlayer; calls that need a prepared player
     * check it first.
     */
    private boolean mPrepared;
    /**
     * False after a pause, so a song still preparing does not start when it is ready.
     */
    private boolean mPlayWhenReady;

    /**
     * The session's transport controls land here.
     */
    private final MediaSessionCompat.Callback mCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // The media id is not used: the song is whatever QueueManager holds as current.
            playCurrentSong();
        }

        @Override
        public void onPlay() {
            mPlayWhenReady = true;
            // Three cases: a prepared player resumes; no player, as after an error, restarts the
            // current song from the start; a player still preparing only gets the flag, and
            // onPrepared starts it.
            if (mPrepared) {
                mPlayer.start();
                setState(PlaybackStateCompat.STATE_PLAYING, mPlayer.getCurrentPosition());
            } else if (mPlayer == null) {
                playCurrentSong();
            }
        }

        @Override
        public void onPause() {
            mPlayWhenReady = false;
            if (mPrepared) {
                mPlayer.pause();
            }
            // Before preparation ends the position is reported as 0.
            setState(PlaybackStateCompat.STATE_PAUSED, mPrepared ? mPlayer.getCurrentPosition() : 0);
        }

        @Override
        public void onSkipToNext() {
            // The queue moves first so playCurrentSong reads the new current url.
            QueueManager.getInstance().nextSong();
            playCurrentSong();
        }

        @Override
        public void onSkipToPrevious() {
            QueueManager.getInstance().prevSong();
            playCurrentSong();
        }

        @Override
        public void onSeekTo(long pos) {
            // Seeks before preparation ends are dropped.
            if (mPrepared) {
                mPlayer.seekTo((int) pos);
                setState(mPlayer.isPlaying() ? PlaybackStateCompat.STATE_PLAYING
                        : PlaybackStateCompat.STATE_PAUSED, pos);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mSession = new MediaSessionCompat(this, TAG);
        mSession.setCallback(mCallback);
        setSessionToken(mSession.getSessionToken());
        mSession.setActive(true);
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // The browse tree is a single root with no children.
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    /**
     * Starts the current song from its beginning; NewSongSelected tells the now-playing page.
     */
    private void playCurrentSong() {
        // Releasing first clears mPrepared, so transport calls wait for the new player.
        releasePlayer();
        mPlayWhenReady = true;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        // Posted before setDataSource, so it goes out even when the source fails.
        EventBus.getDefault().post(new Global.NewSongSelected());
        try {
            mPlayer.setDataSource(QueueManager.getInstance().getUrlItem());
            setState(PlaybackStateCompat.STATE_BUFFERING, 0);
            // Returns at once; onPrepared or onError follows through the player's callbacks.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "setDataSource", e);
            releasePlayer();
            setState(PlaybackStateCompat.STATE_STOPPED, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // The duration is only known once prepared, so the metadata is set here.
        mSession.setMetadata(QueueManager.getInstance().getMetadataCurrentItem(mp.getDuration()));
        if (mPlayWhenReady) {
            mp.start();
            setState(PlaybackStateCompat.STATE_PLAYING, mp.getCurrentPosition());
        } else {
            setState(PlaybackStateCompat.STATE_PAUSED, 0);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A finished song advances the queue exactly as skip-to-next does.
        QueueManager.getInstance().nextSong();
        playCurrentSong();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // STOPPED rather than ERROR: MainActivity's play button restarts a stopped song.
        Log.e(TAG, "MediaPlayer error " + what + "/" + extra);
        releasePlayer();
        setState(PlaybackStateCompat.STATE_STOPPED, 0);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion
        // and skip to the next song.
        return true;
    }

    private void setState(int state, long position) {
        // Speed 1 only while playing, so controllers advance the shown position only then.
        mSession.setPlaybackState(new PlaybackStateCompat.Builder().setActions(ACTIONS)
                .setState(state, position, state == PlaybackStateCompat.STATE_PLAYING ? 1.0f : 0f).build());
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        mSession.release();
        super.onDestroy();
    }
}
