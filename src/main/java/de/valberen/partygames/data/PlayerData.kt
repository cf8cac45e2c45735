/*
 * Holds a player's name and mutable point counters for two games, serialized with
 * kotlinx.serialization.
 */
package de.valberen.partygames.data

import kotlinx.serialization.Serializable

@Serializable
data class PlayerData (
    val playerName: String,
    var playerPointsPantomime: Int = 0,
    var playerPointsMythOrFact: Int = 0
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlayerData

        // Only the name is compared, so records that differ just in points count as equal, which
        // matches hashCode.
        if (playerName != other.playerName) return false

        return true
    }

    override fun hashCode(): Int {
        return playerName.hashCode()
    }
}
