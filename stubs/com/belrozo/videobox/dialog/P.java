// Stand-in for an obfuscated dialog class of the meeting SDK (com.belrozo.videobox.dialog.P); only its name is used, as a fragment tag.
package com.belrozo.videobox.dialog;

public class P {
}
