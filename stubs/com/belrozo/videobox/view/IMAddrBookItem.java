// Stand-in for the meeting engine's address book entry (com.belrozo.videobox.view.IMAddrBookItem); only held.
package com.belrozo.videobox.view;

public class IMAddrBookItem {
}
