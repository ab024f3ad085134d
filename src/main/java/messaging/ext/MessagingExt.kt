package messaging.ext

import android.content.Context
import app.support.f_2

/**
 * Returns the messaging instance of the created component if it is a [zi.c_2], or null otherwise.
 */
public fun sg.c_2.a_2.findMessagingModule(): zi.c_2? {
    // The safe cast gives null when the value is of another type or is itself null.
    return a().h() as? zi.c_2
}

/**
 * Creates the component for the given conversation settings and returns its messaging instance.
 * The cause of a failure is wrapped in [vg.e_2.b_2].
 */
public suspend fun sg.c_2.a_2.messaging(
    context: Context,
    conversationSettings: sg.d,
    options: mh.c_2 = yi.a_2()
): f_2<mh.a_2, Throwable> {
    // A failure keeps its cause, wrapped in vg.e_2.b_2. A success is mapped through h() on its
    // value.
    return when (val result = b(context, conversationSettings.a(), options)) {
        is f_2.a_2 -> f_2.a_2(vg.e_2.b_2(result.a()))
        is f_2.b_2 -> f_2.b_2(result.a().h())
    }
}
