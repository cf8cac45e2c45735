/*
 * Serializable record pairing a game name with its favorit flag.
 */
package de.valberen.partygames.data

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteGamesData(val name: String, var favorit: Boolean)
