// Stand-in for youtube-jextractor (see YoutubeJExtractor.kt): the video service's reply, with the
// members the app reads.
package com.github.kotvertolet.youtubejextractor.models.newModels

import kotlinx.serialization.Serializable

@Serializable
class VideoPlayerConfig(val videoDetails: VideoDetails? = null, val streamingData: StreamingData? = null)

@Serializable
class VideoDetails(val title: String? = null, val author: String? = null)

@Serializable
class StreamingData(val adaptiveAudioStreams: List<AudioStream> = emptyList())

@Serializable
class AudioStream(val url: String, val codec: String? = null, val bitrate: Int = 0)
