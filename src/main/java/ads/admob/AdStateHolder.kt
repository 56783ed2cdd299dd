/*
 * Exposes a nullable value, starting at null, as a read-only StateFlow.
 */
package ads.admob

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class AdStateHolder {
    private val _state = MutableStateFlow<Any?>(null)
    val state = _state.asStateFlow()
}
