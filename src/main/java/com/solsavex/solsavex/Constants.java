/*
 * Declares Constants, an Activity subclass with no members.
 */
package com.solsavex.solsavex;

import android.app.Activity;

public class Constants  extends Activity {
}
