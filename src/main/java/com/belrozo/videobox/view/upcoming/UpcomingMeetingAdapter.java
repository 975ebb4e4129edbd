/*
 * Adapter for a list of scheduled meetings: setItems swaps in a list and refreshes, and getView
 * fills one reusable row per meeting with its time, topic, meeting id and an action button. Each
 * button carries its ScheduledMeetingItem as its tag and sends clicks through the adapter's
 * onClick to the MeetingActionListener, which can read the meeting from the clicked view's tag.
 */
package com.belrozo.videobox.view.upcoming;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.util.ConfLocalHelper;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import common.res.base.R;

import java.util.List;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.TimeUtil;

public class UpcomingMeetingAdapter extends BaseAdapter implements View.OnClickListener {
   /**
    * Ten minutes: 10 * 60 * 1000 = 600000 ms.
    */
   public static final long TEN_MINUTES_MILLIS = 600000L;
   private final Context mContext;
   /**
    * Null until setItems is called; getCount treats that as an empty list.
    */
   private List<ScheduledMeetingItem> items;
   private final MeetingActionListener listener;

   public UpcomingMeetingAdapter(Context context, MeetingActionListener actionListener) {
      this.mContext = context;
      this.listener = actionListener;
   }

   public List<ScheduledMeetingItem> getItems() {
      return this.items;
   }

   @Override
   public int getCount() {
      return this.items == null ? 0 : this.items.size();
   }

   @Override
   @Nullable
   public View getView(int position, @Nullable View convertView, ViewGroup parent) {
      View outputView = convertView;
      // Reuses a recycled row only if it carries this adapter's marker tag; anything else gets a
      // fresh row. The row is inflated without attaching, so the parent still supplies the layout
      // params.
      if (convertView == null || !"ZMLatestMeetingAdapter".equals(convertView.getTag())) {
         LayoutInflater inflater = LayoutInflater.from(this.mContext);
         // With no inflater there is no row to build, so null is returned.
         if (inflater == null) {
            return null;
         }

         outputView = inflater.inflate(R.layout.zm_item_latest_upcoming_meeting_item, parent, false);
         outputView.setTag("ZMLatestMeetingAdapter");
      }

      ScheduledMeetingItem meetingItem = this.getItem(position);
      // A null meeting leaves the row as it was, recycled contents included.
      if (meetingItem == null) {
         return outputView;
      } else {
         TextView txtTopic = outputView.findViewById(R.id.txtTopic);
         TextView txtTime = outputView.findViewById(R.id.txtTime);
         TextView txtMeetingId = outputView.findViewById(R.id.txtMeetingId);
         Button btnEnter = outputView.findViewById(R.id.btnStart);
         String time = TimeUtil.formatDateTime(meetingItem.getRealStartTime());
         if (!StringUtil.isEmptyOrNull(time)) {
            // Every space becomes a line break, so a date and a time separated by a space show on
            // two lines.
            time = time.replace(" ", "\n");
            txtTime.setText(time);
            // A recycled row may have had its time hidden.
            txtTime.setVisibility(View.VISIBLE);
         } else {
            // Invisible, not gone, so the empty time still keeps its space in the layout.
            txtTime.setVisibility(View.INVISIBLE);
         }

         txtTopic.setText(meetingItem.getTopic());
         if (!meetingItem.ismIsZoomMeeting()) {
            txtMeetingId.setText(R.string.zm_description_not_zoom_meeting_63007);
            // A non-Zoom meeting gets no start or join button.
            btnEnter.setVisibility(View.GONE);
            return outputView;
         } else {
            int lblMeetingIdResId = R.string.zm_lbl_meeting_id;
            // A nonzero meeting number is shown formatted; zero falls back to the personal link
            // text.
            if (meetingItem.getMeetingNo() != 0L) {
               txtMeetingId.setText(this.mContext.getText(lblMeetingIdResId) + " " + StringUtil.formatConfNumber(meetingItem.getMeetingNo()));
            } else {
               txtMeetingId.setText(this.mContext.getText(lblMeetingIdResId) + " " + meetingItem.getPersonalLink());
            }

            // Needed because a recycled row may have had the button hidden.
            btnEnter.setVisibility(View.VISIBLE);
            // Button label order: back, if this meeting is the active call; else start, when the
            // user may start it; else join.
            if (ConfLocalHelper.isSameActiveCall(meetingItem)) {
               btnEnter.setText(R.string.zm_btn_back);
            } else {
               btnEnter.setText(meetingItem.ismIsCanStartMeetingForMySelf() ? R.string.zm_btn_start : R.string.zm_btn_join);
            }

            // The tag is how the click listener learns which meeting was tapped, since one
            // listener serves every row.
            btnEnter.setTag(meetingItem);
            btnEnter.setOnClickListener(this);
            return outputView;
         }
      }
   }

   @Override
   public void onClick(View v) {
      // In getView only the action button gets this listener, so v is that button with its meeting
      // in the tag.
      this.listener.onItemClicked(v);
   }

   /**
    * Keeps the caller's list itself rather than a copy, and asks the list view to redraw.
    */
   public void setItems(List<ScheduledMeetingItem> items) {
      this.items = items;
      this.notifyDataSetChanged();
   }

   @Override
   public ScheduledMeetingItem getItem(int position) {
      // No bounds or null check here: setItems must have been called and position must be below
      // getCount.
      return this.items.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The position doubles as the id, so ids do not follow a meeting when the list changes.
      return position;
   }

   public interface MeetingActionListener {
      void onItemClicked(View view);
   }
}
