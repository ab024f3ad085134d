package app.access

import conversation.model.Visitor

internal sealed class AccessLevel(val name: String) {

    /**
     * Returns the user token held by the storage of this access level.
     */
    suspend fun fetchName(): String {
        // Exhaustive over the sealed subclasses, so adding a subclass requires a branch here.
        return when (this) {
            is AppAccess -> this.lorlaVexStorage.fetchUserToken()
            is UserAccess -> this.lorlaVexStorage.fetchUserToken()
        }
    }

    /**
     * Returns an associated visitor, if any.
     *
     * @see Visitor
     */
    suspend fun fetchUser(): Visitor? {
        (this as? UserAccess)?.let { userAccess ->
            userAccess.userProcessor?.let { userActionProcessor ->
                return userActionProcessor.fetchVisitor()
            }
        }
        // AppAccess always reaches this line, so it never yields a visitor.
        return null
    }
}
