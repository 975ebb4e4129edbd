// Stand-in for the meeting engine's chat message row (com.belrozo.videobox.view.mm.MMMessageItem); only held.
package com.belrozo.videobox.view.mm;

public class MMMessageItem {
}
