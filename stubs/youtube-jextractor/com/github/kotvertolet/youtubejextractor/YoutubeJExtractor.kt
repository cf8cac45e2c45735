// Stand-in for youtube-jextractor, which no registry serves: extract() asks the video service
// (stubs/videoservice, or any service with its reply format) for a video over HTTP. The address
// comes from the system property "videoservice.url" and defaults to this machine.
package com.github.kotvertolet.youtubejextractor

import com.github.kotvertolet.youtubejextractor.exception.YoutubeRequestException
import com.github.kotvertolet.youtubejextractor.models.newModels.VideoPlayerConfig
import kotlinx.serialization.json.Json
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class YoutubeJExtractor {
    private val json = Json { ignoreUnknownKeys = true }

    fun extract(videoId: String): VideoPlayerConfig {
        val base = System.getProperty("videoservice.url", "http://localhost:8089").trimEnd('/')
        try {
            val connection = URL("$base/videos/${URLEncoder.encode(videoId, "UTF-8")}").openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw YoutubeRequestException("Video $videoId: HTTP ${connection.responseCode}")
                }
                return json.decodeFromString(connection.inputStream.bufferedReader().readText())
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            throw YoutubeRequestException("Video service at $base can't be reached", e)
        }
    }
}
