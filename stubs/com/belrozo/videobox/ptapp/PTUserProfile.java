// Stand-in for the meeting engine's profile of the signed-in user (returned by PTApp.getCurrentUserProfile()).
package com.belrozo.videobox.ptapp;

public class PTUserProfile {
    public String userName;
    public int defaultAudioOption;
    public boolean passwordRequiredForJbh;
    public boolean passwordRequiredForPmi;
}
