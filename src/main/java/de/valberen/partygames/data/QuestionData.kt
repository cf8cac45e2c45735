/*
 * Holds a question text and a mutable used flag, serialized with kotlinx.serialization.
 */
package de.valberen.partygames.data

import kotlinx.serialization.Serializable

@Serializable
data class QuestionData (
    val question: String,
    var used: Boolean
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionData) return false

        if (question != other.question) return false
        if (used != other.used) return false

        return true
    }

    override fun hashCode(): Int {
        var result = question.hashCode()
        // Adds 1 when used and 0 otherwise to 31 times the question hash, so flipping the mutable
        // flag changes the hash.
        result = 31 * result + if (used) 1 else 0
        return result
    }
}
