/*
 * Binds a list of ChatMessage copies to conversation rows and reports taps and long presses back
 * to the owning screen. The adapter keeps the list it was given, not a copy. The owner changes
 * rows by editing that list and then notifying the adapter. Both listeners are read when a row is
 * touched, so they can be set before or after the rows exist. Each bind decodes the stored icon
 * bytes again.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One row per conversation: sender name, last message, its time, the sender's icon when one was
 * captured, and the unread mark while the row's status is 0.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ConversationViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ChatMessage item);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ChatMessage item);
    }

    private final Context context;
    /**
     * The caller's own list; getItemCount and every bind read it as it is at that moment.
     */
    private final ArrayList<ChatMessage> items;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public MessageListAdapter(Context context, ArrayList<ChatMessage> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_all_messages, parent, false));
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        ChatMessage item = items.get(position);
        holder.name.setText(item.getName());
        holder.text.setText(item.getMessage());
        holder.time.setText(item.getTime());
        // iconBytes is null when the capture found no bitmap icon, and those rows get the
        // all_normal drawable.
        byte[] icon = item.getImageByte();
        if (icon != null) {
            // Decoded on every bind with no cache, so a recycled row always shows its current
            // item's icon.
            holder.icon.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
        } else {
            holder.icon.setImageResource(R.drawable.all_normal);
        }
        // status 0 means the sender's messages are still unread. Any other value hides the mark,
        // and GONE also gives its space back to the row.
        holder.unread.setVisibility(item.status == 0 ? View.VISIBLE : View.GONE);
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        final TextView name, text, time, unread;
        final CircleImageView icon;

        ConversationViewHolder(View rowView) {
            super(rowView);
            name = rowView.findViewById(R.id.name_all);
            text = rowView.findViewById(R.id.text_all);
            time = rowView.findViewById(R.id.time_all);
            unread = rowView.findViewById(R.id.tvNotReaded);
            icon = rowView.findViewById(R.id.contact_icon_all);
            // The position is read when the row is tapped, not when it was bound, so a row still
            // reports its current place after rows above it are added or removed.
            rowView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
            rowView.setOnLongClickListener(v -> {
                // Returning false leaves the long press unconsumed when no listener is set.
                // Returning true below keeps a click from following the long press.
                if (longClickListener == null) {
                    return false;
                }
                longClickListener.onItemLongClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
                return true;
            });
        }
    }
}
