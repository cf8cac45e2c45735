/*
 * Serializable record of one song and its creator, with an optional title.
 */
package de.valberen.partygames.data

import kotlinx.serialization.Serializable

/**
 * Only used can change after construction; title may be null.
 */
@Serializable
data class SongData(val songId: String, var used: Boolean, val creator: String, val title: String?)
