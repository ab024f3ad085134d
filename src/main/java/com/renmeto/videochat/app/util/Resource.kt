/*
 * Describes a data load as one of three sealed states. A `when` over a Resource can therefore
 * cover success, error and loading without an else branch. Because R is declared out, ErrorState
 * and LoadingState, typed Resource<Nothing>, can stand in for any Resource<T>. Each state defines
 * value equality and hashing by hand over its own fields.
 */
package com.renmeto.videochat.app.util

/**
 * A generic class that contains data and status about loading this data.
 */
sealed class Resource<out R> {

    /**
     * isRefresh defaults to true. Two successes with equal data but different isRefresh are not
     * equal. A null data hashes as 0 before being combined with isRefresh.
     */
    class SuccessState<T>(val data: T, val isRefresh: Boolean = true) : Resource<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessState<*>) return false

            if (data != other.data) return false
            if (isRefresh != other.isRefresh) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data?.hashCode() ?: 0
            result = 31 * result + isRefresh.hashCode()
            return result
        }

        override fun toString(): String {
            return "Success(data=$data, isRefresh=$isRefresh)"
        }
    }

    /**
     * With no exception, any two ErrorState objects are equal and hash to 0. Otherwise equality
     * falls to the Throwable's own equals, which for a plain Throwable means the same instance.
     */
    class ErrorState(private val exception: Throwable? = null) : Resource<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorState) return false

            if (exception != other.exception) return false

            return true
        }

        override fun hashCode(): Int {
            return exception?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Error(exception=$exception)"
        }
    }

    /**
     * Equality rests on the creation timestamp in milliseconds. States created at times 1000 and
     * 1001 are unequal, while two created in the same millisecond compare equal.
     */
    class LoadingState(private val time: Long = System.currentTimeMillis()) : Resource<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadingState) return false

            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            return time.hashCode()
        }

        override fun toString(): String {
            return "Loading(time=$time)"
        }
    }

}
