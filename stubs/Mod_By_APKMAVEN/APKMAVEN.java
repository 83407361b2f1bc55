// Stand-in for outside code that cannot be had: it does nothing.
package Mod_By_APKMAVEN;

import android.content.Context;

public class APKMAVEN {
    public static void get(Context context) {
    }
}
