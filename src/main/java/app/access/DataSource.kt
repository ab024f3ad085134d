/*
 * Contract for turning a UserAction into an Action, suspending while loading.
 */
package app.access

internal interface DataSource {
    suspend fun load(action: UserAction): Action
}
