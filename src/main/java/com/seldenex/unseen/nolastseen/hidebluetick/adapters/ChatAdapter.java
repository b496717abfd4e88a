/*
 * Shows chat messages in a RecyclerView, one row per message, with its text, a type icon and a
 * background for selection and deletion. The caller owns the message and selection lists; the
 * adapter keeps references to both and reads them on each bind. updateDeletedFlags sets each
 * message's deleted flag from the placeholder text that follows it, then redraws the rows so bind
 * can pick the red background. Row taps and long presses go to the two listener interfaces, and a
 * tap on some type icons opens the gallery screen directly.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_GallryActvty;
import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so a caller that changes this list must notify the adapter before the row
     * count and bound rows match it.
     */
    public ArrayList<ChatMessage> messages;
    /**
     * The constructor replaces this empty list with the caller's list. Membership is tested with
     * contains, which compares by equals.
     */
    public ArrayList<ChatMessage> selected = new ArrayList<>();
    private ChatItemClickListener clickListener;
    private ChatItemLongClickListener longClickListener;
    private Context context;

    /**
     * Neither list is copied, so selection changes the caller makes show up on the next bind.
     */
    public ChatAdapter(Context context, ArrayList<ChatMessage> messages, ArrayList<ChatMessage> selected) {
        this.context = context;
        this.messages = messages;
        this.selected = selected;
    }

    private ChatMessage getMessage(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return messages.get(position);
    }

    public void setOnItemClickListener(ChatItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(ChatItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count follows the list size directly.
        return messages.size();
    }

    /**
     * In 12-hour mode, "14:05" becomes "2:05 PM" and "12:30" becomes "12:30 PM". A time that is not
     * hour:minute, and any time in 24-hour mode, is returned unchanged.
     */
    public String convertTo12Hour(String time) {
        // The system setting is read on every call, so a change shows on the next bind without
        // recreating the adapter.
        if (!DateFormat.is24HourFormat(context)) {
            SimpleDateFormat parseFormat = new SimpleDateFormat("H:mm");
            // The AM/PM marker comes from the default locale.
            SimpleDateFormat displayFormat = new SimpleDateFormat("h:mm a");

            Date date = null;
            try {
                date = parseFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                return time;
            }
            return displayFormat.format(date);
        }
        return time;

    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mdappsetailed_chat, parent, false);
        return new ChatViewHolder(view);
    }

    // Marks the message right before each "deleted" placeholder as the deleted one
    public void updateDeletedFlags() {
        // With zero or one message, no flag is touched, but the rows are still redrawn below.
        if (messages.size() > 1) {
            for (int i = 0; i < messages.size(); i++) {
                // Example: texts [A, placeholder, B] give A deleted and B not deleted, while the
                // placeholder keeps its earlier flag. It is reset only when a later placeholder
                // directly follows it. Index 0 is never marked from here because it has no
                // predecessor.
                if (i > 0 && messages.get(i).getText().equals("This message was deleted")) {
                    messages.get(i - 1).setDeleted(true);
                } else {
                    messages.get(i).setDeleted(false);
                }
            }
        }
        // Redraws every row, since any number of flags may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatViewHolder) {
            final ChatMessage item = getMessage(position);
            ChatViewHolder vh = (ChatViewHolder) holder;

            // A value with exactly one comma, such as "X,14:05", yields "14:05" as the time. A
            // value with no comma or with more than one is passed on whole.
            String[] date_time = item.getDateTime().split(",");
            Log.i("iamindl", "date_time length  = " + date_time.length);

            String time = item.getDateTime();
            if (date_time.length == 2) {
                time = date_time[1];
            }
            // The result is only displayed through logging; the row shows no time.
            String updatedtime = convertTo12Hour(time);
            String[] timeParts = updatedtime.split(":");
            Log.i("iamindl", "m_time length  = " + timeParts.length + " m_time[0] = " + timeParts[0] + " time = " + updatedtime);



            // Selected rows get the highlighted background and the check mark. Both are set on
            // each bind because holders are reused across rows.
            if (selected.contains(item)) {
                vh.container.setBackground((context.getResources().getDrawable(R.drawable.msg_bg_rounded_selected)));
                vh.checked.setVisibility(View.VISIBLE);
            } else {
                vh.container.setBackground((context.getResources().getDrawable(R.drawable.msg_bg_rounded)));
                vh.checked.setVisibility(View.GONE);
            }

            // This runs after the selection check, so a deleted message's background replaces the
            // selected one. The check mark set above stays as it was.
            if (item.isDeleted()) {
                vh.container.setBackground(context.getResources().getDrawable(R.drawable.red_deleted));
            } else if (!selected.contains(item)) {
                vh.container.setBackground(context.getResources().getDrawable(R.drawable.msg_bg_rounded));
            }
            String messageText = item.getText();
            // The first marker found, in this order, picks the icon and which gallery view a tap
            // on the icon opens (val 1, 2, 3 or none). A reused row first loses its earlier tap
            // listener, so a plain or location message has none.
            vh.type.setOnClickListener(null);
            vh.type.setClickable(false);
            // Only the first matching marker sets the icon, so a text holding two markers gets the
            // icon of the one tested earlier.
            if (messageText.contains("\uD83D\uDCCC")) {
                vh.type.setBackground(context.getResources().getDrawable(R.drawable.location));
            } else if (messageText.contains("\uD83C\uDFA4")) {
                vh.type.setBackground(context.getResources().getDrawable(R.drawable.voicemessege));
                vh.type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, md_GallryActvty.class).putExtra("val", 3));
                    }
                });
            } else if (messageText.contains("\uD83D\uDCF7")) {
                vh.type.setBackground(context.getResources().getDrawable(R.drawable.img_act));
                vh.type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, md_GallryActvty.class).putExtra("val", 1));
                    }
                });
            } else if (messageText.contains("\uD83C\uDFA5")) {
                vh.type.setBackground(context.getResources().getDrawable(R.drawable.video));
                vh.type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, md_GallryActvty.class).putExtra("val", 2));
                    }
                });
            } else if (messageText.contains("\uD83C\uDFB5")) {
                vh.type.setBackground(context.getResources().getDrawable(R.drawable.audio));
                vh.type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, md_GallryActvty.class));
                    }
                });
            } else {
                vh.type.setBackground(context.getResources().getDrawable(R.drawable.mesege));
            }
            // All five markers are removed wherever they occur, even those that did not choose the
            // icon, so the row shows only the remaining text.
            String displayText = messageText.replace("\uD83C\uDFB5", "");
            displayText = displayText.replace("\uD83C\uDFA4", "");
            displayText = displayText.replace("\uD83C\uDFA5", "");
            displayText = displayText.replace("\uD83D\uDCCC", "");
            displayText = displayText.replace("\uD83D\uDCF7", "");

            Log.d("messageTextVdw222iew", "getView: " + messageText);
            vh.text.setText(displayText);
        }
    }

    /**
     * Receives the row view, its current adapter position and the message at that position.
     */
    public interface ChatItemClickListener {
        void onItemClick(View v, int position, ChatMessage item);

    }

    public interface ChatItemLongClickListener {
        void onItemLongClick(View v, int position, ChatMessage item);
    }

    /**
     * Inner class, so its handlers read the adapter's current list and listeners at the moment of
     * the tap rather than at creation.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView checked, type;
        private RelativeLayout container;

        ChatViewHolder(View rowView) {
            super(rowView);
            text = rowView.findViewById(R.id.tv_smsText);
            container = rowView.findViewById(R.id.chat_company_reply_text);
            checked = rowView.findViewById(R.id.imgChecked);
            type = rowView.findViewById(R.id.img_type);
            // Both listeners must be set on the adapter before a row is tapped or long-pressed,
            // because these handlers call them directly.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the message passed matches the row's
                    // current place; while the list is refreshed there is none, and the tap is
                    // skipped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    clickListener.onItemClick(rowView, getAdapterPosition(), messages.get(getAdapterPosition()));
                }
            });
            rowView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the long press unconsumed when the row has no current
                    // position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
                    longClickListener.onItemLongClick(rowView, getAdapterPosition(), messages.get(getAdapterPosition()));
                    // Returning true consumes the long press, so no click follows on release.
                    return true;
                }
            });
        }
    }
}
