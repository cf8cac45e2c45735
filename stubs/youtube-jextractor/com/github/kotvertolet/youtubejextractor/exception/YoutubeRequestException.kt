// Stand-in for youtube-jextractor (see YoutubeJExtractor.kt): the request for a video failed.
package com.github.kotvertolet.youtubejextractor.exception

class YoutubeRequestException(message: String, cause: Throwable? = null) : Exception(message, cause)
