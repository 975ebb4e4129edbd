// Stand-in for the meeting engine's Q&A question (com.belrozo.videobox.confapp.qa.ZoomQAQuestion); only held by the Q&A rows.
package com.belrozo.videobox.confapp.qa;

public class ZoomQAQuestion {
}
