/*
 * Pulls a YouTube video's player configuration through YoutubeJExtractor and builds an ExoPlayer
 * for a given stream URL. The two methods share no state. A URL taken from the config that
 * loadYoutubeContent returns can be passed to startExoPlayer.
 */
package de.valberen.partygames.games.guessTheSong

import android.content.Context
import android.net.Uri
import android.util.Log
import com.github.kotvertolet.youtubejextractor.YoutubeJExtractor
import com.github.kotvertolet.youtubejextractor.exception.YoutubeRequestException
import com.github.kotvertolet.youtubejextractor.models.newModels.VideoPlayerConfig
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class YoutubeUtilities {

    /**
     * Returns null if extraction throws YoutubeRequestException, or if a !! meets missing
     * streaming data or a missing title. The log lines read the last adaptive audio stream in the
     * list.
     */
    fun loadYoutubeContent(videoId: String) : VideoPlayerConfig? {
        try {
            val config = YoutubeJExtractor().extract(videoId)
            Log.e("STREAM_FORMAT", config.streamingData!!.adaptiveAudioStreams.last().codec.toString())
            Log.e("STREAM_QUALITY", config.streamingData!!.adaptiveAudioStreams.last().bitrate.toString())
            Log.e("STREAM_URL", config.streamingData!!.adaptiveAudioStreams.last().url.toString())
            Log.e("TITLE", config.videoDetails?.title!!)
            return config
        } catch (e: YoutubeRequestException) {
            Log.e("EXTRACTIONERROR", "", e)
        } catch (r: NullPointerException) {
            Log.e("EXTRACTIONERROR", "", r)
        }
        return null
    }

    /**
     * The player gets its media item but is not prepared or started. The caller owns it and has to
     * prepare, play and release it.
     */
    fun startExoPlayer(videoURL: String, ctx: Context) : ExoPlayer {
        val player = ExoPlayer.Builder(ctx).build()
        val uri = Uri.parse(videoURL)
        val item = MediaItem.fromUri(uri)
        player.setMediaItem(item)
        return player
    }
}
