/*
 * Event value carrying an Int money amount; as a data class it has value equality.
 */
package app.config

data class UserMoneyChangeEvent(val money: Int)
