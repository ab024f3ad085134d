/*
 * Event value carrying a login flag; as a data class it has value equality.
 */
package app.config

data class UserLoginStateChangeEvent(val isLogin: Boolean)
