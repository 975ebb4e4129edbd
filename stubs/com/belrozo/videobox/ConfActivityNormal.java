// Stand-in for the meeting engine's normal conference activity (com.belrozo.videobox.ConfActivityNormal).
package com.belrozo.videobox;

public class ConfActivityNormal extends ConfActivity {
}
