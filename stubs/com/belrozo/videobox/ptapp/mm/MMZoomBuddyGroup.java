// Stand-in for the meeting engine's buddy group (com.belrozo.videobox.ptapp.mm.MMZoomBuddyGroup).
package com.belrozo.videobox.ptapp.mm;

public class MMZoomBuddyGroup {
    public String id;
    public String name;

    public String getName() {
        return name;
    }
}
