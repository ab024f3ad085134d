// Stand-in for the logging facade the app's socket code calls under the obfuscated name k.a.a_2 (a library not
// decoded): a(message) writes a debug line to the device log.
package k.a;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String message) {
        Log.d("Socket", message);
    }
}
